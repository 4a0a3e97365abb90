/*
 * Shows a message dialog from the dialog_base layout with up to two buttons. showDialog only
 * stores text, colors, backgrounds, listeners and flags and returns this; nothing in it displays
 * the dialog. When the view is created, updateViews copies those fields into the content and
 * button views. Each onStart passes wrap-content size, center gravity and the stored cancelable
 * flag to setParams.
 */
package com.ralvotro.arch.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.ralvotro.arch.App
import com.ralvotro.arch.R
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * BaseDialog
 *
 * @description 通用对话框
 */
open class BaseDialog<V : ViewDataBinding> : BaseDialogFragment<V>() {

    // 按钮模式：0 不显示按钮，1 仅显示确定，2 显示确定和取消
    private var buttonMode = 2

    /**
     * Empty means the button keeps the text the layout already has.
     */
    private var positiveText = ""
    private var negativeText = ""

    private var contentText = ""

    /**
     * Null keeps the layout's color, and the same holds for the backgrounds below.
     */
    private var positiveTextColor: Int? = null
    private var negativeTextColor: Int? = null

    private var positiveBackground: Int? = null
    private var negativeBackground: Int? = null

    private var negativeListener: View.OnClickListener? = null
    private var positiveListener: View.OnClickListener? = null
    private var cancelable = true

    /**
     * The view getters look up content, negative and positive by id, so any layout an override
     * returns needs all three.
     */
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.dialog_base
    }

    /**
     * Fields reach the views only here, so showDialog must run before the view is created. Later
     * calls change nothing on screen until the view is built again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
    }

    override fun onStart() {
        super.onStart()
        setParams(
            width = WindowManager.LayoutParams.WRAP_CONTENT,
            height = WindowManager.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.CENTER,
            cancelable = cancelable
        )
    }

    private fun updateViews() {
        contentTv.text = contentText
        if (positiveText.isNotEmpty()) {
            positive.text = positiveText
        }
        if (negativeText.isNotEmpty()) {
            negative.text = negativeText
        }
        positiveBackground?.let { positive.setBackgroundResource(it) }
        positiveTextColor?.let { positive.setTextColor(it) }
        negativeBackground?.let { negative.setBackgroundResource(it) }
        negativeTextColor?.let { negative.setTextColor(it) }

        // Mode 2 or above shows both buttons, 1 shows only the positive button, and 0 or below
        // hides both; e.g. mode 3 acts as 2.
        negative.visibility = when {
            buttonMode > 1 -> View.VISIBLE
            else -> View.GONE
        }
        positive.visibility = when {
            buttonMode < 1 -> View.GONE
            else -> View.VISIBLE
        }

        // Both branches dismiss, and a listener, when given, runs first.
        negative.setSafeOnClickListener {
            if (negativeListener == null) {
                dismiss()
            } else {
                negativeListener?.onClick(it)
                dismiss()
            }
        }
        positive.setSafeOnClickListener {
            if (positiveListener == null) {
                dismiss()
            } else {
                positiveListener?.onClick(it)
                dismiss()
            }
        }
    }

    /**
     * The default button texts are read from string resources through App.context whenever the
     * call omits them.
     */
    fun showDialog(
        contentText: String = "",
        negativeListener: View.OnClickListener? = null,
        positiveListener: View.OnClickListener? = null,
        buttonMode: Int = 2,
        positiveText: String = App.context.getString(R.string.common_ok),
        negativeText: String = App.context.getString(R.string.common_cancel),
        @ColorInt
        positiveTextColor: Int? = null,
        @ColorInt
        negativeTextColor: Int? = null,
        @DrawableRes
        positiveBackground: Int? = null,
        @DrawableRes
        negativeBackground: Int? = null,
        cancelable: Boolean = true,
        dismissCallBack: () -> Unit = {}
    ): BaseDialog<V>? {
        // Empty content returns null without storing any of the other arguments.
        if (contentText.isEmpty()) {
            return null
        }
        // The dismiss callback is stored in onDismiss, replacing any earlier one; by default it
        // does nothing.
        onDismiss = dismissCallBack
        this.contentText = contentText
        this.negativeListener = negativeListener
        this.positiveListener = positiveListener
        this.buttonMode = buttonMode
        this.positiveText = positiveText
        this.negativeText = negativeText
        this.positiveTextColor = positiveTextColor
        this.negativeTextColor = negativeTextColor
        this.positiveBackground = positiveBackground
        this.negativeBackground = negativeBackground
        this.cancelable = cancelable
        return this
    }

    /**
     * Looked up from binding on each access, so use only after the view is created; a view created
     * again, when the dialog is shown again, is found anew.
     */
    val contentTv: TextView
        get() = binding.root.findViewById<TextView>(R.id.content)

    val negative: TextView
        get() = binding.root.findViewById<TextView>(R.id.negative)

    val positive: TextView
        get() = binding.root.findViewById<TextView>(R.id.positive)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
