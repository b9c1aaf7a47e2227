/*
 * Points Glide's disk cache at an "AppImage" folder in the app's external files directory, and
 * creates that folder first if it does not exist.
 */
package com.brasavel.connect

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import java.io.File

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val externalDir = context.getExternalFilesDir(null)
        val cacheRegionDir = File(externalDir, "AppImage")
        if (!cacheRegionDir.exists()) {
            cacheRegionDir.mkdirs()
        }
        // The size cap is 1024 * 1024 * 280 = 293,601,280 bytes, which is 280 MiB.
        builder.setDiskCache(DiskLruCacheFactory(
            cacheRegionDir.absolutePath,
            1024 * 1024 * 280L
        ))
    }
}
