package com.calsatra.di.module

import com.calsatra.AppProviders
import com.calsatra.ui.basenew.LocaleManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Holds an [OkHttpClient] with a custom [Interceptor]
 * that adds application headers to every outgoing request.
 */
class HttpClientProvider {

    /**
     * OkHttp interceptor that adds the following headers to every request:
     * - `Authorization` – `"Bearer <token>"`, with an empty token when none is stored
     * - `lang`         – the active locale tag
     * - `region`       – the user's region string
     * - `platform`     – always `"android"`
     * - `version`      – always `"3.2.3"`
     * - `androidID`    – the device's Android ID
     * - `mac`          – the device's MAC address
     */
    private object AuthHeaderInterceptor : Interceptor {
        /**
         * Added with addInterceptor, so it runs once per call, not per redirect or retry.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Prefs are read on every call, so a new token or locale applies without rebuilding
            // the client. header() replaces any same-named header the caller already set.
            val newRequest = request.newBuilder()
                .header("Authorization", "Bearer ${AppProviders.prefs.account.token ?: ""}")
                .header("lang", LocaleManager.getLocaleTag())
                .header("region", AppProviders.prefs.region)
                .header("platform", "android")
                .header("version", "3.2.3")
                .header("androidID", AppProviders.prefs.androidId)
                .header("mac", AppProviders.prefs.macAddress)
                .method(request.method(), request.body())
                .build()
            // Proceeds with the rebuilt request so downstream sees these headers.
            return chain.proceed(newRequest)
        }
    }

    /** [OkHttpClient] built with [AuthHeaderInterceptor]. */
    val client: OkHttpClient = createHttpClientBuilder()
        .addInterceptor(AuthHeaderInterceptor)
        .build()
}
