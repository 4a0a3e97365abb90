package com.calsatra.ui.setting.updatepwd

import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityUpdatePwdBinding
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.CountdownButton
import com.calsatra.util.ext.click
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Password-change screen using an SMS code. It maps view-model states to UI actions and routes
 * both buttons through onClick.
 */
class UpdatePwdActivity : BaseActivity<ActivityUpdatePwdBinding, UpdatePwdVM>(), View.OnClickListener {

    private var countdown: CountdownButton? = null
    override val layoutId: Int
        get() = R.layout.activity_update_pwd

    override val viewModelLazy: Lazy<UpdatePwdVM>
        get() = viewModel()

    override val variableId: Int
        get() = 6

    override fun bindViewModel(vm: UpdatePwdVM) {
        // The countdown starts on StartCodeResult, before the send result arrives. Only
        // FailSendSMS stops it, so on success it keeps running.
        vm.states.observe(this, Observer { state ->
            when (state) {
                is ErrorState -> ToastUtils.b(state.message)

                is ErrorState2 -> ToastUtils.b(state.message)

                is MessageState -> ToastUtils.b(state.message)

                is LoadingState2 -> resetAppContext()

                is LoadingState -> dismissDialog()

                is UpdatePwdVM.StartCodeResult -> saveUserActiveDate2()

                is UpdatePwdVM.SuccessSendSMS -> {

                }
                is UpdatePwdVM.FailSendSMS -> {
                    stopCountdown()
                }

                is UpdatePwdVM.UpdatePwdSuccess -> finish()

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvGetCode.click { onClick(it) }
        binding.tvConfirmUpdate.click { onClick(it) }

        // Built after super.onCreate because it takes binding.tvGetCode.
        countdown = CountdownButton(this, R.drawable.round_btn_login_blue, R.drawable.round_btn_login_white
                , binding.tvGetCode, 60)

        // Loads the masked phone before any click. Both actions refuse to run while it is empty.
        vm.loadMaskedPhone()
    }

    private fun saveUserActiveDate2() {
        countdown?.start()
    }

    private fun stopCountdown() {
        countdown?.stop()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_get_code -> {
                // Does nothing when no user is loaded. A missing phone is passed as "".
                vm.loginUser.value?.let { vm.sendVerifyCode(it.userId.toString(), vm.loginUser.value?.phone ?: "") }
            }
            R.id.tv_confirm_update -> vm.submitNewPassword()
        }
    }

}
