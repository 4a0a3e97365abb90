package com.calsatra.di.module

import okhttp3.OkHttpClient

/**
 * Holds the [OkHttpClient] of the sticker host (EditorApi). That host takes none of the app's
 * headers, so the client carries only the common timeouts.
 */
class StickerHttpClientProvider {

    /** [OkHttpClient] built from [createHttpClientBuilder] as is. */
    val client: OkHttpClient = createHttpClientBuilder().build()
}
