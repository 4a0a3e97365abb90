package com.calsatra.image.edit.corpview.callback

import android.graphics.Bitmap

/**
 * Passed to CropRequest.start; failures arrive through the inherited onError.
 */
interface BitmapCallback : ErrorCallback {
    /**
     * On success callback
     *
     * @param bitmap cropped bitmap
     */
    fun onSuccess(bitmap: Bitmap)
}
