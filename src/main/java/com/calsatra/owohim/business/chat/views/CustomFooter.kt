/*
 * A SmartRefresh footer with no loading UI of its own. It draws a one-pixel strip over its
 * children, ignores state changes and the no-more-data flag, and hides itself when loading
 * finishes. The footer never makes itself visible again, so after its first onFinish it stays GONE
 * unless other code resets it.
 */
package com.calsatra.owohim.business.chat.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class CustomFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : InternalAbstract(context, attrs, defStyle),
    RefreshFooter {
    internal var paint: Paint = Paint()

    init {
        // Color 0 is fully transparent, so the strip drawn in dispatchDraw cannot be seen until
        // code in this module changes the paint's color.
        paint.color = 0
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children, so it lies on top: a strip 1 pixel high from x 0 to ScreenUtils.getScreenWidth().
        canvas.drawRect(0f, 0f, ScreenUtils.getScreenWidth().toFloat(), 1f, paint)
    }

    /**
     * Returns false on every call and does not store the flag.
     */
    override fun setNoMoreData(enabled: Boolean): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    /**
     * Returning 0 asks the layout for no extra delay before it finishes.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        this.visibility = View.GONE
        return 0
    }

}
