/*
 * Base list fragment that binds a lazily resolved view model into its data-binding layout, sets
 * the status bar font and applies the state-layout styles built for the page. onViewCreated runs
 * in a fixed order: bind the variable, call onViewModelReady, call observeViewModel, then merge
 * the styles into stateMap. Resume and pause report page begin, end and duration to StatsManager.
 */
package com.calsatra.ui.basenew

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.ui.StateLayoutEvent
import com.calsatra.ui.buildStateLayout
import com.calsatra.ui.viewModelFor
import com.calsatra.util.StatsManager
import com.ralvotro.arch.ui.base.BaseFragmentActivity
import com.ralvotro.arch.ui.base.BaseListFragment
import com.ralvotro.arch.ui.base.LayoutType
import com.ralvotro.arch.ui.base.ViewStyle
import com.ralvotro.arch.ui.views.BarView

open abstract class OwohListFragment<M, V : ViewDataBinding, VM : BaseViewModel, I : ViewDataBinding> : BaseListFragment<V, I, M>(), ListPageSpec<V, VM> {
    val viewModel: VM by lazy {
        viewModelFor().value as VM
    }

    /**
     * Built once from the fragment's simple name. Every state-layout event is forwarded to
     * onStateEvent with its type, int argument and dto.
     */
    override val params: ViewStyle? by lazy {
        buildStateLayout(getSimpleName()) { eventType, args, owohDto ->
            onStateEvent(eventType, args, owohDto)
        }
    }

    protected var pageTag:String = ""

    val barView:BarView by lazy { binding.root.findViewById<BarView>(R.id.barView) }

    override fun getLayoutId(): Int {
        // Coordinator pages use owoh_list_fragment, and every other layoutType uses
        // base_smart_ref_layout.
        return if (layoutType == LayoutType.Coordinator) R.layout.owoh_list_fragment else R.layout.base_smart_ref_layout
    }

    open fun isImmersionEnabled(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this).apply {
            // The status bar font is dark while isImmersionEnabled returns true, which is the
            // default.
            statusBarDarkFont(isImmersionEnabled())
            init()
        }
        // -999 means the layout has no view model variable to bind
        if (variableId != -999) {
            binding.setVariable(variableId, viewModel)
            binding.lifecycleOwner = this
        }
        onViewModelReady(viewModel)
        observeViewModel(viewModel)
        if (params != null) {
            if (params?.styleMap != null)
                stateMap.putAll(params!!.styleMap!!)
        }
    }

    open val variableId: Int get() = super<ListPageSpec>.getDefaultVariableId()

    open fun onViewModelReady(vm:VM) {}

    /**
     * Runs right after onViewModelReady; pages subscribe to the view model's LiveData here.
     */
    open fun observeViewModel(vm: VM) {}
    open fun onStateEvent(type: StateLayoutEvent, args: Int, dto: OwohDto?) {}

    override fun onResume() {
        super.onResume()
        // context!! requires the fragment to be attached. The begin and end calls, and the true
        // and false duration calls, pair up between onResume and onPause.
        StatsManager.trackBeginPage(context!!, this)
        StatsManager.trackPageDuration(context!!, this, true)

    }

    override fun onPause() {
        super.onPause()
        StatsManager.trackEndPage(context!!, this)
        StatsManager.trackPageDuration(context!!, this, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open val hostActivity: OwohFragmentActivity<*> by lazy {
        // The first access decides the result. A null host, or one that is not an
        // OwohFragmentActivity, throws ExceptionInInitializerError; otherwise the cast activity is
        // cached. getBaseActivity and StateObserver reach the activity through here.
        if (activity == null || !(activity is OwohFragmentActivity<*>)) throw ExceptionInInitializerError() else activity as OwohFragmentActivity<*>
    }

    override fun getBaseActivity(): BaseFragmentActivity<*>? {
        return hostActivity
    }

    open val args: OwohDto by lazy {
        // Expects the arguments to hold an OwohDto under "bo". With no arguments or no such entry,
        // the cast of null to the non-null type throws on first access.
        arguments?.getSerializable("bo") as OwohDto
    }


}
