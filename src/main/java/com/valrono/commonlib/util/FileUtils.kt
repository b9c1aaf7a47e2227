package com.valrono.commonlib.util

import java.io.File
import java.io.FileWriter
import java.io.IOException

object FileUtils {

    /**
     * Appends content to dir/fileName, creating the directory and the file when they are missing.
     * A write failure is logged and dropped, as the log writers expect.
     */
    fun writeTxtToFile(content: String, dir: String, fileName: String) {
        try {
            val folder = File(dir)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            FileWriter(File(folder, fileName), true).use { it.write(content) }
        } catch (e: IOException) {
            LogUtils.e("writeTxtToFile " + e.message)
        }
    }
}
