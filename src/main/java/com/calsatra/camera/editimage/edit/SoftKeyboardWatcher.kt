/*
 * Infers the soft keyboard appearing or disappearing from the height of the window's visible
 * display frame, re-checked on every global layout of the decor view. The first layout only
 * records a baseline height. After that, a drop of more than 200 pixels reports the keyboard as
 * shown and a rise of more than 200 pixels reports it as hidden, each with the difference. The
 * baseline moves only when an event fires. attach creates the watcher and sets its listener but
 * does not return it, so the layout listener stays registered on the decor view.
 */
package com.calsatra.camera.editimage.edit

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 用来监听软键盘的弹出隐藏
 */

class SoftKeyboardWatcher(activity: Activity) {
    private val decorView: View
    /**
     * Zero means no baseline has been recorded yet, and the first layout pass only stores its
     * height.
     */
    var lastHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    init {
        decorView = activity.window.decorView
        decorView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val rect = Rect()
                        decorView.getWindowVisibleDisplayFrame(rect)
                        val displayHeight = rect.height()
                        println("" + displayHeight)
                        if (lastHeight == 0) {
                            lastHeight = displayHeight
                        } else if (lastHeight == displayHeight) {
                            return
                        } else if (lastHeight - displayHeight > 200) {
                            listener?.onKeyboardShown(lastHeight - displayHeight)
                            lastHeight = displayHeight
                        } else if (displayHeight - lastHeight > 200) {
                            listener?.onKeyboardHidden(displayHeight - lastHeight)
                            lastHeight = displayHeight
                        }
                    }
                })
    }

    /**
     * Private, but still callable from attach because the companion object is inside the class.
     */
    private fun setListener(listener: OnSoftKeyBoardChangeListener) {
        this.listener = listener
    }

    interface OnSoftKeyBoardChangeListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden(keyboardHeight: Int)
    }

    companion object {
        fun attach(activity: Activity, onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
            SoftKeyboardWatcher(activity).setListener(onSoftKeyBoardChangeListener)

        }
    }
}
