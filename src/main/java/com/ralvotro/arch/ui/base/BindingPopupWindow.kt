/*
 * Inflates a data-binding layout and wraps its root in a focusable PopupWindow. Subclasses reach
 * the inflated views through binding. They register clickable views with setOnClickViews, which
 * sends each click to the overridable onClick. Screen dimming goes through a PartPublicFunction
 * helper built from the same context, and closing the popup calls setWindowAlpha(1f) so any
 * dimming applied with setWindowAlpha ends with it.
 */
package com.ralvotro.arch.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.SizeUtils
import com.ralvotro.arch.App

/**
 * Description:基于DataBinding的弹窗
 */
open class BindingPopupWindow<B : ViewDataBinding> constructor(
    @LayoutRes layoutId: Int,
    width: Int,
    height: Int,
    private val context: Context = App.context
) : View.OnClickListener {
    private val defaultStyle by lazy {
        ViewStyle()
    }
    var anchorView: View? = null

    /**
     * 内容界面
     */
    protected val binding: B =
        DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
    /**
     * Positive sizes are taken as dp and converted, so width 200 becomes dp2px(200f) pixels. Zero
     * or negative values such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) pass through unchanged.
     */
    protected val popupWindow: PopupWindow = PopupWindow(
        binding.root,
        if (width > 0) SizeUtils.dp2px(width.toFloat()) else width,
        if (height > 0) SizeUtils.dp2px(height.toFloat()) else height,
        true
    ).apply {
        isTouchable = true
        isOutsideTouchable = true
        // A background drawable is set so that touches outside the window can dismiss it on
        // platform versions that need one.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnDismissListener(DismissListener())
        setTouchInterceptor(TouchInterceptor)
    }
    private val popupHelper = PartPublicFunction(context)
    fun dismissPopup() = popupWindow.dismiss()
    protected fun setOnClickViews(vararg views: View) {
        popupHelper.setOnClickListeners(views.toList()) { onClick(it) }
    }

    protected fun setWindowAlpha(alpha: Float) = popupHelper.setWindowAlpha(alpha)

    private inner class DismissListener : PopupWindow.OnDismissListener {

        override fun onDismiss() {
            setWindowAlpha(1f)
        }
    }

    override fun onClick(view: View?) {
    }

    /**
     * Returning false consumes nothing, so every touch event reaches the popup's normal handling.
     */
    private object TouchInterceptor : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            return false
        }
    }

}
