/*
 * Builds a horizontal row of sticker-pack tabs and keeps it in step with a ViewPager. setViewPager
 * filters the packs and calls addTabs, which creates one TabView per kept pack and makes each
 * tab's click move the pager. A page-change listener then highlights the tab whose index equals
 * the selected page and passes the position on to the stored PageSelectedListener. Tabs and pages
 * are matched only by index, and every child of this layout must be a TabView because the listener
 * casts each one.
 */
package com.calsatra.owohim.business.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.model.StickerPack

class BottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Set only when setViewPager receives a non-null pager; the tab click handlers read it with
     * !!, and it is assigned before addTabs runs.
     */
    private var viewPager: ViewPager? = null
    internal var mBottomPageChangeListener: PageSelectedListener? = null

    fun setViewPager(
        viewPager: ViewPager?,
        dataItemList: MutableList<StickerPack>,
        listener: PageSelectedListener?
    ) {
        // A null pager leaves the view unchanged: no tabs are added and the listener is not
        // stored.
        if (viewPager == null) {
            return
        }
        // The listener is stored before addTabs so that the first tab's initial onPageSelected(0)
        // reaches it.
        this.viewPager = viewPager
        this.mBottomPageChangeListener = listener
        // Only packs with isReplyComment == 1 get a tab. Tab i is highlighted when page i is
        // selected, so the pager's pages should follow this filtered order.
        val mPackList: MutableList<StickerPack> = ArrayList()
        var i = 0
        val size = dataItemList.size
        while (i < size) {
            if (dataItemList[i].isReplyComment == 1) {
                mPackList.add(dataItemList[i])
            }
            i++
        }
        addTabs(mPackList)
        this.viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Example: with three tabs and position 1, tab 1 is selected and tabs 0 and 2 are
                // deselected. A position at or beyond childCount leaves every tab deselected.
                val count = childCount
                for (i in 0 until count) {
                    val tabView = getChildAt(i) as TabView
                    tabView.setTabSelected(position == i)
                }
                if (mBottomPageChangeListener != null) {
                    mBottomPageChangeListener?.onPageSelected(position)
                }
            }
        })
    }

    private fun addTabs(list: MutableList<StickerPack>) {
        gravity = Gravity.NO_GRAVITY
        var i = 0
        val size = list.size
        while (i < size) {
            val item = list[i]
            val tabView: TabView = TabView(context, item)
            val layoutParams: LayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Every tab is 46 x 42 dp. Only the first tab gets the 24 dp left margin, which shifts
            // the whole row in from the left edge.
            layoutParams.width = (SizeUtils.dp2px(46f))
            layoutParams.height = (SizeUtils.dp2px(42f))
            if (i == 0) {
                layoutParams.leftMargin = (SizeUtils.dp2px(24f))
            }
            tabView.layoutParams = layoutParams
            // The index is copied into a val so that each click lambda keeps its own index.
            // Capturing the loop's var would make every tab read its final value.
            val position = i
            // Setting currentItem fires onPageSelected on the listener added in setViewPager, and
            // that listener moves the highlight.
            tabView.setOnClickListener { viewPager!!.currentItem = position }
            // Tab 0 is highlighted and reported as selected while it is built. The page-change
            // listener is registered only after addTabs returns, so it gets no event for the page
            // already showing.
            if (i == 0) {
                tabView.setTabSelected(true)
                if (mBottomPageChangeListener != null) {
                    mBottomPageChangeListener!!.onPageSelected(i)
                }
            }
            addView(tabView)
            i++
        }
    }

    interface PageSelectedListener {
        fun onPageSelected(position: Int)
    }
}
