/*
 * Spaces the items of a grid so every column gets the same total horizontal inset, the outer edges
 * get a full spacing, and every row but the first gets spacing above it.
 */
package com.calsatra.ui.basenew.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * RecyclerView 间距
 */

class GridDecoration(private val spacingDp: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private val spacingPx = SizeUtils.dp2px(spacingDp.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        // Example: spanCount 3, spacingPx 30 gives spacingPerItem 40. Column 0 gets left 30, right
        // 10. Column 1 gets 20 and 20. Column 2 gets 10 and 30. Each column totals 40px.
        val spacingPerItem = (spanCount + 1) * spacingPx / spanCount
        outRect.left = (column + 1) * spacingPx - column * spacingPerItem
        outRect.right = (column + 1) * spacingPerItem - (column + 1) * spacingPx
        // The first row has no top offset.
        if (position >= spanCount) {
            outRect.top = spacingPx
        }
    }
}
