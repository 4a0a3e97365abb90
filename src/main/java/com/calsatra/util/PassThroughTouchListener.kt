/*
 * A touch listener that never consumes an event, leaving handling to the view.
 */
package com.calsatra.util

import android.view.MotionEvent
import android.view.View

internal object PassThroughTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}
