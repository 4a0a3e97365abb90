/*
 * Keeps one ProgressListener per URL string and turns raw byte counts from ProgressResponseBody
 * into percentages for it. createClient builds an OkHttp client whose network interceptor wraps
 * response bodies so that reads call notifier. notifier looks up the URL's listener, reports
 * progress, and removes the listener once the percentage reaches 100. A listener only hears about
 * a download if it is registered under the same string that the request URL converts to, before
 * the body is read.
 */
package com.ralvotro.browsepictures

import android.text.TextUtils
import okhttp3.OkHttpClient
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

object ProgressManager {

    /**
     * A later registration for the same URL replaces the earlier listener.
     */
    private val listeners = Collections.synchronizedMap<String, ProgressListener>(HashMap<String, ProgressListener>())

    internal val notifier: ProgressResponseBody.DownloadProgressListener = object : ProgressResponseBody.DownloadProgressListener {
        override fun onDownloadProgress(url: String, bytesRead: Long, contentLength: Long) {
            val listener = getListener(url)
            listener?.let {
                // Example: 512 of 2048 bytes gives 25. contentLength 0 gives infinity, clamped to
                // Int.MAX_VALUE. An unknown length (-1) gives 0 until the end of the body reports
                // the total as the length.
                val accuracy = if (contentLength < 0) 0 else (bytesRead * 1.0f / contentLength * 100.0f).toInt()
                // At 100 or more the listener gets its last update and is then dropped, so later
                // reads for that URL reach no listener.
                val done = accuracy >= 100

                it.onProgress(url, done, accuracy, bytesRead, contentLength)
                if (done) {
                    unregisterListener(url)
                }
            }
        }
    }

    fun createClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addNetworkInterceptor(ProgressInterceptor)
                .sslSocketFactory(SslProvider.getSocketFactory())
                .hostnameVerifier(SslProvider.hostnameVerifier)
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        return okHttpClientBuilder.build()
    }

    fun registerListener(url: String, listener: ProgressListener?) {
        if (!TextUtils.isEmpty(url) && listener != null) {
            listeners[url] = listener

            // Gives the listener a first update of 1 percent, not done, with zero bytes, before
            // any data has been read.
            listener.onProgress(url, false, 1, 0, 0)
        }

    }

    fun unregisterListener(url: String) {
        if (!TextUtils.isEmpty(url)) {
            listeners.remove(url)
        }
    }

    fun getListener(url: String): ProgressListener? {
        return if (TextUtils.isEmpty(url)) {
            // An empty URL or an empty map returns null without a lookup.
            null
        } else if (listeners.size == 0) null else listeners[url]
    }
}
