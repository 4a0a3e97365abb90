/*
 * Draws letter group headers over a list of DistrictData. getItemOffsets reserves a header-high
 * gap above each item whose letter differs from the previous item's letter. onDraw paints a grey
 * strip with the letter into that gap. onDrawOver paints a pinned header for the first visible
 * item at the top of the list. Layout position p maps to items[p - 1], so position 0 has no entry
 * and never gets a header. The offset and drawing rules share the same test, so each strip fills
 * exactly the space reserved for it.
 */
package com.calsatra.ui.basenew.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.model.DistrictData

class TabDecoration(dataList: List<DistrictData>) : RecyclerView.ItemDecoration() {

    /**
     * Must hold an entry for every layout position from 1 up, or indexing throws.
     */
    private var items:List<DistrictData> = dataList
    private val paint = Paint()
    private val textBounds = Rect()
    /**
     * This is both the gap reserved above a group's first item and the height of each painted
     * strip.
     */
    private val headerHeight = SizeUtils.dp2px(24f)

    init {
        paint.textSize = SizeUtils.dp2px(12f).toFloat()
        paint.isAntiAlias = true
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.width - parent.paddingRight

        // The range runs one past the last child. getChildAt returns null there, and continue
        // skips it.
        for (i in 0..parent.childCount) {
            val child = parent.getChildAt(i) ?: continue

            val params = child.layoutParams as RecyclerView.LayoutParams
            val viewLayoutPosition = params.viewLayoutPosition // 真实位置

            if (viewLayoutPosition > 0) {
                // Position 1 is the first list entry, so it always opens a group.
                if (viewLayoutPosition == 1) {
                    // 指定特殊位置 绘制分组
                    drawGroupHeader(c, paddingLeft, paddingRight, child, params, viewLayoutPosition - 1)
                } else if (items[viewLayoutPosition - 1].letter != null && items[viewLayoutPosition - 1].letter != items[viewLayoutPosition - 2].letter) {
                    // Example: letters A, A, B at items 0 to 2 sit at positions 1 to 3. Position 3
                    // compares B with A and draws a header. Position 2 compares A with A and draws
                    // none.
                    drawGroupHeader(c, paddingLeft, paddingRight, child, params, viewLayoutPosition - 1)
                }
            }
        }
    }

    /**
     * 绘制分组头
     *
     * @param canvas Canvas
     * @param left   left
     * @param right  right
     * @param child  child
     * @param params LayoutParams
     * @param adapterPosition adapterPosition
     */
    private fun drawGroupHeader(canvas: Canvas, left: Int, right: Int, child: View, params: RecyclerView.LayoutParams, adapterPosition: Int) {
        val letter = items[adapterPosition].letter
        //绘制背景
        paint.color = Color.parseColor("#F7F7F7")
        // The strip spans the headerHeight above the child's top margin edge, which is exactly the
        // offset reserved for it.
        canvas.drawRect(left.toFloat(), (child.top - params.topMargin - headerHeight).toFloat(), right.toFloat(), (child.top - params.topMargin).toFloat(), paint)
        //绘制文本
        paint.color = Color.BLACK
        //文本居中显示
        paint.getTextBounds(letter.orEmpty(), 0, letter?.length ?: 0, textBounds)
        // The baseline sits headerHeight/2 - textHeight/2 above the strip's bottom. For example,
        // 48px high with 24px text puts it 12px up. The x position uses the child's left padding,
        // not the child's left edge.
        canvas.drawText(letter ?: "", child.paddingLeft.toFloat(), (child.top - params.topMargin - (headerHeight / 2 - textBounds.height() / 2)).toFloat(), paint)
    }

    /**
     * 通过[LinearLayoutManager.findFirstVisibleItemPosition] 方式获取title
     * @param c Canvas
     * @param parent RecyclerView
     * @param state RecyclerView.State
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paddingLeft = parent.paddingLeft
        val paddingRight = parent.width - parent.paddingRight
        // This needs a LinearLayoutManager. A result of NO_POSITION (-1) or 0 is skipped by the
        // check below.
        val firstVisibleItemPosition = (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (firstVisibleItemPosition > 0) {
            val adapterPosition = firstVisibleItemPosition - 1
            val letter = items[adapterPosition].letter
            // If no holder exists, the text starts at x = 0.
            val holder = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition)
            val child = holder?.itemView;
            //绘制背景
            paint.color = Color.parseColor("#F7F7F7")
            // It is drawn after the children, fixed at the top padding, so it covers whatever
            // scrolls beneath it.
            c.drawRect(paddingLeft.toFloat(), parent.paddingTop.toFloat(), paddingRight.toFloat(), (parent.paddingTop + headerHeight).toFloat(), paint)
            //绘制文本
            paint.color = Color.BLACK
            //文本居中显示
            paint.getTextBounds(letter.orEmpty(), 0, letter?.length ?: 0, textBounds)
            // The vertical placement matches drawGroupHeader, measured from the pinned strip's
            // bottom at paddingTop + headerHeight.
            c.drawText(
                letter ?: "",
                child?.paddingLeft?.toFloat() ?: 0f,
                (parent.paddingTop + headerHeight - (headerHeight / 2 - textBounds.height() / 2)).toFloat(),
                paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super leaves outRect empty, so position 0 keeps no offset.
        super.getItemOffsets(outRect, view, parent, state)
        val params = view.layoutParams as RecyclerView.LayoutParams
        val viewLayoutPosition = params.viewLayoutPosition // 真实位置

        if (viewLayoutPosition > 0) {
            if (viewLayoutPosition == 1) {
                // 指定特殊位置 绘制分组
                outRect.set(0, headerHeight, 0, 0)
            } else if (items[viewLayoutPosition - 1].letter != null && items[viewLayoutPosition - 1].letter != items[viewLayoutPosition - 2].letter) {
                //正常的分组位置 在当前位置的上一个位置和当前位置坐比较，两者不一致的话调整偏移量
                outRect.set(0, headerHeight, 0, 0)
            } else {
                // Items that continue a group get no gap.
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
