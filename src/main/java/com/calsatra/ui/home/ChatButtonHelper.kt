package com.calsatra.ui.home

import android.view.View

/**
 * Slides the profile page's chat button out of sight while the page scrolls up and back when it
 * scrolls down. A call while the button is already in that state does nothing.
 */
class ChatButtonHelper {
    private var hidden = false

    fun hide(view: View) {
        if (hidden) return
        hidden = true
        view.animate().translationY(view.height.toFloat() * 2).setDuration(200).start()
    }

    fun show(view: View) {
        if (!hidden) return
        hidden = false
        view.animate().translationY(0f).setDuration(200).start()
    }
}
