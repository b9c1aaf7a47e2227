/*
 * Compresses the images chosen in the picker with Luban, writing them into a folder built from
 * FileUtil.getSDPath plus StringCommon.imagePath. Each output gets a random UUID name, and each
 * result is passed back to the picker's callback together with its source. A failed source is
 * reported with a null path.
 */
package com.brasavel.connect.util

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.brasavel.connect.common.StringCommon
import com.valrono.commonlib.util.FileUtil
import java.io.File
import java.util.UUID
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.OnRenameListener

/**
 * Image compression engine
 */
class ImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?
    ) {
        val imgPath = FileUtil.getSDPath(context) + StringCommon.imagePath
        // Luban leaves files smaller than 100 KB uncompressed.
        Luban.with(context).load(source).ignoreBy(100).setTargetDir(imgPath)
            .setRenameListener(object : OnRenameListener {
                override fun rename(filePath: String?): String {
                    val uuid: String = UUID.randomUUID().toString()
                    // The name always ends in .png, whatever the real format is. The random UUID
                    // keeps repeated compressions from overwriting each other.
                    return uuid + ".png"
                }
            }).setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile!!.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // A null result path tells the picker that this source could not be
                    // compressed.
                    call?.onCallback(source, null)
                }
            }).launch()
    }
}
