/*
 * Holds one shared OkHttp client, reached through the lazily built instance, and uploads a file
 * with form fields as a multipart POST. The constructor calls init, which builds the client under
 * a lock with BackendUrlInterceptor, body logging, connection retries and 30-second timeouts.
 * uploadFileAsync enqueues the call and reports to IApiSubscriberCallBack from OkHttp's worker
 * thread, not the main thread. Every outcome ends with exactly one onCompleted.
 */
package com.brasavel.connect.http

import com.brasavel.connect.R
import com.brasavel.connect.http.base.BaseApiResultData
import com.valrono.commonlib.util.ContextHolder
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpUtil {
    /**
     * Null only until init has run; uploadFileAsync reads it with !!.
     */
    private var okHttpClient: OkHttpClient? = null

    init {
        init()
    }

    /**
     * Double-checked: the outer test skips the lock once the client exists, and the inner one
     * stops a second build by a thread that waited on the lock. Further calls change nothing.
     */
    fun init() {
        if (okHttpClient == null) {
            synchronized(OkHttpClient::class.java) {
                if (okHttpClient == null) {
                    val logging = HttpLoggingInterceptor()
                    logging.level = HttpLoggingInterceptor.Level.BODY
                    val builder = OkHttpClient().newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(BackendUrlInterceptor())
                        .addInterceptor(logging)
                    okHttpClient = builder.build()
                }
            }
        }
    }

    /**
     * @param path    文件路径
     */
    fun uploadFileAsync(
            url: String,
            map: Map<String, String>,
            path: String,
            iApiSubscriberCallBack: IApiSubscriberCallBack<BaseApiResultData<String>>) {
        val file = File(path)
        val multipartBodyBuild = MultipartBody.Builder()
        multipartBodyBuild.setType(MultipartBody.FORM)
        // Each map entry becomes a plain form field ahead of the file part; an empty map sends the
        // file alone.
        for ((key, value) in map) {
            multipartBodyBuild.addFormDataPart(key, value)
        }
        val fileBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        // The file goes under the part name "file" with its own name as the filename. Its bytes
        // are read only when the request is written, so an unreadable path surfaces later as
        // onFailure, not here.
        multipartBodyBuild.addFormDataPart("file", file.name, fileBody)
        val body = multipartBodyBuild.build()
        val request = Request.Builder()
                .url(url)
                .post(body)
                .build()
        okHttpClient!!.newCall(request).enqueue(object : Callback {
            // Transport failures set only the message, so code keeps ErrorResponse's default
            // value.
            override fun onFailure(call: Call, e: IOException) {
                val errorResponse = ErrorResponse()
                errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
                iApiSubscriberCallBack.onError(errorResponse)
                iApiSubscriberCallBack.onCompleted()
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val strResult = response.body
                    if (strResult != null) {
                        // The result comes from the Location header, not the body. With no
                        // Location header the callback gets onNext(null). Otherwise only the first
                        // value is passed, in msg, so a response with two Location headers reports
                        // just the first.
                        val list = response.headers("Location")
                        if (list.isEmpty()) {
                            iApiSubscriberCallBack.onNext(null)
                            response.close()
                            // Returns early so that the close and onCompleted at the end do not
                            // run a second time.
                            iApiSubscriberCallBack.onCompleted()
                            return
                        }
                        val result = BaseApiResultData<String>()
                        result.msg = list[0]
                        iApiSubscriberCallBack.onNext(result)
                    } else {
                        val errorResponse = ErrorResponse()
                        errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
                        errorResponse.code = (response.code)
                        iApiSubscriberCallBack.onError(errorResponse)
                    }
                } else {
                    // A non-2xx status, for example 413, reaches onError with that code and the
                    // generic network_failure text.
                    val errorResponse = ErrorResponse()
                    errorResponse.code = (response.code)
                    errorResponse.message = (ContextHolder.getContext().resources.getString(R.string.network_failure))
                    iApiSubscriberCallBack.onError(errorResponse)
                }
                // The body is never read, so closing the response here is what releases the
                // connection.
                response.close()
                iApiSubscriberCallBack.onCompleted()
            }
        })
    }

    companion object {
        /**
         * Built once, on first access, under a lock; every caller shares this instance and its
         * client.
         */
        val instance: OkHttpUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OkHttpUtil()
        }
    }
}
