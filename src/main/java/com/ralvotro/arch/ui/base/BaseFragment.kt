/*
 * Supplies a data-binding fragment base that expects a BaseFragmentActivity host for results and
 * page navigation. onCreateView inflates getLayoutId without attaching it, records the fragment's
 * class name on the host's intent DTO and calls onPrepareView; onViewCreated then calls
 * onInitView. onVisible fires from setUserVisibleHint(true) and from onResume while
 * userVisibleHint is set. Back handling goes through finishPage, which pops the host back stack or
 * finishes the activity. When isEventBusEnabled is true, EventBus registration runs from
 * onCreateView until onDestroy.
 */
package com.ralvotro.arch.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<V : ViewDataBinding> : Fragment(),
    View.OnClickListener {
    lateinit var binding: V
    private val simpleName: String = this.javaClass.simpleName
    /**
     * Throws if the host is not a BaseFragmentActivity.
     */
    open fun getBaseActivity(): BaseFragmentActivity<*>? {
        // The nullable return type never yields null: a missing host or a host of another type
        // throws ExceptionInInitializerError, and callers that use !! rely on this check.
        if (getActivity() == null || getActivity() !is BaseFragmentActivity<*>) {
            throw ExceptionInInitializerError()
        }
        return getActivity() as BaseFragmentActivity<*>
    }
    private val intentDto by lazy {
        (arguments?.getSerializable("bo")) as FileName
    }
    open val params: ViewStyle? by lazy { ViewStyle() }

    private val helper = PartPublicFunction(context)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unregister-then-register avoids the exception EventBus raises when a subscriber
        // registers twice.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
            EventBus.getDefault().register(this)
        }
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false) as V
        if (activity != null && activity is BaseFragmentActivity<*>) {
            // Lets the host see which fragment is current, by its simple class name.
            getBaseActivity()?.getIntentDto()?.fName = simpleName
        }
        onPrepareView()
        return binding.root
    }

    open fun onPrepareView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView()
    }

    open fun onInitView() {

    }

    fun setResult(resultCode: Int, data: Intent? = null) {
        // Passes this fragment, the code and the data to the host's setFragmentResult; a host that
        // is not a BaseFragmentActivity throws in getBaseActivity.
        getBaseActivity()!!.setFragmentResult(this@BaseFragment, resultCode, data)
    }

    open fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            onVisible()
        }
    }

    open fun onVisible() {

    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            onVisible()
        }
    }

    /**
     * 返回true,系统不处理
     */
    open fun onBackPressed(): Boolean {
        // Always reports the press as handled after finishPage, so the activity's own back
        // handling never runs unless a subclass overrides this.
        finishPage()
        return true
    }

    open fun finishPage() {
        if (activity is BaseFragmentActivity<*>) {
            val baseActivity = getBaseActivity()!!
            val fm = baseActivity.supportFragmentManager
            val count = fm.backStackEntryCount
            // Example: with two back-stack entries the top one is popped; with one or zero entries
            // the whole activity finishes.
            if (count > 1) {
                // 如果当前fragment不是栈中最后一个fragment则正常回退
                baseActivity.popFragment()
            } else {//否则结束当前activity
                baseActivity.finish()
            }
        } else {
            // Any other host activity is finished directly, without touching its back stack.
            activity?.finish()
        }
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

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onClick(v: View?) {

    }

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
