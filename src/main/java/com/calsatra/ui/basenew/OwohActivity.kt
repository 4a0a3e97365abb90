/*
 * Base activity that pairs a data-binding layout with a view model and an OwohDto. The view model
 * is resolved lazily through StateLayoutFactory on first access, and the dto comes lazily from the
 * intent extra "bo". onCreate lets the base class inflate the layout, then puts the view model
 * into the binding, then calls bindViewModel and then observeViewModel. The base context is
 * wrapped by LocaleManager before anything else uses it.
 */
package com.calsatra.ui.basenew

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.ui.StateLayoutFactory
import com.ralvotro.arch.ui.base.FileName

abstract class  OwohActivity<V : ViewDataBinding, VM : BaseViewModel> : OwohFragmentActivity<V>(),
    ListPageSpec<V, VM> {
    private val viewModelHolder: VM by lazy { StateLayoutFactory.lazyViewModelFor(this).value as VM }

    val viewModel: VM get() = viewModelHolder

    /**
     * With no intent or no "bo" extra, a new OwohDto is used; an extra of another Serializable
     * type fails the cast on first access.
     */
    private val dtoHolder: OwohDto by lazy { (intent?.getSerializableExtra("bo") ?: OwohDto()) as OwohDto }

    override fun getIntentDto(): FileName {
        return dto
    }

    /**
     * The screen's layout, which BaseFragmentActivity inflates and binds in onCreate.
     */
    open fun getLayoutId4(): Int = com.ralvotro.arch.R.layout.activity_empty_container

    override val layoutId: Int
        get() = getLayoutId4()

    open val variableId: Int get() = super<ListPageSpec>.getDefaultVariableId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A variableId of -999 skips both setting the binding variable and giving the binding a
        // lifecycle owner.
        if (variableId != -999) {
            binding.setVariable(variableId, viewModel)
            binding.lifecycleOwner = this
        }
        bindViewModel(viewModel)
        observeViewModel(viewModel)
    }

    override val dto: OwohDto get() = dtoHolder

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase))
    }

    open fun bindViewModel(vm: VM) = Unit

    /**
     * Runs right after bindViewModel; screens subscribe to the view model's LiveData here.
     */
    open fun observeViewModel(vm: VM) = Unit
}
