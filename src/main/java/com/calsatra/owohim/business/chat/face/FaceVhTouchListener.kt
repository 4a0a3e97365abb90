/*
 * A singleton touch handler shared by every sticker cell.
 */
package com.calsatra.owohim.business.chat.face

import android.view.MotionEvent
import android.view.View

object FaceVhTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN ->{}
            MotionEvent.ACTION_UP ->{}
        }
        // Returning false leaves the touch unconsumed, so the cell's click listener still gets the
        // tap.
        return false
    }
}
