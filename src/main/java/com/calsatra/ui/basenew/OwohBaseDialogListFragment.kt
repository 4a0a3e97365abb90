/*
 * Base list dialog fragment that binds a lazily resolved view model into its layout and owns a
 * loading AlertDialog built on App.currentContext. After binding, onViewCreated calls only
 * bindViewModel; this class has no observeViewModel step. showLoading and dismissDialog are the
 * two calls its state observer uses.
 */
package com.calsatra.ui.basenew

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.calsatra.App
import com.calsatra.R
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.ui.StateLayoutFactory
import com.ralvotro.arch.ui.base.BaseDialogListFragment

abstract class OwohBaseDialogListFragment<M, V : ViewDataBinding, VM : BaseViewModel, I : ViewDataBinding> :  BaseDialogListFragment<V,I,M>(), ListPageSpec<V, VM> {
    /**
     * The view model is resolved on first access, which here is at the latest in onViewCreated.
     */
    private val viewModelHolder: VM by lazy { StateLayoutFactory.lazyViewModelFor(this).value as VM }

    val viewModel: VM get() = viewModelHolder

    open val variableId: Int get() = super<ListPageSpec>.getDefaultVariableId()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (variableId != -999) {
            binding.setVariable(variableId, viewModel)
            binding.lifecycleOwner = this
        }
        bindViewModel(viewModel)
    }

    fun showLoading() {
        showDialog()
    }

    private  var dialog: AlertDialog? = null

    public  fun showDialog() {
        // A dialog is reused only while it is still showing; with a null App.currentContext no
        // dialog is created and the show call is skipped.
        if (dialog == null || !(dialog as AlertDialog).isShowing) {
            dialog = App.currentContext?.let {
                AlertDialog.Builder(it, R.style.DialogBackgroundTransparent).create()
            }
        }
        dialog?.show()
        dialog?.setContentView(R.layout.loading)
    }

    public  fun dismissDialog() {
        if (dialog != null && (dialog as AlertDialog).isShowing) {
            dialog?.dismiss()
        }
        // Clearing the field forces the next showDialog to build a new dialog.
        dialog = null
    }

    open fun bindViewModel(vm: VM) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
