/*
 * Gives data-binding dialogs a common base: onCreateView inflates the layout from getLayoutId into
 * binding, onStart applies the window parameters, the dim level and a cancel listener, and the
 * show overloads add the fragment with a transaction that allows state loss. The dim level chosen
 * in show is kept in dimAmount and applied in onStart through helper, which show rebuilds for the
 * given context. Both dismiss paths reset the dim to 1 and return quietly when the host activity
 * is gone. When isEventBusEnabled returns true, EventBus registration runs from onCreateView until
 * onDestroy.
 */
package com.ralvotro.arch.ui.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus

open class BaseDialogFragment<V : ViewDataBinding> : DialogFragment(),
    View.OnClickListener {
    lateinit var binding: V
    private val simpleName: String = this.javaClass.simpleName
    open val params: ViewStyle? by lazy { ViewStyle() }
    var onDismiss: () -> Unit = {}
    private var dimAmount = 1.0f
    private var helper = PartPublicFunction(context)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unregistering first keeps a second onCreateView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, true)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setParams()
        setDimAmount(dimAmount)
        dialog?.setOnCancelListener { safeDismiss() }
    }

    /**
     * 设置窗体参数(大小、对齐方式)
     * @param gravity Gravity.XXX
     * @param width 宽度
     * @param height 高度
     * @param cancelable 是否可取消
     */
    open fun setParams(
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        gravity: Int = Gravity.CENTER,
        cancelable: Boolean = true
    ) {
        // Window dimming is switched off and the background is made transparent (color 0), so any
        // dimming comes from setDimAmount instead; with the defaults the dialog fills the screen
        // and is centered.
        dialog?.window?.run {
            val params = attributes
            params.dimAmount = 0.0f //去掉遮罩
            setBackgroundDrawable(ColorDrawable(0))

            //改变对话框的位置
            params.gravity = gravity
            params.width = width
            params.height = height
            attributes = params
        }
        // onDismiss is wired here rather than at creation, so it only fires once setParams has run
        // from onStart.
        dialog?.setOnDismissListener { onDismiss.invoke() }
        this@BaseDialogFragment.isCancelable = cancelable
    }

    /**
     * 显示对话框,context须为AppCompatActivity
     */
    open fun show(
        context: Context? = ActivityUtils.getTopActivity(),
        dimAmount: Float = 0.5f,
        tag: String? = "dlg"
    ) {
        // Kept for onStart; show(context) with defaults gives 0.5, and a null context or one that
        // is not an AppCompatActivity throws at the cast below.
        this.dimAmount = dimAmount
        helper = PartPublicFunction(context)
        (context as AppCompatActivity).supportFragmentManager.let { show(it, tag) }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Sets DialogFragment's private dismissed and shown-by-me flags by reflection before
            // adding itself; if a field is missing, the error is printed and the transaction still
            // runs.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            dismissed.isAccessible = true
            shownByMe.isAccessible = true
            dismissed.setBoolean(this, false)
            shownByMe.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        manager.beginTransaction()?.add(this, tag)?.commitAllowingStateLoss()
    }


    fun safeDismiss() {
        // Runs before the checks, so the dim is reset even when the dismissal itself is skipped.
        setDimAmount(1f)
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return
        dialog ?: return
        super.dismissAllowingStateLoss()
    }

    override fun dismiss() {
        setDimAmount(1f)
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return
        dialog ?: return
        // Unlike safeDismiss, this also skips a dialog that exists but is not showing.
        if (dialog?.isShowing != true) return
        super.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun isEventBusEnabled(): Boolean {
        return false
    }

    protected fun setViewsVisible(visible: Boolean, vararg views: View) {
        helper.setViewsVisible(visible, views.toList())
    }

    protected fun setViewsVisibility(visibility: Int, vararg views: View) {
        helper.setViewsVisibility(visibility, views.toList())
    }

    protected fun setOnClickListeners(vararg views: View) {
        helper.setOnClickListeners(views.toList()) { onClick(it) }
    }

    protected fun setDimAmount(amount: Float) {
        helper.setWindowAlpha(amount)
    }

    override fun onClick(v: View?) {

    }

    @LayoutRes
    open fun getLayoutId(): Int = 0

    /**
     * Clears views cached by a subclass; called from its onDestroyView.
     */
    open fun clearCache() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getSimpleName() = simpleName


}
