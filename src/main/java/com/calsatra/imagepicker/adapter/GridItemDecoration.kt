package com.calsatra.imagepicker.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A thin gap around each cell of the picker's grid. */
class GridItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = (context.resources.displayMetrics.density * 1).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
    }
}
