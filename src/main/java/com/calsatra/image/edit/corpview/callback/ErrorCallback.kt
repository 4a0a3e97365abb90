package com.calsatra.image.edit.corpview.callback

/**
 * Shared base of both result callbacks, so failures report the same way.
 */
interface ErrorCallback {
    /**
     * On error callback
     *
     * @param e the error instance
     */
    fun onError(e: Throwable)
}
