/*
 * Gives every RecyclerView item horizontal margins: the first and last items get a side padding
 * computed from the screen width and the item's measured width, and all other items get a fixed
 * 20dp gap. The side padding is worked out from the first view that arrives and then cached in
 * sidePadding. The gaps are written into the view's own layout params, and outRect stays zero.
 */
package com.calsatra.ui.basenew.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * RecyclerView 间距
 */

class GalleryItemDecoration : RecyclerView.ItemDecoration() {

    private var sidePadding = 0
    private val itemSpacing = 20

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Zero means the padding has not been computed yet. If the result also rounds to zero, the
        // view is measured again on every call.
        if (sidePadding == 0) {
            // Example: screen 1080px, measured item 880px, density 2. px2dp(200) gives 100dp, and
            // halving stores 50dp, so the first and last items are inset by 50dp.
            view.measure(
                MeasureSpec.makeMeasureSpec((Int.MAX_VALUE shr 1), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec((Int.MAX_VALUE shr 1), MeasureSpec.AT_MOST)
            )
            //根据itemView的宽度动态计算左右边距
            this.sidePadding = ((SizeUtils.px2dp((ScreenHelper.getScreenWidth(view.context) - view.measuredWidth).toFloat()) / 2f)).toInt()
        }
        val itemPosition = parent.getChildAdapterPosition(view)
        // This requires an adapter to be attached, or the !! throws.
        val totalCount = parent.adapter!!.itemCount
        //判断是否是第一个itemView
        val leftMargin =
            if (itemPosition == 0)
                SizeUtils.dp2px(sidePadding.toFloat())
            else SizeUtils.dp2px(itemSpacing.toFloat())
        //判断是否是最后一个itemView
        val rightMargin =
            if (itemPosition == totalCount - 1)
                SizeUtils.dp2px(sidePadding.toFloat())
            else SizeUtils.dp2px(itemSpacing.toFloat())

        // Margins are in px: left and right come from dp2px, but top and bottom are a raw 10px.
        // The params must be RecyclerView.LayoutParams for the cast to succeed.
        view.layoutParams.apply {
            this as RecyclerView.LayoutParams
            setMargins(leftMargin, 10, rightMargin, 10)
        }.run {
            view.layoutParams = this
        }
        super.getItemOffsets(outRect, view, parent, state)
    }

    companion object ScreenHelper {

        /**
         * 获取屏幕的宽
         */
        fun getScreenWidth(context: Context): Int {
            // This is the default display's width in pixels, which is compared with measuredWidth
            // in pixels.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            return display.width
        }
    }
}
