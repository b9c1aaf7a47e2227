/*
 * Downloads a firmware image from a URL into the app's storage directory, checks its byte size and
 * MD5 against server-supplied values, and passes the file path to the Updates OTA component. The
 * constructor binds the Updates instance to the given Handler and registers its broadcast
 * receiver; release() unregisters it. upgradeFirmware fills fileDir and mOadFileName, and both
 * downLoadFile's completion callback and startUpgradeFirmware read them, so downLoadFile expects
 * upgradeFirmware to have run first. The registered listener gets updateFail when the download
 * reports an empty path or the integrity check fails.
 */
package com.brasavel.connect.setting.utils

import android.app.Activity
import android.os.Handler
import com.brasavel.connect.R
import com.brasavel.connect.util.DownloadManager
import com.brasavel.connect.util.PermissionUtils
import com.yc.pedometer.update.Updates
import com.valrono.commonlib.util.FileUtil
import com.valrono.commonlib.util.LogUtils
import com.valrono.commonlib.util.StringUtils
import com.valrono.commonlib.util.ToastUtil
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

class FirmwareUpdatesUtils(private val mActivity: Activity,private val mHandler: Handler) {

    private var mUpdates: Updates = Updates.getInstance(mActivity)
    /**
     * Empty until upgradeFirmware sets it; every later path is built by concatenating this with
     * mOadFileName.
     */
    private var fileDir : String = ""
    private var mOadFileName : String = ""
    private var listener : FirmwareUpdatesListener ?= null

    init {
        mUpdates.setHandler(mHandler)
        mUpdates.registerBroadcastReceiver()
    }

    /**
     * Does nothing, and tells no listener, when the storage permission check returns false.
     */
    fun upgradeFirmware(url : String, serviceFileMD5 : String, serviceFileSize : String){
        LogUtils.d("FirmwareUpdatesUtils upgradeFirmware url = $url , serviceFileMD5 = $serviceFileMD5 , serviceFileSize = $serviceFileSize")
        if (PermissionUtils.checkStoragePermission()) {
            LogUtils.d("FirmwareUpdatesUtils upgradeFirmware checkStoragePermission")
            fileDir = FileUtil.getSDPath(mActivity) + File.separator
            // The file name is everything after the last slash, e.g. "a/b/fw.bin" gives "fw.bin";
            // a URL with no slash gives index -1, so substring(0) keeps the whole string.
            val lastIndex = url.lastIndexOf('/')
            val strFileName = url.substring(lastIndex + 1)
            mOadFileName = strFileName
            val file = File(fileDir + mOadFileName)
            if (file.exists()) {
                LogUtils.d("FirmwareUpdatesUtils upgradeFirmware exists()")
            } else {
                LogUtils.d("FirmwareUpdatesUtils upgradeFirmware exists() else")
            }
            // Makes sure the target directory is there before the download manager writes into it.
            FileUtil.checkExistAndCreate(fileDir)
            downLoadFile(url ,serviceFileMD5 ,serviceFileSize)

        }
    }

    /**
     * The saved file goes to fileDir plus mOadFileName, so these must already be set by
     * upgradeFirmware.
     */
    fun downLoadFile(url : String, serviceFileMD5 : String, serviceFileSize : String){
        LogUtils.d("FirmwareUpdatesUtils downLoadFile")
        val downloadManager = DownloadManager()
        downloadManager.setProgressListener(object : DownloadManager.ProgressListener{
            override fun progressChanged(progress: Int) {

            }

            // Verification reads fileDir plus mOadFileName rather than fileAbsolutePath; the
            // reported path is only checked for being non-empty.
            override fun progressCompleted(fileAbsolutePath: String) {
                LogUtils.d("FirmwareUpdatesUtils downLoadFile progressCompleted fileAbsolutePath = $fileAbsolutePath")
                 if (StringUtils.isNoEmpty(fileAbsolutePath)){
                     if (!isDownloadIntact(File(fileDir + mOadFileName), serviceFileMD5, serviceFileSize)) {
                         LogUtils.d("FirmwareUpdatesUtils downLoadFile progressCompleted md5 or size mismatch")
                         listener?.updateFail()
                         return
                     }
                    LogUtils.d("FirmwareUpdatesUtils downLoadFile progressCompleted startUpgradeFirmware")
                     // OTA starts only after both size and MD5 match.
                     startUpgradeFirmware()
                }
                else{
                     LogUtils.d("FirmwareUpdatesUtils downLoadFile progressCompleted 找不到文件")
                     ToastUtil.showShortToast(R.string.commond_fileNotFound)
                     listener?.updateFail()
                 }
            }

        })
        downloadManager.start(url, fileDir, mOadFileName)

    }

    fun startUpgradeFirmware(){
        val imgDir = fileDir + mOadFileName
        LogUtils.d("FirmwareUpdatesUtils startUpgradeFirmware imgDir = $imgDir")
        mUpdates.startOTA(imgDir)
    }

    /**
     * Hashes the file in 1024-byte chunks. If reading throws, the exception is logged and the
     * digest of the bytes read so far is returned, so an unreadable file gives the MD5 of empty
     * input.
     */
    private fun getFileMD5(file: File): String {
        LogUtils.d("FirmwareUpdatesUtils getFileMD5")
        val buffer = ByteArray(1024)
        var len = 0
        var fis: FileInputStream? = null
        val digest = MessageDigest.getInstance("MD5")
        var str: String? = null
        try {
            fis = FileInputStream(file)
            while (fis.read(buffer, 0, 1024).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            LogUtils.d("FirmwareUpdatesUtils getFileMD5 try")
        } catch (e: Exception) {
            LogUtils.d("FirmwareUpdatesUtils getFileMD5 file = ${file.path} , exception = ${e.message}")
            e.printStackTrace()
        } finally {
            LogUtils.d("FirmwareUpdatesUtils getFileMD5 finally")
            if (null != fis) {
                fis.close()
            }
        }
        // Sign value 1 makes the digest a positive number. toString(16) drops leading zeros, so
        // padStart restores the 32 hex digits of a 16-byte MD5, e.g. a digest starting 0x0a prints
        // as "a..." (31 chars) and is padded back to "0a...".
        val bigInt = BigInteger(1, digest.digest())
        str = bigInt.toString(16).padStart(32, '0')
        LogUtils.d("FirmwareUpdatesUtils getFileMD5 str = $str")
        return str
    }

    /**
     * Cheap checks run before hashing: existence, then size, then MD5. A size of " 1024 " parses
     * as 1024; a non-numeric size or a blank MD5 fails at once. The hex comparison ignores case.
     */
    private fun isDownloadIntact(file: File, serviceFileMD5: String, serviceFileSize: String): Boolean {
        if (!file.exists()) return false
        val expectedSize = serviceFileSize.trim().toLongOrNull() ?: return false
        if (getFileSize(file) != expectedSize) return false
        val expectedMD5 = serviceFileMD5.trim()
        if (expectedMD5.isEmpty()) return false
        return getFileMD5(file).equals(expectedMD5, ignoreCase = true)
    }

    private fun getFileSize(file: File): Long {
        val length = file.length()
        return length
    }

    /**
     * Unregisters the broadcast receiver registered in init.
     */
    fun release(){
        mUpdates.unRegisterBroadcastReceiver()
    }

    /**
     * Of these callbacks, only updateFail is invoked in this class.
     */
    interface FirmwareUpdatesListener{
        fun updateFail()
        fun updateProgress(progress : Int)
        fun updateSuccess()
        fun startUpdate()
    }

    fun setFirmwareUpdatesListener(listener: FirmwareUpdatesListener){
        this.listener = listener
    }


}
