/*
 * Checks the two email fields and, if they pass, asks UserService to bind the address, then turns
 * the reply into a toast and, on success, a BindingEmailSuccess state. The reply is handled in two
 * shapes: a single ApiResponse, or a Map whose ApiResponse values are checked one by one. A "No
 * Authorization" reply also triggers AuthManager's handling, and network errors become one of two
 * fixed toast messages.
 */
package com.calsatra.ui.setting.bindingemail

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.data.api.UserService
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager.AuthManager
import com.calsatra.util.ValidationUtils
import com.calsatra.util.ext.with
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class BindingEmailVM(private val userService: UserService,
                     private val schedulerProvider: SchedulerProvider)
    : BaseViewModel() {

    /**
     * State posted after a successful bind; it carries the address that was sent.
     */
    data class BindingEmailSuccess(val email: String) : ViewState()

    val email = MutableLiveData<String>()
    val confirmEmail = MutableLiveData<String>()
    /**
     * Checks run in a fixed order and stop at the first failure: empty field, then mismatch, then
     * format. So a blank confirm field reports the empty-field error even if the other field is
     * also malformed.
     */
    fun bindEmail() {
        if (email.value.isNullOrEmpty() || confirmEmail.value.isNullOrEmpty()) {
            showErrorMessage(R.string.register_error_empty_field)
            return
        }
        if (email.value != confirmEmail.value) {
            showErrorMessage(R.string.setting_bind_email_error)
            return
        }
        if (!ValidationUtils.isEmail(email.value)) {
            showErrorMessage(R.string.register_error_email_format)
            return
        }
        /**
         * Captures the checked address as mEmail so the success state reports the address actually
         * sent, even if the field changes before the reply arrives.
         */
        email.value?.let { mEmail ->
            addSubscription(userService.bindEmail(mEmail)
                    .with(schedulerProvider)
                    .subscribeBy(onSuccess = {
                        when (it) {
                            is ApiResponse -> {
                                when (it.status) {
                                    "success" -> {
                                        ToastUtils.showShort(R.string.bind_email_success)
                                        m_states2.value = BindingEmailSuccess(mEmail)
                                    }
                                    else -> {

                                        // Lowercasing both sides makes the match case-insensitive,
                                        // so "no authorization" also triggers the handler; the
                                        // server message is toasted either way.
                                        if (it.msg.lowercase() == "No Authorization".lowercase()) {
                                            AuthManager.handleNoAuthorization()
                                        }
                                        ToastUtils.showShort(it.msg)
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                // Values that are not ApiResponse are skipped, and a success seen
                                // earlier is overridden by a later failure. Example: {a: success,
                                // b: failure} gives check false and failure b, so b's message is
                                // toasted.
                                var check = false
                                var failure: ApiResponse? = null
                                // stops at the first entry that is not a success
                                loop@ for ((_, value) in it) {
                                    if (value is ApiResponse) {
                                        when (value.status) {
                                            "success" -> check = true
                                            else -> {
                                                if (value.msg.lowercase() == "No Authorization".lowercase()) {
                                                    AuthManager.handleNoAuthorization()
                                                }
                                                check = false
                                                failure = value
                                                break@loop
                                            }
                                        }
                                    }
                                }

                                // An empty map, or one with no ApiResponse values, leaves check
                                // false and failure null, so neither a success toast nor an error
                                // toast is shown.
                                if (check) {
                                    ToastUtils.showShort(R.string.bind_email_success)
                                    m_states2.value = BindingEmailSuccess(mEmail)
                                } else {
                                    failure?.let { response ->
                                        ToastUtils.showShort(response.msg)
                                    }
                                }
                            }
                        }
                    }, onError = { error ->
                        Log.d(tag, error.message ?: "")
                        if (error.message?.contains("(No such file or directory)",
                                        true) == true) {
                            // Errors whose message contains the quoted text, compared ignoring
                            // case, get the empty_search toast; every other error, including one
                            // with no message, gets net_error3.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }))
        }
    }

}
