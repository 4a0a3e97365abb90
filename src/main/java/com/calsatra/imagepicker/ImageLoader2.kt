/*
 * Display hooks for full images and thumbnails, plus clearImages. The interface is declared
 * Serializable, so a loader can be held as a Serializable value.
 */
package com.calsatra.imagepicker

import android.widget.ImageView
import java.io.Serializable

interface ImageLoader2 : Serializable {

    fun displayImage(imageView: ImageView, imagePath: String)

    fun clearImages()

    fun displayThumbnail(imageView: ImageView, imagePath: String)
}
