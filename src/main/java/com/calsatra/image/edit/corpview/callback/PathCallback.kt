package com.calsatra.image.edit.corpview.callback

/**
 * Passed to SaveRequest.save; failures arrive through the inherited onError.
 */
interface PathCallback : ErrorCallback {
    /**
     * On success callback
     *
     * @param path path of the saved image
     */
    fun onSuccess(path: String)
}
