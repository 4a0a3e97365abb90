/*
 * Each display call remembers the application context of the view it loaded into, so clearImages
 * can reach Glide's memory cache with no argument. Before any display call clearImages does
 * nothing. Thumbnails are centre-cropped, full images loaded as they are.
 */
package com.calsatra.imagepicker.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calsatra.imagepicker.ImageLoader2

/** Loads the picker's pictures and video frames with Glide; clearImages frees Glide's memory cache. */
class DefaultImageLoader : ImageLoader2 {

    /**
     * Kept out of Java serialization of the loader; after deserializing it is null until the next
     * display call.
     */
    @Transient
    private var context: Context? = null

    override fun displayImage(imageView: ImageView, imagePath: String) {
        context = imageView.context.applicationContext
        Glide.with(imageView.context).load(imagePath).into(imageView)
    }

    override fun displayThumbnail(imageView: ImageView, imagePath: String) {
        context = imageView.context.applicationContext
        Glide.with(imageView.context).load(imagePath).centerCrop().into(imageView)
    }

    override fun clearImages() {
        context?.let { Glide.get(it).clearMemory() }
    }
}
