/*
 * Builds one Retrofit service per subclass instance. The constructor assembles an OkHttp client
 * with a per-host cookie jar, BackendUrlInterceptor, body logging and 30-second timeouts. It then
 * creates the given interface against baseUrl and hands the proxy to initService. The companion's
 * baseObservableSetting runs a request Observable on the io scheduler, delivers results on the
 * main thread and feeds them to a HealthApiSubscriber.
 */
package com.brasavel.connect.http

import android.content.Context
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
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

open abstract class HealthRestClient {
    /**
     * Keyed by host alone, so one host's cookies are sent for all of its paths and ports. The map
     * is synchronized because OkHttp may call the jar from several threads.
     */
    private var cookieStore: MutableMap<String, List<Cookie>> = Collections.synchronizedMap(LinkedHashMap<String, List<Cookie>>())

    /**
     * Runs inside this constructor, before the subclass's own property initializers. An
     * implementation therefore must not depend on subclass state yet, and a field it assigns can
     * afterwards be overwritten by that field's initializer.
     */
    abstract fun initService(service:Any?)
    constructor(service: Class<*>,baseUrl:String) {
        val builder = OkHttpClient.Builder()
        builder.cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // Replaces rather than merges. Cookies [a] from one response and then [b] from a
                // later response on the same host leave only [b].
                cookieStore[url.host] = cookies
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                val cookies = cookieStore[url.host]
                return cookies ?: ArrayList<Cookie>()
            }
        })
        val loggingInterceptor=HttpLoggingInterceptor(object:HttpLoggingInterceptor.Logger{
            override fun log(message: String) {
                LogUtils.d("RetrofitLog = $message")
            }

        })
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Interceptors run in the order they are added, so the logger sees each request after
        // BackendUrlInterceptor has handled it.
        builder.addInterceptor(BackendUrlInterceptor())
        builder.addInterceptor(loggingInterceptor)
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        val okHttpClient = builder.build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .build()
        initService(retrofit.create(service))
    }

    companion object {
        /**
         * Each call makes a fresh HealthApiSubscriber, so state is never shared between requests;
         * the callback runs on the main thread.
         */
        fun <T> baseObservableSetting(activity: Context?, observable: Observable<T>, iApiSubscriberCallBack: IApiSubscriberCallBack<T>) {
            val subscriber = HealthApiSubscriber(activity, iApiSubscriberCallBack)
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
        }
}
}
