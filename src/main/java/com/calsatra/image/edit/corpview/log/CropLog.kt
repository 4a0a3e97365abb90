package com.calsatra.image.edit.corpview.log

object CropLog {
    /**
     * Off by default and shared process-wide, since this is an object.
     */
    private var debugEnabled = false
    private const val TAG = "SimpleCropView"

    /**
     * Enable debug log
     *
     * @param enabled true for enable
     */
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }


}
