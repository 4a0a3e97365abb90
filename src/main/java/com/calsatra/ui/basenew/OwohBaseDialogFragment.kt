/*
 * Base dialog fragment that binds a lazily resolved view model into its layout and owns a loading
 * AlertDialog. onViewCreated sets the binding variable unless variableId is -999, then calls
 * bindViewModel and then observeViewModel. show records an optional OwohDto before handing off to
 * the base show. showLoading and hideLoading build and tear down the loading dialog on
 * App.currentContext rather than on this fragment's own context.
 */
package com.calsatra.ui.basenew

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.ui.StateLayoutFactory
import com.ralvotro.arch.App
import com.ralvotro.arch.ui.base.BaseDialogFragment

abstract class OwohBaseDialogFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseDialogFragment<V>(), ListPageSpec<V, VM> {
    private val viewModelHolder: VM by lazy { StateLayoutFactory.lazyViewModelFor(this).value as VM }

    val viewModel: VM get() = viewModelHolder

    open val variableId: Int get() = super<ListPageSpec>.getDefaultVariableId()
    var dto : OwohDto?= null
        private set
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (variableId != -999) {
            binding.setVariable(variableId, viewModel)
            binding.lifecycleOwner = this
        }
        bindViewModel(viewModel)
        observeViewModel(viewModel)
    }

    fun show(
        context: Context?=App.context,
        dto: OwohDto? = null,
        s:String?="dlg"
        ,f: Float? =1f
    ) {
        // dto is assigned before the base show runs, and a null f falls back to 1f.
        this.dto = dto
        show(context, f ?: 1f, s)
    }
    fun hideLoading() {
        dismissDialog()
    }

    fun showLoading() {
        showLoadingDialog()
    }

    private  var dialog: AlertDialog? = null

    public  fun showLoadingDialog() {
        // A new dialog is built only when none exists or the old one is no longer showing; if
        // App.currentContext is null, dialog stays null and nothing appears.
        if (dialog == null || !(dialog as AlertDialog).isShowing) {
            dialog = com.calsatra.App.currentContext?.let {
                AlertDialog.Builder(it, R.style.DialogBackgroundTransparent).create()
            }
        }
        dialog?.show()
        // The loading layout is set after show, once the AlertDialog has been created, so the
        // dialog's own content does not replace it.
        dialog?.setContentView(R.layout.loading)
    }

    public  fun dismissDialog() {
        if (dialog != null && (dialog as AlertDialog).isShowing) {
            dialog?.dismiss()
        }
        // dialog is cleared even when it was not showing, so the next showLoadingDialog builds a
        // fresh one.
        dialog = null
    }

    open fun bindViewModel(vm: VM) = Unit

    /**
     * Runs right after bindViewModel; dialogs subscribe to the view model's LiveData here.
     */
    open fun observeViewModel(vm: VM) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
