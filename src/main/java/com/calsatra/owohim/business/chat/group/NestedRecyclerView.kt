/*
 * Scroll container that shows a header view above a member list and lets the list's nested scrolls
 * collapse the header before the list itself scrolls. onMeasure sizes the list to the container's
 * own height, so once the header is scrolled off, the list fills the viewport. onScrollChanged
 * keeps scrollOffset current, and onNestedPreScroll compares it with the header's measured height
 * to decide who consumes each delta. Flings that pull down at the top are stopped rather than
 * passed on.
 */
package com.calsatra.owohim.business.chat.group

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.AbsListView
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R

internal class NestedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : NestedScrollView(context, attrs, defStyle) {
    private var topView: View? = null
    private var recyclerView: RecyclerView? = null
    private var topHeight:Int=0
    /**
     * Current vertical scroll of this container, copied from onScrollChanged; 0 means the header
     * is fully shown.
     */
    private var scrollOffset: Int = 0
    /**
     * When lock is true, onMeasure gives the list exactly lockHeight pixels instead of remeasuring
     * it.
     */
    var lockHeight: Int = 0
    var lock: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        topView = findViewById(R.id.topView)
        recyclerView = findViewById(R.id.member_list)

        // Both children are dereferenced with !! in later callbacks, so a layout missing either id
        // fails here at inflation.
        if (topView == null || recyclerView == null) {
            throw IllegalStateException("topView or recyclerView must not null")
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.e("NestedRecyclerView","*********onMeasure")
        val lp = recyclerView!!.layoutParams
        if (lock) {
            lp.height = lockHeight
        } else {
            recyclerView!!.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(
                            if (this.height == 0) View.MeasureSpec.getSize(heightMeasureSpec) else this.height,
                            View.MeasureSpec.EXACTLY)
            )
            lp.height = recyclerView!!.measuredHeight
        }
        recyclerView!!.layoutParams = lp
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Read after super.onMeasure so that the header's measured height is current.
        topHeight=topView!!.measuredHeight
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        topHeight=topView!!.measuredHeight
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int
                                , dyUnconsumed: Int, type: Int) {
        // A fling that pulls down while the container sits at offset 0 and the child has nothing
        // left to consume is halted instead of passed up.
        if (target is NestedScrollingChild2 && dyConsumed==0 && dyUnconsumed<0 &&type==ViewCompat.TYPE_NON_TOUCH && scrollOffset==0){
            target.stopNestedScroll(type)
        }else{
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (target is NestedScrollingChild2) {
            if (dy<0 && type==ViewCompat.TYPE_NON_TOUCH && scrollOffset==0){
                    target.stopNestedScroll(type)
            }else{
                // Example: header 200 px, offset 150; dy 30 is fully consumed and scrolls this
                // view to 180, while dy -40 with the list at its top scrolls it back to 110.
                if (scrollOffset < topHeight) {
                    if (dy > 0) {
                        consumed[0] = dx
                        consumed[1] = dy
                        scrollBy(0, dy)
                    } else {
                        // If the list can still scroll up, nothing is consumed, so the list
                        // scrolls its own content before the header reappears.
                        if (!canScrollUp(target)) {
                            if (scrollOffset == 0) {
                                consumed[0] = dx
                                consumed[1] = 0
                                super.onNestedPreScroll(target, dx, dy, consumed, type)
                            } else {
                                consumed[0] = dx
                                consumed[1] = dy
                                scrollBy(0, dy)
                            }
                        }
                    }
                } else {
                    super.onNestedPreScroll(target, dx, dy, consumed, type)
                }
            }
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        }

    }

    /**
     * Check if the view can scroll up or not
     *
     * @param target from onNestedPreScroll
     * @return boolean whether the view can scroll up or not
     */
    private fun canScrollUp(target: View?): Boolean {
        if (target == null) {
            return false
        }

        if (Build.VERSION.SDK_INT < 14) {
            if (target is AbsListView) {
                if (target.childCount > 0) {
                    return target.firstVisiblePosition > 0 || target.getChildAt(0).top < target.paddingTop
                } else {
                    return false
                }
            } else {
                return target.canScrollVertically(-1) || target.scrollY > 0
            }
        } else {
            return target.canScrollVertically(-1)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollOffset=t
    }
}
