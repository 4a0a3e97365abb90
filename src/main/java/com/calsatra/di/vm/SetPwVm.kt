/*
 * Backs a set-password screen: the view writes the two entries into password and confirmPassword,
 * and submit checks them before sending the password through ApiService. The outcome reaches the
 * view in two ways: errorMessage as text, and a SetPasswordResult posted on mutableEvent. The
 * request may emit a single BaseResponse or a Map of them, and both shapes lead to the same
 * success or failure path. passwordFilled and confirmFilled are separate flags the view sets
 * through updateFilledState.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.api3.ApiService
import com.calsatra.ui.EmptyState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class SetPwVm(private val userService: ApiService, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {
    private val tag8 = "SetPwVm"

    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val passwordFilled = MutableLiveData<Boolean>()
    val confirmFilled = MutableLiveData<Boolean>()

    fun submit() {
        // The empty check runs first, so the mismatch message only appears when both fields have
        // text.
        if (password.value.isNullOrEmpty() || confirmPassword.value.isNullOrEmpty()) {
            errorMessage.value = App.resourceProvider.getString(R.string.register_error_empty_field)
            return
        } else {
            if(password.value != confirmPassword.value){
                errorMessage.value = App.resourceProvider.getString(R.string.warning_same_pw)
                return
            }
        }
        // Clears any earlier error before the request, so stale text does not stay up while it
        // runs.
        errorMessage.value = ""
        sendSetPasswordRequest()
    }

    // type 0: password field, type 1: confirmation field
    fun clearField(type: Int) {
        // Any type other than 0 or 1 changes nothing.
        when (type) {
            0 -> password.value = ""
            1 -> confirmPassword.value = ""
        }
    }

    fun resetFilledState() {
        passwordFilled.value = false
        confirmFilled.value = false
    }

    // type 0: password field, type 1: confirmation field
    fun updateFilledState(type: Int) {
        // Both flags are reset first, so at most one is true. For example, updateFilledState(1)
        // with text in both fields leaves passwordFilled false and confirmFilled true.
        resetFilledState()
        when (type) {
            0 -> passwordFilled.value = !password.value.isNullOrEmpty()
            1 -> confirmFilled.value = !confirmPassword.value.isNullOrEmpty()
        }
    }

    private fun sendSetPasswordRequest() {

        // Passing showLoading = false to both the start and end hooks keeps loading hidden for
        // this request.
        autoClear(
            userService.setPassword(password.value ?: "")
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, showLoading = false))
                .doFinally(LoadingEndAction(this, showLoading = false))
                .subscribeBy(
                    onError = {
                        val errorMsg = it.message ?: ""
                        errorMessage.value = errorMsg
                        mutableEvent.value = SetPasswordResult(false, errorMsg)

                        if(errorMsg.contains("(No such file or directory)", true)){
                            // An error message containing this text, ignoring case, shows a
                            // different toast. Every other error, including one with a null
                            // message, shows net_error3.
                            ToastUtils.showShort(R.string.empty_search)
                        }else{
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        when(it){
                            is BaseResponse -> {
                                // Results that are neither BaseResponse nor Map fall through the
                                // when and post no event.
                                val rt = it
                                // The status must equal "success" exactly, with case counted.
                                if(rt.status == "success"){
                                    errorMessage.value = ""
                                    mutableEvent.value = SetPasswordResult(true)
                                }else{
                                    // Matched ignoring case. The auth dialog is shown in addition
                                    // to the failure event, not instead of it.
                                    if(rt.msg?.lowercase() == "No Authorization".lowercase()){
                                        AuthPrompt.showAuthDialog()
                                    }
                                    errorMessage.value = rt.msg ?: ""
                                    mutableEvent.value = SetPasswordResult(false, rt.msg ?: "")
                                }
                            }
                            is Map<*, *> -> {
                                // Starts false, so an empty map, or one with no BaseResponse
                                // values, counts as a failure with an empty message.
                                var isResOK = false
                                var failedRes: BaseResponse? = null

                                // stops at the first response that did not succeed
                                for (v in it.entries) {
                                    // Entries whose value is not a BaseResponse are skipped and do
                                    // not affect the result.
                                    if (v.value is BaseResponse) {
                                        val r: BaseResponse = v.value as BaseResponse
                                        if (r.status == "success") {
                                            isResOK = true
                                        }else{
                                            isResOK = false
                                            failedRes = r
                                            if(r.msg?.lowercase() == "No Authorization".lowercase()){
                                                AuthPrompt.showAuthDialog()
                                            }
                                            break
                                        }
                                    }

                                }

                                // Success needs every BaseResponse checked before any break to
                                // succeed. For {a: success, b: failed "x"}, the loop breaks at b
                                // and reports failure with "x".
                                if(isResOK){
                                    errorMessage.value = ""
                                    mutableEvent.value = SetPasswordResult(true)
                                }else if(!isResOK){
                                    val rt = failedRes
                                    errorMessage.value = rt?.msg ?: ""
                                    mutableEvent.value = SetPasswordResult(false, rt?.msg ?: "")
                                }
                            }
                        }


                    }
                )
        )
    }

    /**
     * msg defaults to an empty string, so success results are built with the flag alone.
     */
    data class SetPasswordResult(
            val isSuccess: Boolean,
            val msg: String = ""
    ) : EmptyState()
}
