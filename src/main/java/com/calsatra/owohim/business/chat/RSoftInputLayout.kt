package com.calsatra.owohim.business.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.calsatra.R

/**
 * The chat screen's root: it switches between the soft keyboard and the emoji / function panel
 * (the child with id content_layout), so that only one of them takes the bottom of the screen.
 */
class RSoftInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var isPanelShown = false
        private set

    private val panel: View?
        get() = findViewById(R.id.content_layout)

    init {
        orientation = VERTICAL
    }

    /** Hides the keyboard and shows the panel in its place. */
    fun showPanel() {
        KeyboardUtils.hideSoftInput(this)
        panel?.visibility = View.VISIBLE
        isPanelShown = true
    }

    fun hidePanel() {
        panel?.visibility = View.GONE
        isPanelShown = false
    }
}
