/*
 * Appends a timestamped entry to a text file on external storage, but only if the app has storage
 * access for the running Android version; otherwise the message is dropped without error. Each
 * message is also passed to LogUtils.i, which prints only when its debug flag is set.
 */
package com.valrono.commonlib.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment

import androidx.core.content.ContextCompat

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object WriteLogUtils {

    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    fun writeToText(fileName: String, str: String) {
        LogUtils.i(str)
        // From API level R the all-files access check replaces the runtime storage permissions, so
        // each branch tests the check that applies to its version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // Each entry is a separator line, then the formatted time, ": " and the message,
                // ending in a newline.
                val txtContent: String = DateUtils.getFormatedDateYMDHMS(System.currentTimeMillis()).toString() + ": " + str + "\n"
                val txtPath = FileUtil.getInnerSDCardPath() + "/BrasavelText/"
                // Colons are removed from the formatted time to keep them out of the file name.
                // Because the name follows that time, entries for one fileName are split across
                // several files, e.g. "map_<time>.txt".
                var txtName = fileName + "_" + DateUtils.getFormaterYMDHM(System.currentTimeMillis()).replace(":", "") + ".txt"
                var prev = "=====================================================" + "\n"
                FileUtils.writeTxtToFile(prev + txtContent, txtPath, txtName)
            }
        } else {
            // Both write and read external storage permissions must be granted, and if either is
            // missing the entry is skipped.
            if (ContextCompat.checkSelfPermission(ContextHolder.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ContextHolder.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                val txtContent: String = DateUtils.getFormatedDateYMDHMS(System.currentTimeMillis()).toString() + ": " + str + "\n"
                val txtPath = FileUtil.getInnerSDCardPath() + "/BrasavelText/"
                var txtName = fileName + "_" + DateUtils.getFormaterYMDHM(System.currentTimeMillis()).replace(":", "") + ".txt"
                var prev = "=====================================================" + "\n"
                FileUtils.writeTxtToFile(prev + txtContent, txtPath, txtName)
            }
        }
    }

    fun writeToText(str: String) {

    }
}
