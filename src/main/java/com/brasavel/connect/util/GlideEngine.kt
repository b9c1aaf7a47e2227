/*
 * Implements PictureSelector's ImageEngine with Glide and shares one instance through
 * createGlideEngine. Each method first checks the context with
 * ImageLoaderUtils.assertValidRequest. When that check fails the call returns at once, so nothing
 * loads, pauses or resumes. The two plain loads pass the URL straight to Glide, and the second
 * caps the decoded size.
 */
package com.brasavel.connect.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector's image loading, done by Glide. Requests for a finishing or destroyed activity
 * are dropped.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return
        }
        // override makes Glide decode at maxWidth x maxHeight px instead of the size of the target
        // view.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    /**
     * Album covers are small thumbnails, decoded at 180 x 180 px.
     */
    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return
        }
        // asBitmap decodes a single still image, so an animated GIF shows only its first frame
        // here.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    /**
     * Grid cells are decoded at 200 x 200 px, cropped to fill the cell.
     */
    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    /**
     * Pausing and resuming act on every request of this context's Glide request manager, not on a
     * single view.
     */
    override fun pauseRequests(context: Context) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).pauseRequests()
        }
    }

    override fun resumeRequests(context: Context) {
        if (ImageLoaderUtils.assertValidRequest(context)) {
            Glide.with(context).resumeRequests()
        }
    }

    companion object {
        /**
         * lazy builds the engine on the first createGlideEngine call; every later call returns
         * that same object.
         */
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }
}
