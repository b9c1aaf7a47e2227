package com.brasavel.connect.util

import android.os.Handler
import android.os.Looper
import com.brasavel.connect.http.BackendUrlInterceptor
import com.valrono.commonlib.util.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads one file to dir + fileName. The bytes go to fileName + ".tmp" first and the file gets
 * its name only when complete, so an existing file is always a whole one. pause() stops the
 * transfer and keeps what has arrived; reStart() goes on from there with a Range request.
 * The listener is called on the main thread: progressChanged with 0 to 100 as the percent
 * changes, then progressCompleted with the file's path, or with "" when the download failed.
 * With the backend.url setting, the download goes to that server (BackendUrlInterceptor).
 */
class DownloadManager {

    private val client = OkHttpClient.Builder().addInterceptor(BackendUrlInterceptor()).build()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressListener: ProgressListener? = null
    private var url = ""
    private var dir = ""
    private var fileName = ""
    private var call: Call? = null

    @Volatile
    private var paused = false

    fun setProgressListener(listener: ProgressListener) {
        progressListener = listener
    }

    fun start(url: String, dir: String, fileName: String) {
        this.url = url
        this.dir = dir
        this.fileName = fileName
        paused = false
        File(dir, "$fileName.tmp").delete()
        download()
    }

    fun pause() {
        if (call != null && !paused) {
            paused = true
            call?.cancel()
        }
    }

    fun reStart() {
        if (paused) {
            paused = false
            download()
        }
    }

    private fun download() {
        val tmpFile = File(dir, "$fileName.tmp")
        tmpFile.parentFile?.mkdirs()
        val offset = tmpFile.length()
        val request = Request.Builder().url(url).apply {
            if (offset > 0) header("Range", "bytes=$offset-")
        }.build()
        val newCall = client.newCall(request)
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("DownloadManager onFailure url = $url , exception = ${e.message}")
                if (!paused) complete("")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use { save(it, tmpFile, offset) }
                } catch (e: IOException) {
                    LogUtils.e("DownloadManager save url = $url , exception = ${e.message}")
                    if (!paused) complete("")
                }
            }
        })
    }

    private fun save(response: Response, tmpFile: File, offset: Long) {
        if (!response.isSuccessful) {
            LogUtils.e("DownloadManager url = $url , code = ${response.code}")
            complete("")
            return
        }
        val body = response.body ?: return complete("")
        // 206 continues the earlier part; any other success sends the whole file again.
        val append = response.code == 206
        val start = if (append) offset else 0L
        val total = if (body.contentLength() < 0) -1L else start + body.contentLength()
        var done = start
        var lastProgress = -1
        body.byteStream().use { input ->
            FileOutputStream(tmpFile, append).use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    done += read
                    if (total > 0) {
                        val progress = (done * 100 / total).toInt()
                        if (progress != lastProgress) {
                            lastProgress = progress
                            mainHandler.post { progressListener?.progressChanged(progress) }
                        }
                    }
                }
            }
        }
        val file = File(dir, fileName)
        file.delete()
        complete(if (tmpFile.renameTo(file)) file.absolutePath else "")
    }

    private fun complete(path: String) {
        call = null
        mainHandler.post { progressListener?.progressCompleted(path) }
    }

    interface ProgressListener {
        fun progressChanged(progress: Int)

        fun progressCompleted(fileAbsolutePath: String)
    }
}
