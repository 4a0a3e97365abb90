/* Stand-in for SpannedGridLayoutManager (com.arasthel:spannedgridlayoutmanager), which no registry serves. */
package com.arasthel.spannedgridlayoutmanager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid of square cells, [spans] across the non-scrolling side, where each item takes the cells its
 * [SpanSizeLookup] gives: items are placed in order, each into the first free spot it fits (row by row), and the grid
 * scrolls along [orientation].
 */
open class SpannedGridLayoutManager(val orientation: Orientation, val spans: Int) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    open class SpanSizeLookup(var lookupFunction: ((Int) -> SpanSize)? = null) {
        open fun getSpanSize(position: Int): SpanSize = lookupFunction?.invoke(position) ?: SpanSize(1, 1)
    }

    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            requestLayout()
        }

    /** Each item's cells: left/right across the spans, top/bottom along the scroll. */
    private val cells = mutableListOf<Rect>()
    private var scroll = 0
    private val vertical get() = orientation == Orientation.VERTICAL

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    private fun cellSize(): Int {
        val across = if (vertical) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
        return maxOf(1, across / spans)
    }

    private fun place(count: Int) {
        cells.clear()
        val taken = mutableListOf<BooleanArray>()
        fun free(row: Int, col: Int, w: Int, h: Int): Boolean {
            for (r in row until row + h) {
                while (taken.size <= r) taken.add(BooleanArray(spans))
                for (c in col until col + w) if (taken[r][c]) return false
            }
            return true
        }
        var firstOpenRow = 0
        for (position in 0 until count) {
            val size = spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1)
            val w = (if (vertical) size.width else size.height).coerceIn(1, spans)
            val h = maxOf(1, if (vertical) size.height else size.width)
            var row = firstOpenRow
            var col = 0
            while (!free(row, col, w, h)) {
                col++
                if (col + w > spans) {
                    col = 0
                    row++
                }
            }
            for (r in row until row + h) for (c in col until col + w) taken[r][c] = true
            while (firstOpenRow < taken.size && taken[firstOpenRow].all { it }) firstOpenRow++
            cells.add(Rect(col, row, col + w, row + h))
        }
    }

    private fun contentLength() = (cells.maxOfOrNull { it.bottom } ?: 0) * cellSize()

    private fun visibleLength() = if (vertical) height - paddingTop - paddingBottom else width - paddingLeft - paddingRight

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        place(state.itemCount)
        scroll = scroll.coerceIn(0, maxOf(0, contentLength() - visibleLength()))
        fill(recycler)
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val cell = cellSize()
        val insets = Rect()
        cells.forEachIndexed { position, r ->
            val start = r.top * cell - scroll
            val end = r.bottom * cell - scroll
            if (end <= 0 || start >= visibleLength()) return@forEachIndexed
            val view: View = recycler.getViewForPosition(position)
            addView(view)
            calculateItemDecorationsForChild(view, insets)
            val l: Int
            val t: Int
            val w = r.width() * cell
            val h = r.height() * cell
            if (vertical) {
                l = paddingLeft + r.left * cell
                t = paddingTop + start
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(maxOf(0, w - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(maxOf(0, h - insets.top - insets.bottom), View.MeasureSpec.EXACTLY))
                layoutDecorated(view, l, t, l + w, t + h)
            } else {
                l = paddingLeft + start
                t = paddingTop + r.left * cell
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(maxOf(0, h - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(maxOf(0, w - insets.top - insets.bottom), View.MeasureSpec.EXACTLY))
                layoutDecorated(view, l, t, l + h, t + w)
            }
        }
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    override fun canScrollVertically() = vertical

    override fun canScrollHorizontally() = !vertical

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        val target = (scroll + delta).coerceIn(0, maxOf(0, contentLength() - visibleLength()))
        val consumed = target - scroll
        scroll = target
        fill(recycler)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dy, recycler)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) = scrollBy(dx, recycler)

    override fun scrollToPosition(position: Int) {
        scroll = (cells.getOrNull(position)?.top ?: 0) * cellSize()
        requestLayout()
    }
}
