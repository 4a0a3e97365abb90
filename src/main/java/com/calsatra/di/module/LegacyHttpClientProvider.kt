package com.calsatra.di.module

import com.calsatra.AppProviders
import com.calsatra.ui.basenew.LocaleManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Provides a separate [OkHttpClient] whose requests only carry
 * the `Authorization` and `lang` headers.
 */
class LegacyHttpClientProvider {

    /**
     * Interceptor that adds only the `Authorization` and `lang` headers.
     */
    private object LegacyAuthHeaderInterceptor : Interceptor {
        /**
         * Other app headers such as platform or version are never added here.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Values are read per request, so token and locale changes apply immediately; header()
            // overwrites same-named headers.
            val newRequest = request.newBuilder()
                .header("Authorization", "Bearer ${AppProviders.prefs.account.token ?: ""}")
                .header("lang", LocaleManager.getLocaleTag())
                .method(request.method(), request.body())
                .build()
            return chain.proceed(newRequest)
        }
    }

    /** [OkHttpClient] built with [LegacyAuthHeaderInterceptor]. */
    val client: OkHttpClient = createHttpClientBuilder()
        .addInterceptor(LegacyAuthHeaderInterceptor)
        .build()
}
