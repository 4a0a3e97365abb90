/*
 * Logs a user in by phone after registration and reports the result as a SuccessLogin event or an
 * error message. loginByPhone runs userService.loginByPhone through RxUtils.applySchedulers with
 * the injected schedulerProvider and registers it via addSubscription. The result is judged the
 * same way as in PhoneVerifyVM: a single ApiResponse by its status, or a Map by scanning its
 * ApiResponse values. A "No Authorization" message clears SessionManager.AuthManager. No loading
 * state is posted, so only the event, showErrorMessage or a toast marks the end of the call.
 */
package com.calsatra.ui.auth.register

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.CoroutineUtil
import com.calsatra.domain.service.UserService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class RegisterSuccessVM internal constructor(private val userService: UserService, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {
    val tag: String = "RegisterSuccessVM"

    /**
     * On success the response is cast to CoroutineUtil and the event is tagged with "phone". On
     * failure R.string.login_failed is shown through showErrorMessage, and no event is posted.
     */
    fun loginByPhone(code: String, phone: String, password: String) {
        Log.d(tag, "loginByPhone")
        addSubscription(
            RxUtils.applySchedulers(userService.loginByPhone(code, phone, password), schedulerProvider)
                .subscribeBy(onSuccess = {
                    when (it) {
                        is ApiResponse -> {
                            when {
                                // This is an exact, case-sensitive match, so "SUCCESS" takes the
                                // failure branch.
                                it.status == "success" -> {
                                    val response = it as CoroutineUtil
                                    uiEvents.postValue(SuccessLogin(response, "phone"))
                                }
                                else -> {
                                    // Both sides are lowercased, so any casing of "No
                                    // Authorization" clears the stored auth session before the
                                    // error message is shown.
                                    if (it.message.lowercase() == "No Authorization".lowercase() && true) {
                                        SessionManager.AuthManager.clear()
                                    }
                                    val response = it as CoroutineUtil
                                    showErrorMessage(R.string.login_failed)
                                }
                            }
                        }

                        is Map<*, *> -> {
                            // A map response counts as a success only if its ApiResponse entries all succeeded
                            var hasUserSpecialTexts = false

                            // A map succeeds only if it holds at least one ApiResponse value and
                            // the scan reaches no failure. For example, {a: success, b: failed}
                            // ends false, because the break leaves the flag as b set it.
                            for (entry in it) {
                                when {
                                    entry.value is ApiResponse -> {

                                        val value = entry.value!! as ApiResponse

                                        when {
                                            value.status == "success" -> hasUserSpecialTexts = true
                                            else -> {
                                                if (value.message.lowercase() == "No Authorization".lowercase()) {
                                                    SessionManager.AuthManager.clear()
                                                }
                                                hasUserSpecialTexts = false
                                                break
                                            }
                                        }
                                    }
                                }
                            }

                            when {
                                hasUserSpecialTexts -> {

                                    val response = it as CoroutineUtil
                                    uiEvents.postValue(SuccessLogin(response, "phone"))

                                }
                                !hasUserSpecialTexts -> {
                                    val response = it as CoroutineUtil
                                    showErrorMessage(R.string.login_failed)
                                }
                            }

                        }
                    }
                }, onError = {
                    Log.d(tag,it.message.toString())
                    Log.d(TAG, it.message.toString())
                    when {
                        // The match ignores case, and a null message falls to the generic
                        // net_error3 toast. Unlike the handlers in PhoneVerifyVM, there is no
                        // loading state to reset here.
                        it.message?.contains("(No such file or directory)", true) == true -> ToastUtils.showShort(R.string.empty_search)
                        else -> ToastUtils.showShort(R.string.net_error3)
                    }
                }))
    }

    /**
     * The method field records how the login was made, and this class only ever sets it to
     * "phone".
     */
    data class SuccessLogin(val response: CoroutineUtil, val method: String) : BaseEvent()
}
