package com.brasavel.connect.http

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When the system property "backend.url" is set (for example http://127.0.0.1:8787), every
 * request goes to that scheme, host and port, keeping its path and query. Unset or empty, the
 * code's own URLs stay. Read per request, so setting it after a client is built still counts.
 */
class BackendUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = System.getProperty("backend.url")?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
