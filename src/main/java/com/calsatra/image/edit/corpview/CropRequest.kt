/*
 * Collects optional output sizes for a crop and applies them to the owning CropImageView. It then
 * asks that view to crop the source Uri and report back through a BitmapCallback.
 */
package com.calsatra.image.edit.corpview

import android.net.Uri
import com.calsatra.image.edit.corpview.callback.BitmapCallback

class CropRequest internal constructor( private val cropImageView: CropImageView, private val sourceUri: Uri) {
    private var outputWidth = 0
    private var outputHeight = 0
    private var maxWidth = 0
    private var maxHeight = 0

    private fun applySettings() {
        if (outputWidth > 0) {
            cropImageView.setOutputWidth(outputWidth)
        }
        if (outputHeight > 0) {
            cropImageView.setOutputHeight(outputHeight)
        }
        // The max size is always passed, even when both are zero, while width and height are
        // applied only when positive.
        cropImageView.setOutputMaxSize(maxWidth, maxHeight)
    }

    fun start(cropCallback: BitmapCallback){
        applySettings()
        cropImageView.cropTo(sourceUri, cropCallback)
    }
}
