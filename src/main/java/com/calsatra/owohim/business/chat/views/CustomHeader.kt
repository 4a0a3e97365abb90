/*
 * A pull-to-refresh header that draws only a 20 dp spinning ProgressDrawable, centred
 * horizontally. FixedBehind keeps the header still behind the content, so pulling the content down
 * reveals it. The drawable starts spinning when the state becomes Refreshing and stops in
 * onFinish. dispatchDraw redraws it after the children on every frame it is invalidated.
 */
package com.calsatra.owohim.business.chat.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import com.scwang.smartrefresh.layout.internal.ProgressDrawable

@SuppressLint("ViewConstructor")
class CustomHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : InternalAbstract(context, attrs, defStyle), RefreshHeader


{

    private val loadingDrawable: ProgressDrawable


    private var refreshState: RefreshState? = null


    init {
        mSpinnerStyle = SpinnerStyle.FixedBehind
        loadingDrawable = ProgressDrawable()
        // With this view as the callback, each animation step of the drawable invalidates and
        // redraws this header.
        loadingDrawable.callback = this
        val iconSize = 20f
        loadingDrawable.setBounds(0, 0, SizeUtils.dp2px(iconSize), SizeUtils.dp2px(iconSize))
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val drawable = loadingDrawable
        canvas.save()
        // Example: with a width of 1080 px and a 60 px icon, sl = 540 - 30 = 510 and st = 30, so
        // the icon is centred and sits half its own size below the top.
        val sl = width / 2 - drawable.bounds.width() / 2
        val st = drawable.bounds.width() / 2
        canvas.translate(sl.toFloat(), st.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        refreshState = newState
        if (newState == RefreshState.Refreshing) {
            // Only the transition into Refreshing starts the animation. Other states leave it as
            // it is until onFinish stops it.
            loadingDrawable.start()
        }
    }


    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        loadingDrawable.stop()
        // Returning 0 lets the layout close the header with no extra delay.
        return 0
    }

}
