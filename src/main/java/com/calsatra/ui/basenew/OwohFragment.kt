/*
 * Base fragment that joins a data-binding layout, a lazily resolved view model, an OwohDto from
 * its arguments and a state layout built by StateLayoutFactory. onViewCreated styles the status
 * bar, binds the view model unless variableId is -999, and then calls bindViewModel and then
 * observeViewModel. onResume and onPause report page start and end to StatsManager. Loading
 * display is delegated to the host activity, which must be an OwohFragmentActivity.
 */
package com.calsatra.ui.basenew

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.ui.StateLayoutEvent
import com.calsatra.ui.StateLayoutFactory
import com.calsatra.util.StatsManager
import com.ralvotro.arch.ui.base.BaseFragment
import com.ralvotro.arch.ui.base.BaseFragmentActivity
import com.ralvotro.arch.ui.base.ViewStyle

abstract class OwohFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment<V>(),
    ListPageSpec<V, VM> {
    protected var pageTag:String  = ""
    private val viewModelHolder: VM by lazy { StateLayoutFactory.lazyViewModelFor(this).value as VM }

    val viewModel: VM get() = viewModelHolder

    /**
     * The cast is to a non-null type, so missing arguments or a missing "bo" entry throw on first
     * access to dto.
     */
    private val dtoHolder: OwohDto by lazy { arguments?.getSerializable("bo") as OwohDto }
    open val dto: OwohDto get() = dtoHolder

    open val variableId: Int get() = super<ListPageSpec>.getDefaultVariableId()

    private val stateObserverHolder: ViewStyle by lazy {
        // The state layout is built once, keyed by getSimpleName(), and every event it raises is
        // forwarded to onStateEvent.
        StateLayoutFactory.buildStateLayout(getSimpleName()) { eventType: StateLayoutEvent, args: Int, owohDto: OwohDto? ->
            onStateEvent(
                eventType, args, owohDto
            )
        }
    }

    override val params: ViewStyle get() = stateObserverHolder

    private val activityHolder: OwohFragmentActivity<*> by lazy {
        // A host that is not an OwohFragmentActivity, or a null activity, throws on first access
        // to owohActivity.
        activity as? OwohFragmentActivity<*> ?: throw ExceptionInInitializerError()
    }

    override fun getBaseActivity(): BaseFragmentActivity<*> = owohActivity

    open val owohActivity: OwohFragmentActivity<*> get() = activityHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        // With the default isImmersive of true, the status bar uses dark icons; subclasses return
        // false for light ones.
        immersionBar.statusBarDarkFont(isImmersive)
        immersionBar.init()
        if (variableId != -999) {
            binding.setVariable(variableId, viewModel)
            binding.lifecycleOwner = this
        }
        bindViewModel(viewModel)
        observeViewModel(viewModel)
    }

    open val isImmersive: Boolean get() = true

    open fun onStateEvent(type: StateLayoutEvent, args: Int, dto: OwohDto?) = Unit

    override fun onResume() {
        super.onResume()
        // context!! assumes the fragment is attached, which holds between onResume and onPause.
        StatsManager.trackBeginPage(context!!, this)
        StatsManager.trackPageDuration(context!!, this, true)
    }

    override fun onPause() {
        super.onPause()
        StatsManager.trackEndPage(context!!, this)
        StatsManager.trackPageDuration(context!!, this, false)
        // Page tracking ends before the view model is asked to clear its disposables if it is
        // idle.
        viewModel.clearDisposablesIfIdle()
    }

    fun hideLoading() {
        owohActivity.hideLoading()
    }

    fun showLoading() {
        owohActivity.showLoading()
    }

    open fun bindViewModel(vm: VM) = Unit

    /**
     * Runs right after bindViewModel; pages subscribe to the view model's LiveData here.
     */
    open fun observeViewModel(vm: VM) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
