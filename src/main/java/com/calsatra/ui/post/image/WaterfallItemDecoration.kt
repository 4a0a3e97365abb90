/*
 * Spaces grid items evenly by insetting each item half of size on every side and padding the list
 * by that same half.
 */
package com.calsatra.ui.post.image

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WaterfallItemDecoration(size: Int) : RecyclerView.ItemDecoration() {
    private val spacing = size / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With size 20, neighbours sit 10+10 apart and edges get padding 10 plus inset 10.
        if (parent.paddingLeft != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing)
            parent.clipToPadding = false
        }

        outRect.top = spacing
        outRect.bottom = spacing
        outRect.left = spacing
        outRect.right = spacing
    }
}
