/*
 * Holds optional compression settings for saving a bitmap and copies any that were set onto the
 * CropImageView. It then lets that view write the file, with the outcome reported through a
 * PathCallback.
 */
package com.calsatra.image.edit.corpview

import android.graphics.Bitmap
import com.calsatra.image.edit.corpview.callback.PathCallback

class SaveRequest internal constructor(private val cropImageView: CropImageView, private val bitmap: Bitmap) {
    private var compressFormat: Bitmap.CompressFormat? = null
    /**
     * -1 means no quality was chosen, because applyOptions skips negative values.
     */
    private var quality = -1
    /**
     * Returns this so that calls can be chained before save.
     */
    fun setCompressFormat(compressFormat: Bitmap.CompressFormat): SaveRequest {
        this.compressFormat = compressFormat
        return this
    }

    private fun applyOptions() {
        this.compressFormat?.let {
            cropImageView.setCompressFormat(it)
        }
        if (this.quality >= 0) {
            cropImageView.setCompressQuality(quality)
        }
    }

    fun save(path: String, callback: PathCallback) {
        applyOptions()
        cropImageView.save(path, bitmap, callback)
    }

}
