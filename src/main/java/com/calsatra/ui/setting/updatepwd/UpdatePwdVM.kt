/*
 * Backs the password-change form: loadMaskedPhone reads the stored login user and builds a display
 * string, sendVerifyCode requests a code, and submitNewPassword validates the form fields before
 * asking for the change. Both requests run through the scheduler provider and are tracked with
 * addSubscription. Their results arrive either as a single ApiResponse or as a map whose
 * ApiResponse values are judged together. Outcomes reach the screen as the nested ViewState
 * classes set on mStates, plus toasts and events, and a failure whose message is No Authorization
 * in any letter case also logs the session out.
 */
package com.calsatra.ui.setting.updatepwd

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.UserInfo
import com.calsatra.data.response.ApiResponseWrapper
import com.calsatra.domain.service.UserService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * Holds the password-change form and runs the send-code and change-password requests. Results go
 * to the screen as ViewState values on mStates.
 */
class UpdatePwdVM(
        private val userService: UserService,
        private val schedulerProvider: SchedulerProvider

) : BaseViewModel() {

    /**
     * Snapshot of the stored login user, set only by loadMaskedPhone.
     */
    val loginUser = MutableLiveData<UserInfo>()
    val phone = MutableLiveData<String>()
    // 验证码
    val code = MutableLiveData<String>()
    // 新密码
    val password = MutableLiveData<String>()
    // 重复新密码
    val confirmPassword = MutableLiveData<String>()



    fun loadMaskedPhone() {
        loginUser.value = App2.prefs.loginUser
        Log.e("robin","。。。。prefs.loginUser ${App2.prefs.loginUser}")
            loginUser.value?.phone?.let {
                // Builds the user id, a space, then the phone with characters 3 to 6 masked: user
                // 42 with phone 13812345678 gives "42 138****5678". A phone shorter than 7
                // characters makes replaceRange throw, and a user without a phone leaves the field
                // unchanged.
                phone.value = "${loginUser.value?.userId ?: ""} ${it.replaceRange(3, 7, "****")}"
            }
    }

    fun sendVerifyCode(code: String, phone: String) {
        // Rejects when the masked phone is empty, for example when loadMaskedPhone found no phone.
        if (this.phone.value.isNullOrEmpty()) {
            showErrorMessage(R.string.user_not_binding_phone)
            return
        }
        // Emitted before the request so the screen starts its countdown at once; a later
        // FailSendSMS resets it.
        mStates.value = StartCodeResult(true)

        // The arguments are passed through together with the fixed purpose "verify".
        addSubscription(userService.sendCode(code, phone,"verify")
                .applySchedulers(schedulerProvider)
                .subscribeBy(onSuccess = {
                    when (it) {
                        is ApiResponse -> {
                            when (it.status) {
                                "success" -> {
                                    it as ApiResponseWrapper
                                    mStates.value = SuccessSendSMS(it)
                                    postEvent(R.string.send_success)
                                }
                                else -> {
                                    // Both sides are lowercased, so the match ignores letter case;
                                    // the session is logged out but the failure is still reported
                                    // below.
                                    if (it.message.lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.logout()
                                    }
                                    it as ApiResponseWrapper
                                    mStates.value = FailSendSMS(it.message)
                                    ToastUtils.b(it.message)
                                }
                            }
                        }

                        is Map<*, *> -> {
                            // true only when every ApiResponse in the map reports success
                            var isEnd = false
                            // Entries that are not ApiResponse are skipped, and the first failing
                            // one stops the loop. A map with no ApiResponse values leaves isEnd
                            // false and is treated as a failure.
                            loop@ for ((_, value) in it) {
                                if (value is ApiResponse) {
                                    when (value.status) {
                                        "success" -> {
                                            isEnd = true
                                            continue@loop
                                        }
                                        else -> {
                                            if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                SessionManager.logout()

                                            }
                                            isEnd = false
                                            break@loop
                                        }
                                    }
                                }
                            }

                            when (isEnd) {
                                true -> {
                                    // first() cannot fail here, since isEnd becomes true only
                                    // after at least one ApiResponse was seen.
                                    mStates.value = SuccessSendSMS(it.values.filterIsInstance<ApiResponse>().first())
                                    postEvent(R.string.send_success)
                                }
                                false -> {
                                    // Uses the first non-success entry's message, or an empty
                                    // string when none is found; for {a: success, b: failed "x"}
                                    // the toast shows x.
                                    val msg = it.values.filterIsInstance<ApiResponse>().firstOrNull { r -> r.status != "success" }?.message ?: ""
                                    mStates.value = FailSendSMS(msg)
                                    ToastUtils.b(msg)
                                }
                            }

                        }
                        else -> {

                        }
                    }
                }, onError = {
                    mStates.value = FailSendSMS("")
                    Log.d(tag, it.message.toString())
                    when (it.message?.contains("(No such file or directory)", true) == true) {
                        // Errors whose message contains "(No such file or directory)", in any
                        // case, get the empty_search text and all others get net_error3.
                        // FailSendSMS is emitted first, so the countdown resets even on a
                        // transport error.
                        true -> ToastUtils.b(R.string.empty_search)
                        else -> ToastUtils.b(R.string.net_error3)
                    }
                }))
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, so only one error message
     * shows: phone, code, new password, repeat, then equality.
     */
    fun submitNewPassword() {
        if (phone.value.isNullOrEmpty()) {
            showErrorMessage(R.string.user_not_binding_phone)
            return
        }
        if (code.value.isNullOrEmpty()) {
            showErrorMessage(R.string.verification_code_enter)
            return
        }
        if (password.value.isNullOrEmpty()) {
            showErrorMessage(R.string.enter_psw)
            return
        }
        if (confirmPassword.value.isNullOrEmpty()) {
            showErrorMessage(R.string.enter_psd_twice)
            return
        }
        // Compares the strings exactly; both are known to be non-empty by this point.
        if (password.value != confirmPassword.value) {
            showErrorMessage(R.string.psw_must_be_the_same)
            return
        }
        // Only the new password and the code are taken from the form; the masked phone is checked
        // above but not sent.
        addSubscription(userService.modifyPassword(
                "verifyCode",
                "",password.value.toString(),code.value.toString())
                .applySchedulers(schedulerProvider)
                .subscribeBy(onSuccess = {

                    when (it) {
                        is ApiResponse -> {
                            when (it.status) {
                                "success" -> {
                                    // The event is posted before UpdatePwdSuccess, which makes the
                                    // screen finish.
                                    postEvent(R.string.modifi_suc)
                                    mStates.value = UpdatePwdSuccess(it.status)
                                }
                                else -> {
                                    if (it.message.lowercase() == "No Authorization".lowercase()) {
                                        SessionManager.logout()
                                    }
                                    // A failing response shows only the generic failure text, not
                                    // the server message.
                                    showErrorMessage(R.string.modifi_failed)
                                }

                            }
                        }

                        is Map<*, *> -> {
                            // true only when every ApiResponse in the map reports success
                            var isEnd = false
                            // Same rule as in sendVerifyCode: the first failing ApiResponse ends
                            // the loop, and a map without any ApiResponse counts as a failure.
                            loop@ for ((_, value) in it) {
                                if (value is ApiResponse) {
                                    when (value.status) {
                                        "success" -> {
                                            isEnd = true
                                            continue@loop
                                        }
                                        else -> {
                                            if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                SessionManager.logout()
                                            }
                                            isEnd = false
                                            break@loop
                                        }
                                    }
                                }
                            }

                            when (isEnd) {
                                true -> {
                                    // Any ApiResponse will do here, since every one seen
                                    // succeeded; the first one's status is carried.
                                    val response = it.values.filterIsInstance<ApiResponse>().first()
                                    postEvent(R.string.modifi_suc)
                                    mStates.value = UpdatePwdSuccess(response.status)
                                }
                                false -> {
                                    showErrorMessage(R.string.modifi_failed)
                                }
                            }

                        }
                        else -> {

                        }
                    }

                }, onError = {
                    Log.d(tag, it.message.toString())
                    when (it.message?.contains("(No such file or directory)", true) == true) {
                        // Unlike sendVerifyCode, an error here emits no state, so the screen stays
                        // open and only a toast appears.
                        true -> ToastUtils.b(R.string.empty_search)
                        else -> ToastUtils.b(R.string.net_error3)
                    }
                }))
    }

    /**
     * Equality is by status alone; the hand-written equals and hashCode make two instances with
     * the same status equal.
     */
    class UpdatePwdSuccess(private val status: String) : ViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdatePwdSuccess) return false

            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            return status.hashCode()
        }

        override fun toString(): String {
            return "UpdatePwdSuccess(status=$status)"
        }
    }

    /**
     * Equal when the wrapped responses are equal, as decided by ApiResponse's own equals.
     */
    class SuccessSendSMS(private val response: ApiResponse) : ViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessSendSMS) return false

            if (response != other.response) return false

            return true
        }

        override fun hashCode(): Int {
            return response.hashCode()
        }

        override fun toString(): String {
            return "SuccessSendSMS(response=$response)"
        }
    }

    /**
     * hashCode maps true to 1 and false to 0, matching equality on the flag.
     */
    class StartCodeResult(private val isStart: Boolean) : ViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StartCodeResult) return false

            if (isStart != other.isStart) return false

            return true
        }

        override fun hashCode(): Int {
            return if (isStart) 1 else 0
        }

        override fun toString(): String {
            return "StartCodeResult(isStart=$isStart)"
        }
    }

    /**
     * An empty msg is used for transport errors, so two such failures compare equal.
     */
    class FailSendSMS(private val msg: String) : ViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FailSendSMS) return false

            if (msg != other.msg) return false

            return true
        }

        override fun hashCode(): Int {
            return msg.hashCode()
        }

        override fun toString(): String {
            return "FailSendSMS(msg=$msg)"
        }
    }
}
