/*
 * Provides storage helpers: resolving external storage paths, creating directories, writing
 * bitmaps to PNG or JPEG files, copying a bundled asset to disk, reporting and formatting file
 * sizes, and clearing a directory's files. Each method stands alone with no shared state. The
 * methods that write files catch the exceptions, then print or drop them, so failure shows only as
 * a null result or a file left unwritten.
 */
package com.valrono.commonlib.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat

object FileUtil {

    /**
     * 获取应用在SD卡上的文件目录路径
     * @param context the application context
     * @return 目录路径，SD卡不存在时返回空字符串
     */
    fun getSDPath(context: Context): String {
        var sdDir = ""
        val sdCardExist = isSdcardExist()
        if (sdCardExist) {
            val dir = context.getExternalFilesDir(null)
            sdDir = dir!!.absolutePath
        }
        return sdDir
    }


    /**
     * 获取内部sd卡路径
     */
    fun getInnerSDCardPath(): String {
        return Environment.getExternalStorageDirectory().path
    }

    fun isSdcardExist(): Boolean {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            return true
        }
        return false
    }

    /**
     * A missing path is created as a directory together with any missing parents, since isFile is
     * false for anything that does not exist. Null or existing paths are left alone.
     */
    fun checkExistAndCreate(filePath: String?) {
        if (filePath == null)
            return
        val file = File(filePath)
        if (!file.exists()) {
            if (!file.isFile) {
                file.mkdirs()
            } else {
                file.parentFile.mkdirs()
            }
        }
    }

    /**
     * 保存裁剪之后的图片数据
     * @param fileOrgPath
     * *            原始文件路径
     * *
     * @param newFilePath
     * *            新文件路径
     * *
     * @param fileName
     * *            文件名称
     */
    fun saveCroppedImage(fileOrgPath: String?, newFilePath: String,
                         fileName: String): Bitmap? {
        // mkdir creates only the last directory level, so the parent of newFilePath must already
        // exist.
        val newFile = File(newFilePath)
        if (!newFile.exists()) {
            newFile.mkdir()
        }
        // The name is appended directly, so newFilePath needs a trailing separator, e.g.
        // /data/crop/ followed by a.png.
        val newIconPath = File(newFilePath + fileName)
        try {
            newIconPath.createNewFile()
            val fOut = FileOutputStream(newIconPath)
            // PNG is lossless, so the quality value 100 has no effect; finally closes the stream
            // even if compress throws.
            try {
                // decodeFile returns null for an unreadable source, and null is then returned.
                (BitmapFactory.decodeFile(fileOrgPath) ?: return null).compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
            } finally {
                fOut.close()
            }
            // Returns a new Bitmap decoded from the written file; an IOException instead yields
            // null after its trace is printed.
            return BitmapFactory.decodeFile(newFilePath + fileName)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Writes bmp as a JPEG at quality 100 to DCIM/Camera/picName, then asks the media scanner to
     * index it. The Camera directory is not created here, and write failures are only printed.
     */
    fun saveBmp2Gallery(context: Activity, bmp: Bitmap, picName: String) {
        var file: File? = null
        val galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "Camera" + File.separator
        var fos: FileOutputStream? = null
        try {
            file = File(galleryPath, picName)
            fos = FileOutputStream(file.toString())
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        try {
            if (file!!.exists()) {
                // scanFile registers the file written under DCIM/Camera.
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 取得文件大小
     * @param file
     * *
     * @return 文件大小，单位：Byte
     */
    fun getFileSize(file: File): Long {
        // File.length is 0 for a missing file, so such a file shows as 0B in getFormetFileSize.
        LogUtils.i("fileSize:" + file.length())
        return file.length()
    }

    /**
     * 转换文件大小
     */
    fun getFormetFileSize(file: File): String {
        // Sizes step in powers of 1024: B below 1024, KB below 1048576, MB below 1073741824, else
        // GB, each with two decimals. For example, 1536 bytes gives 1.50KB and 500 gives 500.00B.
        // The decimal separator follows the default locale.
        val fileS = getFileSize(file)
        val df = DecimalFormat("#.00")
        var fileSizeString = ""
        if (fileS == 0L) {
            return "0B"
        } else if (fileS < 1024) {
            fileSizeString = df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            fileSizeString = df.format(fileS.toDouble() / 1024) + "KB"
        } else if (fileS < 1073741824) {
            fileSizeString = df.format(fileS.toDouble() / (1024 * 1024)) + "MB"
        } else {
            fileSizeString = df.format(fileS.toDouble() / (1024 * 1024 * 1024)) + "GB"
        }
        return fileSizeString
    }

    /**
     * Copies the asset named fileName to path + fileName. The use blocks close both streams, and
     * any exception is caught and discarded, so the caller gets no signal of failure.
     */
    fun saveFile(context: Context, path: String, fileName: String) {
        try {
            context.assets.open(fileName).use { inputStream ->
                FileOutputStream(path + fileName).use { fileOutputStream ->

                    val buffer = ByteArray(1024)
                    var byteCount = inputStream.read(buffer)
                    // read returns -1 at end of stream, and each write uses only byteCount bytes,
                    // so a short final read adds no stale buffer data.
                    while (byteCount != -1) {
                        fileOutputStream.write(buffer, 0, byteCount)
                        byteCount = inputStream.read(buffer)
                    }
                    fileOutputStream.flush()
                }
            }
        } catch (e: Exception) {
            e.toString()
        }

    }


    /**
     * Deletes only the direct children of dir, and dir itself stays. File.delete returns false
     * without throwing for a non-empty subdirectory. listFiles returns null when dir is not a
     * readable directory, and that case is skipped.
     */
    fun deleteFile(dir: File) {
        val files = dir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                file.delete()
            }
        }
    }
}
