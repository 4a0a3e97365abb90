/*
 * A horizontal scroll row that reveals a menu (the child with id menu) when swiped, and snaps
 * fully open or closed when the finger lifts. onMeasure finds the menu once, and onLayout resets
 * the scroll and measures the menu whenever the bounds change. Touches end in settle, which
 * chooses open or closed from the scroll offset and reports the result to the SwipeListener with
 * this row's position.
 */
package com.calsatra.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.calsatra.R

class SlidingButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : HorizontalScrollView(context, attrs, defStyle) {

    /**
     * Limits the menu lookup to the first measure pass.
     */
    private var measured = false // 在第一次进入时才触发


    /**
     * When false, touches are declined and the close methods do nothing.
     */
    var slidEnable = true // 是否执行滑动事件

    var open: Boolean = false  /**  是否展开开关  */
    var position: Int = 0  /**  项  */
    private var menuWidth: Int = 0  /**  菜单宽度  */
    private var menuView: ViewGroup? = null  /**  菜单  */

    var listener: SwipeListener? = null
        set(swipeListener) {
            field = swipeListener
        }

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {  /**  重写onMeasure()方法  */
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!measured) {
            // Stays null if no child has id menu; computeMenuWidth then leaves menuWidth
            // unchanged.
            menuView = super.findViewById(R.id.menu)
            measured = true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A layout pass with unchanged bounds keeps the current scroll, so an open row stays open.
        if (slidEnable && changed) {
            scrollTo(0, 0) /**  初始化状态  */
            computeMenuWidth()
        }
    }

    /**
     * Sums the widths of the menu's children that are not GONE; for example, buttons of 80 and 120
     * px plus a third that is GONE give 200.
     */
    fun computeMenuWidth() {
        val menu = menuView ?: return
        menuWidth = 0
        val childCount = menu.childCount
        var i = 0
        while (i <= childCount) {
            val view = menu.getChildAt(i)
            if (view != null && view.visibility != View.GONE) {
                menuWidth += view?.width ?: 0
            }
            if (i == childCount) {
                break
            }
            i++
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!slidEnable) {
            return false
        }
        if (!slidEnable) {
            return super.onTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> listener?.onSliding(position)
            // Consumes the release without passing it to super, so the scroll view's own fling
            // does not fight the snap in settle.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                computeMenuWidth()
                settle()
                return true
            }
            else -> return super.onTouchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }

    fun settle() {
        // With menuWidth 200, the row opens only past 100 px; at exactly 100 it closes.
        if (scrollX > menuWidth / 2) {  /**  大于 才展开  */
            smoothScrollTo(menuWidth, 0)
            open = true
            listener?.onOpened(position)
        } else {
            smoothScrollTo(0, 0)
            open = false
            listener?.onClosed(position)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**  立即关闭  */
    fun closeImmediately() {
        if (!slidEnable || !open) {
            return
        }
        scrollTo(0, 0)
        open = false
        listener?.onClosed(position)
    }

    /**  平滑关闭  */
    fun closeSmoothly() {
        if (!slidEnable || !open) {
            return
        }
        smoothScrollTo(0, 0)
        open = false
        listener?.onClosed(position)
    }

    interface SwipeListener {

        fun onOpened(position: Int)

        fun onClosed(position: Int)

        fun onSliding(position: Int)

    }

}
