/*
 * Forwards messages to the com.apkfuns.logutils logger and, if enabled, to WriteLogUtils for file
 * output. isDEBUG gates all output, and isWrite also gates file writes. Both are constant false,
 * so every logging method here currently does nothing.
 */
package com.valrono.commonlib.util

object LogUtils {

    /**
     * Read-only and initialised to false, so logging can only be turned on by changing this
     * initialiser.
     */
    val isDEBUG = false
    val isWrite = false
    /**
     * JvmName gives this function a separate JVM name, because the isWrite property already
     * produces a Java getter named isWrite.
     */
    @JvmName("isWriteNow") fun isWrite() = isWrite

    fun d(log: String) {
        if (isDEBUG) {
            com.apkfuns.logutils.LogUtils.d(log)
            if (isWrite)
                WriteLogUtils.writeToText(log)
        }
    }

    /**
     * The tag reaches only the logger, and the file copy gets the bare message.
     */
    fun d(name: String, log: String) {
        if (isDEBUG) {
            com.apkfuns.logutils.LogUtils.d(name, log)
            if (isWrite)
                WriteLogUtils.writeToText(log)
        }
    }

    fun i(log: String) {
        if (isDEBUG) {
            com.apkfuns.logutils.LogUtils.i(log)
            if (isWrite)
                WriteLogUtils.writeToText(log)
        }
    }

    fun w(log: String) {
        if (isDEBUG) {
            com.apkfuns.logutils.LogUtils.w(log)
            if (isWrite)
                WriteLogUtils.writeToText(log)
        }
    }

    fun w(name: String, log: String) {
        if (isDEBUG) {
            com.apkfuns.logutils.LogUtils.w(name, log)
            if (isWrite)
                WriteLogUtils.writeToText(log)
        }
    }

    fun e(log: String) {
        if (isDEBUG) {
            com.apkfuns.logutils.LogUtils.e(log)
            if (isWrite)
                WriteLogUtils.writeToText(log)
        }
    }

    fun e(name: String, log: String) {
        if (isDEBUG) {
            com.apkfuns.logutils.LogUtils.e(name, log)
            if (isWrite)
                WriteLogUtils.writeToText(log)
        }
    }

    fun writeContactLog(fileName: String, str: String) {
        if (isDEBUG && isWrite) {
            WriteLogUtils.writeToText(fileName, str)
        }
    }

    /**
     * Unlike the other write*Log methods, this one also prints to the logger and writes the file
     * on a new thread. The caller does not block on disk I/O, but writes from several calls may
     * land out of order.
     */
    fun writeMapLog(fileName: String, str: String) {
        if (isDEBUG) {
            com.apkfuns.logutils.LogUtils.d(str)
            if (isWrite) {
                Thread(Runnable {
                    WriteLogUtils.writeToText(fileName, str)
                }).start()
            }
        }
    }

    /**
     * Writes on the caller's thread and never prints to the logger.
     */
    fun writeMusicLog(fileName: String, str: String) {
        if (isDEBUG && isWrite) {
            WriteLogUtils.writeToText(fileName, str)
        }
    }

    fun writeSMSLog(fileName: String, str: String) {
        if (isDEBUG && isWrite) {
            WriteLogUtils.writeToText(fileName, str)
        }
    }

}
