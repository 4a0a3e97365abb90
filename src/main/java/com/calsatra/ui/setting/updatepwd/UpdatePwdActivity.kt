/*
 * Drives the password-change screen. It wires the get-code and confirm buttons to the view model
 * and owns a countdown on the get-code button. Each state the view model emits becomes a toast, a
 * dialog change, a countdown start or reset, or closing the screen. onCreate must run before any
 * click, since it creates the countdown and asks the view model to load the masked phone.
 */
package com.calsatra.ui.setting.updatepwd

import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityUpdatePwdBinding
import com.calsatra.BR
import com.calsatra.di.vm.UpdatePwdVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.CountdownButton
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdatePwdActivity : BaseActivity<ActivityUpdatePwdBinding, UpdatePwdVM>(), View.OnClickListener {

    /**
     * Null until onCreate builds it, so the ?. calls below do nothing if a state arrives earlier.
     */
    private var countdown: CountdownButton? = null
    override fun getLayoutId(): Int = R.layout.activity_update_pwd

    override fun createViewModel(): Lazy<UpdatePwdVM> = viewModel()

    override fun getVariableId(): Int = BR.vm

    override fun bindViewModel(vm: UpdatePwdVM) {
        vm.stateLiveData.observe(this, Observer { state ->
            when (state) {
                is ErrorToastState -> ToastUtils.showShort(state.resId)

                is SuccessToastState -> ToastUtils.showShort(state.resId)

                is DismissToastState -> resetAppContext()

                is IdleToastState -> dismissDialog()

                is UpdatePwdVM.StartCodeResult -> saveUserActiveDate2()

                is UpdatePwdVM.SuccessSendSMS -> {

                }
                is UpdatePwdVM.FailSendSMS -> {
                    // Resets the countdown so the get-code button can be pressed again after a
                    // failed send.
                    stopCountdown()
                }

                is UpdatePwdVM.UpdatePwdSuccess -> finish()

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both buttons route into the same onClick, which tells them apart by view id.
        binding.tvGetCode.setSafeOnClickListener { onClick(it) }
        binding.tvConfirmUpdate.setSafeOnClickListener { onClick(it) }

        countdown = CountdownButton(this, R.drawable.round_btn_login_blue, R.drawable.round_btn_login_white
                , binding.tvGetCode)

        // Fills the masked phone; the view model's send and submit steps refuse to run while that
        // value is empty.
        vm.loadMaskedPhone()
    }

    private fun saveUserActiveDate2() {
        countdown?.start()
    }

    private fun stopCountdown() {
        countdown?.reset()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_get_code -> {
                // Nothing is sent when no user is loaded, and a missing phone falls back to an
                // empty string.
                vm.userInfo.value?.let { vm.sendCode(it.areaCode.toString(), vm.userInfo.value?.phone ?: "") }
            }
            R.id.tv_confirm_update -> vm.submitNewPassword()
        }
    }

}
