/*
 * Puts half the spacing on all four sides of every item, so neighbours end up one full spacing
 * apart.
 */
package com.calsatra.ui.basenew.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * RecyclerView 间距
 */

class GroupAlbumGridDecoration(spacingDp: Int, private val columns: Int) : RecyclerView.ItemDecoration() {
    private val spacingPx = SizeUtils.dp2px(spacingDp.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        // The offsets are the same for each item, whatever its position or column.
        outRect.top = spacingPx / 2
        outRect.right = spacingPx / 2
        outRect.left = spacingPx / 2
        outRect.bottom = spacingPx / 2
    }
}
