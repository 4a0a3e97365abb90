/*
 * Glide app module that routes GlideUrl-to-InputStream loads through an OkHttp loader built on
 * ProgressManager.createClient(), so Glide's network image fetches use that client.
 */
package com.calsatra.ui.basenew

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.ralvotro.browsepictures.ProgressManager
import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // replace rather than append removes Glide's default loaders for this model and data pair,
        // so the OkHttp loader is the one used.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(ProgressManager.createClient())
        )
    }
}
