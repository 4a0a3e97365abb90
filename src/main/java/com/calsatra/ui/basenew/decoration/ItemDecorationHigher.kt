package com.calsatra.ui.basenew.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Gives every item the spacing named in [decorations], in dp: keys "left_decoration",
 * "top_decoration", "right_decoration" and "bottom_decoration"; a missing key is 0.
 */
class ItemDecorationHigher(private val decorations: Map<String, Int>) : RecyclerView.ItemDecoration() {

    private fun px(key: String): Int = SizeUtils.dp2px((decorations[key] ?: 0).toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(px("left_decoration"), px("top_decoration"), px("right_decoration"), px("bottom_decoration"))
    }
}
