/*
 * Adds a switch to a ViewPager for turning touch paging on and off. While the switch is off, both
 * touch hooks return false, so swipes neither change pages nor get intercepted from the child
 * pages.
 */
package com.calsatra.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoSwipePager : ViewPager {

    /**
     * Starts as false, so a new pager ignores swipes until setScroll(true) is called.
     */
    private var scrollEnabled = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setScroll(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    override fun onTouchEvent(event: MotionEvent) = if (this.scrollEnabled) {
        super.onTouchEvent(event)
    } else {
        false
    }

    override fun onInterceptTouchEvent(event: MotionEvent) = if (this.scrollEnabled) {
        super.onInterceptTouchEvent(event)
    } else {
        false
    }
}
