/*
 * A horizontally scrolling row that hides a right-hand menu (the child with id R.id.menu) and
 * opens or closes it like a door. The menu is looked up once during measure, and its width is
 * recomputed on layout changes and again when a touch ends. On release, settle snaps the row fully
 * open or closed by comparing scrollX with half the menu width. The listener is told the row
 * position on scrolling, opening and closing. open tracks the last settled state, which
 * closeIfOpen relies on.
 */
package com.calsatra.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.calsatra.R

class SlidingButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**右侧菜单*/
    private var menuView: ViewGroup? = null
    /**
     * The row's position, for the list that binds the row to set; every listener callback receives it.
     */
    var position: Int = 0
    /**
     * Set only by settle and closeIfOpen; it reflects the last settled state, not the state during
     * a drag.
     */
    var open: Boolean = false
    private var menuFound: Boolean = false //判断右侧菜单是否获取
    private var menuWidth = 0 //右侧菜单的宽度

    var listener: SlidingListener? = null
    var slidEnable = true

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The lookup runs only once; if no R.id.menu child exists, menuView stays null and
        // measureMenu leaves the width unchanged.
        if (!menuFound) {
            menuView = findViewById<ViewGroup>(R.id.menu)
            menuFound = true
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // When the bounds change, the row snaps back to closed and the width is re-read, because
        // the old scroll offset may not fit the new size.
        if (slidEnable && changed) {
            scrollTo(0, 0)
            measureMenu()//重新测量
        }
    }

    /**重新测量菜单宽度*/
    fun measureMenu() {
        val menu = menuView ?: return
        menuWidth = 0
        val count = menu.childCount
        // The range includes count, and getChildAt returns null at that index, so the extra step
        // adds 0.
        for (i in 0..count) {
            //这样for会访问index=0- count情况
            val v = menu.getChildAt(i)
            // GONE children take no space, so they are left out; a menu whose children are all
            // GONE measures 0, and every release then settles closed.
            menuWidth += if (v != null && v.visibility != View.GONE) {
                v.width
            } else {
                0
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!slidEnable) return false
        return if (!slidEnable) {
            super.onTouchEvent(ev)
        } else {
            when (ev.action) {
                // Down and move events keep the normal scroll behaviour and also report that this
                // row is being dragged.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    listener?.onScrolling(position)
                    super.onTouchEvent(ev)
                }
                // super is not called here, so the scroll view's own fling on release is skipped
                // and settle alone decides where the row ends.
                MotionEvent.ACTION_UP -> {
                    measureMenu()//再次测量
                    settle() //稳定自己的位置
                    true //结束移动
                }
                MotionEvent.ACTION_CANCEL -> {
                    measureMenu()
                    settle()
                    true //结束移动
                }
                else -> super.onTouchEvent(ev)
            }

        }
    }

    /**
     * 稳定自己在停止的位置
     * 类似于开合门
     */
    fun settle() {
        // Integer half-width: with menuWidth 200, a scrollX of 120 is past 100, so the row scrolls
        // to 200 and opens; a scrollX of 100 closes it.
        if (scrollX > menuWidth / 2) { //根据当前的坐标与菜单的一半宽度比较 来动态决定是开还是关闭
            smoothScrollTo(menuWidth, 0)
            open = true
            listener?.onOpened(position)
        } else {
            smoothScrollTo(0, 0)
            open = false
            listener?.onClosed(position)
        }
    }


    /**自定义左划监听*/
    interface SlidingListener {
        fun onOpened(position: Int)
        fun onClosed(position: Int)
        fun onScrolling(position: Int)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * 关闭菜单
     */
    fun closeIfOpen() {
        // This does nothing while sliding is disabled or the row is already closed, so onClosed is
        // not reported twice.
        if (slidEnable && open) {
            smoothScrollTo(0, 0)
            open = false
            listener?.onClosed(position)
        }
    }
}
