package com.calsatra.ui.setting.bindingemail

import android.os.Bundle
import android.view.View
import com.calsatra.R
import com.calsatra.databinding.ConversationInfo
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.ext.clicks
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindingEmailActivity : BaseActivity<ConversationInfo, BindingEmailVM>(),
        View.OnClickListener {

    override fun bindViewModel(vm: BindingEmailVM) {
        // StateObserver receives every view model state and closes this activity once the email is
        // bound.
        vm.states.observe(this, StateObserver(this, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvConfirmUpdate.clicks {
            onClick(it)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // All checks happen in the view model; this click only starts them.
            R.id.tv_confirm_update -> vm.bindEmail()
        }
    }

    override fun lazyViewModel(): Lazy<BindingEmailVM> = viewModel()
    override fun getVariableId() = 6

    override fun getLayoutId2() = R.layout.activity_binding_email
}
