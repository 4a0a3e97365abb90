package com.calsatra.di.module

import okhttp3.OkHttpClient

/**
 * Holds the [OkHttpClient] for the sticker editor host (EditorApi). That host is not the app's
 * own server, so its requests carry none of the app's headers.
 */
class StickerHttpClientProvider {

    /** [OkHttpClient] with the shared timeouts only. */
    val client: OkHttpClient = createHttpClientBuilder().build()
}
