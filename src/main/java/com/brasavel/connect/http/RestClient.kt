package com.brasavel.connect.http

import android.content.Context
import com.brasavel.connect.util.LoginUtils
import com.valrono.commonlib.util.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the app API clients (LoginApi, DeviceApi, ActivityApi, SettingApi). Built like
 * HealthRestClient, but every request also carries the stored access token (SharedPreferences
 * "access_token", written at login) in the Authorization header, and replies go through
 * ApiSubscriber (code/msg).
 */
open abstract class RestClient {
    /**
     * Kept in memory per client instance and keyed by host only.
     */
    private var cookieStore: MutableMap<String, List<Cookie>> = Collections.synchronizedMap(LinkedHashMap())

    abstract fun initService(service: Any?)
    constructor(service: Class<*>, baseUrl: String) {
        val builder = OkHttpClient.Builder()
        builder.cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                cookieStore[url.host] = cookies
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                val cookies = cookieStore[url.host]
                return cookies ?: ArrayList<Cookie>()
            }
        })
        builder.addInterceptor(BackendUrlInterceptor())
        builder.addInterceptor(Interceptor { chain ->
            // Read per request, so a login or logout takes effect on the next call. No token, no
            // header.
            val token = LoginUtils.getInstance().getAccessToken()
            val request = chain.request()
            chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build())
        })
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                LogUtils.d("RetrofitLog = $message")
            }
        })
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        loggingInterceptor.redactHeader("Authorization")
        builder.addInterceptor(loggingInterceptor)
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        val retrofit = Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .build()
        // Runs inside the superclass constructor, before the subclass's own property initializers.
        initService(retrofit.create(service))
    }

    companion object {
        fun <T> baseObservableSetting(activity: Context?, observable: Observable<T>, iApiSubscriberCallBack: IApiSubscriberCallBack<T>) {
            val subscriber = ApiSubscriber(activity, iApiSubscriberCallBack)
            // The request runs on the io pool; the callback methods run on the main thread.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
        }
    }
}
