/*
 * Network interceptor that wraps each response body in a ProgressResponseBody tagged with the
 * request URL string, so reading the body reports byte counts to ProgressManager's notifier.
 */
package com.ralvotro.browsepictures

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal object ProgressInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val response = chain.proceed(request)
        return response.newBuilder()
                .body(ProgressResponseBody(request.url().toString(), ProgressManager.notifier, response.body()!!))
                .build()
    }
}
