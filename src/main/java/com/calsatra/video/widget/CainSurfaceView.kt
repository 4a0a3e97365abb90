package com.calsatra.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceView

/** The camera preview surface; a tap asks the listener to focus there. */
class CainSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs) {

    interface FocusListener {
        fun onFocus(x: Float, y: Float)

        fun onFocusEnd(x: Float, y: Float)
    }

    private var focusListener: FocusListener? = null
    private var focusing = false

    fun setFocusListener(listener: FocusListener) {
        focusListener = listener
    }

    /** The focus request was handled; the next tap starts a new one. */
    fun clearFocusView() {
        focusing = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && !focusing) {
            focusing = true
            focusListener?.onFocus(event.x, event.y)
            focusListener?.onFocusEnd(event.x, event.y)
        }
        return true
    }
}
