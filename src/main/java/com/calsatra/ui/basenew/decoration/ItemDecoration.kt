/*
 * Puts a 15dp gap to the left of each item, and also to the right of the last one.
 */
package com.calsatra.ui.basenew.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * RecyclerView 间距
 */

class ItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * The gap is converted to pixels once, when the decoration is built.
     */
    private val spacingPx = SizeUtils.dp2px(15f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Only the last adapter item gets
        // right spacing too.
        if (itemPosition == state.itemCount - 1) {
            outRect.left = spacingPx
            outRect.right = spacingPx
        } else {
            outRect.left = spacingPx
        }
    }
}
