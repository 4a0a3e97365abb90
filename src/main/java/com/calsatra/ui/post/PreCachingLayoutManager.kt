/*
 * A linear layout manager that lays out extra space beyond the visible area, so nearby items are
 * ready before they scroll in.
 */
package com.calsatra.ui.post

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreCachingLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var extraLayoutSpace = -1
    private var hostContext: Context? = null

    init {
        hostContext = context
    }

    fun setExtraLayoutSpace(extraLayoutSpace: Int) {
        this.extraLayoutSpace = extraLayoutSpace
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Zero or a negative value, including the initial -1, falls back to the 600-pixel default.
        return if (extraLayoutSpace > 0) {
            extraLayoutSpace
        } else DEFAULT_EXTRA_LAYOUT_SPACE
    }

    companion object {
        private var DEFAULT_EXTRA_LAYOUT_SPACE = 600
    }
}
