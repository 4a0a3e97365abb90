/*
 * Gives a view press feedback: it grows to 1.2x on touch down and returns to normal size on up,
 * cancel or outside, each over 200ms.
 */
package com.calsatra.ui.home

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object TouchScaleHelper {
    @SuppressLint("ClickableViewAccessibility")
    fun bindTouch(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> scaleUp(v)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> scaleDown(v)
            }
            // Returning false leaves the event unconsumed, so the view's own touch and click
            // handling still runs.
            false
        }
    }

    private fun scaleUp(view: View) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200)
    }

    private fun scaleDown(view: View) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(200)
    }
}
