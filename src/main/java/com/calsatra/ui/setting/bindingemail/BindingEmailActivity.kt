/*
 * Shows the bind-email screen and sends confirm taps to BindingEmailVM.bindEmail, while
 * StateObserver turns the ViewModel's stateLiveData into toasts, dialog dismissals or closing this
 * screen.
 */
package com.calsatra.ui.setting.bindingemail

import android.os.Bundle
import android.view.View
import com.calsatra.BR
import com.calsatra.R
import com.calsatra.databinding.ActivityBindingEmailBinding
import com.calsatra.di.vm.BindingEmailVM
import com.calsatra.ui.base.BaseActivity
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindingEmailActivity : BaseActivity<ActivityBindingEmailBinding, BindingEmailVM>(),
        View.OnClickListener {

    override fun bindViewModel(vm: BindingEmailVM) {
        // The activity is passed as both constructor arguments, so StateObserver's dialog calls
        // and its finish call all act on this same screen.
        vm.stateLiveData.observe(this, StateObserver(this, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.submitButton.setSafeOnClickListener {
            onClick(it)
        }
    }

    override fun onClick(v: View) {
        // Only a view whose id is tv_confirm_update starts binding; any other id falls through and
        // is ignored.
        when (v.id) {
            R.id.tv_confirm_update -> vm.bindEmail()
        }
    }

    override fun createViewModel(): Lazy<BindingEmailVM> = viewModel()
    override fun getVariableId() = BR.vm

    override fun getLayoutId() = R.layout.activity_binding_email
}
