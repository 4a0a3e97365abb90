/*
 * Drives a password-change screen that verifies the user with an SMS code. loadMaskedPhone fills
 * the phone field from the stored current user, and that field must be non-empty before sendCode
 * or submitNewPassword will make a request. Both requests run on the supplied schedulers, show a
 * loading state while subscribed, and accept either a single BaseResponse or a map of them.
 * Outcomes go out as the ToastState subclasses at the bottom through mutableState, alongside
 * toasts. updateSubmitEnabled recomputes the button state from the code and password fields that
 * the screen binds.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.UserInfo
import com.calsatra.response.VerifyCodeResponse
import com.calsatra.api3.ApiService
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class UpdatePwdVM(
    private val userService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * A snapshot of the stored current user; only loadMaskedPhone sets it.
     */
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * Holds display text with digits masked, not a dialable number, so other methods only test it
     * for emptiness.
     */
    val phone = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val passwordConfirm = MutableLiveData<String>()
    val submitEnabled = MutableLiveData<Boolean>()

    /**
     * For example, "13812345678" (length 11) becomes "138****5678", while "12345" (length under 8)
     * has everything after the third digit replaced, giving "123****".
     */
    fun loadMaskedPhone() {
        userInfo.value = AppProviders.prefs.currentUser
        userInfo.value?.phone?.let {
            if (it.isNullOrEmpty().not()) {
                // Show "+<area code> " followed by the number with its middle digits masked
                phone.value =("+${userInfo.value?.areaCode ?: ""} ${if (it.length >= 8) it.replaceRange(3, 7, "****") else it.replaceRange(3, it.length, "****")}")
            }
        }
    }

    /**
     * The code and phone arguments are what the request sends; the guard checks only the masked
     * display field, so loadMaskedPhone must have run first.
     */
    fun sendCode(code: String, phone: String) {
        if(this.phone.value.isNullOrEmpty()){
            postToast(R.string.user_not_binding_phone)
            return
        }

        // Published before the request is built, so it always reaches observers ahead of any
        // success or failure state.
        mutableState.value =
            StartCodeResult(true)
        autoClear(
            userService.sendVerifyCode(code, phone, "verify").applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this@UpdatePwdVM, false))
                .doFinally(LoadingEndAction(this@UpdatePwdVM, false))
                .subscribeBy(onError = { t ->
                    mutableState.value =
                        FailSendSMS("")
                    if (t.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else
                        ToastUtils.showShort(R.string.net_error3)
                }, onNext = {
                    if (it is BaseResponse) {
                        // The status must equal "success" exactly; any other value, including a
                        // different case, is treated as a failure.
                        if (it.status == "success") {
                            mutableState.value =
                                SuccessSendSMS(it as VerifyCodeResponse)
                            postSuccess(R.string.send_success)
                        } else {
                            // The message comparison ignores case, so both "NO AUTHORIZATION" and
                            // "no authorization" open the auth dialog.
                            if (it.msg?.lowercase() ==
                                "No Authorization".lowercase())
                                AuthPrompt.showAuthDialog()
                            val respn =
                                it as VerifyCodeResponse
                            mutableState.value =
                                FailSendSMS(respn.msg ?: "")
                            ToastUtils.showShort(respn.msg ?: "")
                        }
                    } else if (it is Map<*, *>) {
                        // Every response in the map must succeed; stop at the first failure
                        var status = false
                        var lastResponse: BaseResponse? = null
                        // Entries whose value is not a BaseResponse are skipped and leave status
                        // unchanged. For example, {a: success, b: fail} ends with status false and
                        // lastResponse b, so b's msg is shown.
                        for ((t, u) in it) {
                            if (u is BaseResponse) {
                                lastResponse = u
                                if (u.status == "success") {
                                    status = true
                                } else {
                                    status = false
                                    if (u.msg?.lowercase() ==
                                        "No Authorization".lowercase()
                                    )
                                        AuthPrompt.showAuthDialog()
                                    break
                                }
                            }
                        }
                        // An empty map, or one with no BaseResponse values, leaves status false
                        // and lastResponse null, which leads to FailSendSMS("") and an empty
                        // toast.
                        if (status) {
                            mutableState.value =
                                SuccessSendSMS(lastResponse!!)
                            postSuccess(R.string.send_success)
                        } else if (status ==false) {
                            val res = lastResponse
                            mutableState.value =
                                FailSendSMS(res?.msg ?: "")
                            ToastUtils.showShort(res?.msg ?: "")
                        }
                    }
                })
        )
    }

    /**
     * The checks run in screen order and the first missing field's prompt wins. The password match
     * is checked only after both fields are present.
     */
    fun submitNewPassword() {
        if (phone.value.isNullOrEmpty()) {
            postToast(R.string.user_not_binding_phone)
            return
        }
        if (code.value.isNullOrEmpty()) {
            postToast(R.string.verification_code_enter)
            return
        }

        if (password.value.isNullOrEmpty()) {
            postToast(R.string.enter_psw)
            return
        }

        if (passwordConfirm.value.isNullOrEmpty()) {
            postToast(R.string.enter_psd_twice)
            return
        }

        if (password.value != passwordConfirm.value) {
            postToast(R.string.psw_must_be_the_same)
            return
        }

        // Only the new password and the code come from the fields; the type string and the empty
        // second argument are fixed.
        autoClear(
            userService.changePassword(
                "verifyCode",
                "",
                password.value.toString(),
                code.value.toString()
            ).applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(onError = { t ->
                    if (t.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else
                        ToastUtils.showShort(R.string.net_error3)
                }, onNext = {
                    if (it is BaseResponse) {
                        // A single failed response always shows the generic failure toast; the
                        // server's msg is used only to decide whether to open the auth dialog.
                        if (it.status != "success") {
                            if (it.msg?.lowercase() ==
                                "No Authorization".lowercase()
                            )
                                AuthPrompt.showAuthDialog()
                            postToast(R.string.modifi_failed)
                        } else {
                            postSuccess(R.string.modifi_suc)
                            mutableState.value =
                                UpdatePwdSuccess((it).status)
                        }
                    } else if (it is Map<*, *>) {
                        // Every response in the map must succeed; stop at the first failure
                        var status = false
                        var lastResponse: BaseResponse? = null
                        for ((t, u) in it) {
                            if (u is BaseResponse) {
                                lastResponse = u
                                if (u.status == "success") {
                                    status = true
                                } else {
                                    status = false
                                    if (u.msg?.lowercase() ==
                                        "No Authorization".lowercase()
                                    )
                                        AuthPrompt.showAuthDialog()
                                    break
                                }
                            }
                        }
                        if (status) {
                            val baseRespn = lastResponse!!
                            postSuccess(R.string.modifi_suc)
                            mutableState.value =
                                UpdatePwdSuccess((baseRespn).status)
                        } else if (status ==false) {
                            val baseRespn = lastResponse
                            // A failure found in the map also gets the generic toast, with no
                            // server message, and no state is published.
                            postToast(R.string.modifi_failed)
                        }
                    }
                })
        )
    }

    /**
     * Blank text such as "  " disables the button here, while submitNewPassword checks only for
     * empty values. The phone field plays no part in this.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value = !code.value.isNullOrBlank() && !password.value.isNullOrBlank() && !passwordConfirm.value.isNullOrBlank()
    }

    /**
     * Results published through mutableState. UpdatePwdSuccess carries the response status, which
     * is "success" whenever it is posted.
     */
    data class UpdatePwdSuccess(val status: String) : ToastState()

    data class SuccessSendSMS(val response: BaseResponse) : ToastState()

    data class FailSendSMS(val msg: String) : ToastState()

    data class StartCodeResult(val isStart: Boolean) : ToastState()
}
