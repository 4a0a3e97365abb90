/*
 * Drives the phone-registration screen's two network calls, registering an account and checking an
 * SMS code, and turns each result into a UI event plus a loading-indicator state. Each method
 * posts GifLoadingState(true) and runs the UserService call through RxUtils.applySchedulers with
 * the injected schedulerProvider. It also passes the subscription to addSubscription. A result is
 * either a single ApiResponse, judged by its status string, or a Map whose ApiResponse values are
 * scanned the same way. A "No Authorization" message on a failed response clears
 * SessionManager.AuthManager before the failure event is posted, and the loading flag goes back to
 * false after the event.
 */
package com.calsatra.ui.auth.register

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.response.ApiResponseWrapper
import com.calsatra.response.RegisterResponse
import com.calsatra.domain.service.UserService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import java.util.HashMap

class PhoneVerifyVM internal constructor(private val userService: UserService, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    val tag: String = "PhoneVerifyVM"

    /**
     * The map is handed unchanged to userService.register. On a "success" status the response is
     * cast to RegisterResponse and delivered as SuccessRegistration. Otherwise its reason is
     * logged and FailRegistration(200) is posted.
     */
    fun register(map: HashMap<String, String>) {
        // This is posted before subscribing, so the indicator shows while the request runs. The
        // success, failure and error paths below all post false. A result that is neither an
        // ApiResponse nor a Map matches no branch, so it posts nothing and leaves the indicator
        // showing.
        uiStates.postValue(GifLoadingState(true))
        addSubscription(
                RxUtils.applySchedulers(userService.register(map), schedulerProvider)
                        .subscribeBy(onSuccess = {
                            when (it) {
                                is ApiResponse -> {
                                    when {
                                        // Only the exact lowercase string "success" counts. Any
                                        // other status, including "SUCCESS", falls to the failure
                                        // branch.
                                        it.status == "success" -> {
                                            val response = it as RegisterResponse
                                            uiEvents.postValue(SuccessRegistration(response))
                                            uiStates.postValue(GifLoadingState(false))
                                        }
                                        else -> {
                                            // Both sides are lowercased, so the check ignores
                                            // case: "no authorization" and "NO AUTHORIZATION" both
                                            // clear the stored auth session.
                                            if (it.message.lowercase() == "No Authorization".lowercase() && true) {
                                                SessionManager.AuthManager.clear()
                                            }
                                            val response = it as RegisterResponse
                                            Log.d(tag, "Register Fail: ${response.reason}")
                                            // The failure event carries only the fixed number 200,
                                            // so the server's reason reaches the log but not the
                                            // UI.
                                            uiEvents.postValue(FailRegistration(200))
                                            uiStates.postValue(GifLoadingState(false))
                                        }
                                    }
                                }

                                is Map<*, *> -> {
                                    // A map response counts as a success only if its ApiResponse entries all succeeded
                                    var hasUserSpecialTexts = false

                                    // Entries whose value is not an ApiResponse are skipped. The
                                    // flag turns true on a success, and the loop stops at the
                                    // first failure, so the result counts as a success only if at
                                    // least one ApiResponse value is present and no failed one is
                                    // reached. For example, {a: success, b: failed} ends false. An
                                    // empty map also ends false.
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
                                                        // Stopping here keeps the flag false even if later
                                                        // entries would have succeeded.
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    when {
                                        hasUserSpecialTexts -> {
                                            val response = it as RegisterResponse
                                            uiEvents.postValue(SuccessRegistration(response))
                                            uiStates.postValue(GifLoadingState(false))

                                        }
                                        // This acts as an else, since the flag is a plain Boolean
                                        // and one of the two branches always runs.
                                        !hasUserSpecialTexts -> {
                                            val response = it as RegisterResponse
                                            Log.d(tag, "Register Fail: ${response.reason}")
                                            uiEvents.postValue(FailRegistration(200))
                                            uiStates.postValue(GifLoadingState(false))
                                        }
                                    }

                                }
                            }
                        }, onError = {
                            Log.d(tag, it.message.toString())
                            uiStates.postValue(GifLoadingState(false))
                            Log.d(TAG, it.message.toString())
                            when {
                                // The match on "(No such file or directory)" ignores case and
                                // picks the empty_search toast. Any other error, including one
                                // with a null message, gets net_error3.
                                it.message?.contains("(No such file or directory)", true) == true  -> ToastUtils.showShort(R.string.empty_search)
                                else -> ToastUtils.showShort(R.string.net_error3)
                            }
                        })
        )
    }

    /**
     * The code and phone go to userService.verifyCode with the fixed third argument "register".
     * Both outcomes carry the response, cast to ApiResponseWrapper, in SuccessSendSMS or
     * FailSendSMS. This differs from register, which sends only a number on failure.
     */
    fun verifyCode(code: String, phone: String) {
        uiStates.postValue(GifLoadingState(true))
        addSubscription(
                RxUtils.applySchedulers(userService.verifyCode(code, phone,"register"), schedulerProvider)
                        .subscribeBy(onSuccess = {
                            when (it) {
                                is ApiResponse -> {
                                    when {
                                        it.status == "success" -> {
                                            val response = it as ApiResponseWrapper
                                            uiEvents.postValue(SuccessSendSMS(response))
                                            uiStates.postValue(GifLoadingState(false))
                                        }
                                        else -> {
                                            // This uses the same case-insensitive check as
                                            // register and runs before the failure event is
                                            // posted.
                                            if (it.message.lowercase() == "No Authorization".lowercase() && true) {
                                                SessionManager.AuthManager.clear()
                                            }
                                            val response = it as ApiResponseWrapper
                                            uiEvents.postValue(FailSendSMS(response))
                                            uiStates.postValue(GifLoadingState(false))
                                        }
                                    }
                                }

                                is Map<*, *> -> {
                                    // A map response counts as a success only if its ApiResponse entries all succeeded
                                    var hasUserSpecialTexts = false

                                    // This is the same scan as in register: a failed ApiResponse
                                    // value stops the loop and forces the failure branch, and a
                                    // map without ApiResponse values also fails.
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
                                            val response = it as ApiResponseWrapper
                                            uiEvents.postValue(SuccessSendSMS(response))
                                            uiStates.postValue(GifLoadingState(false))

                                        }
                                        !hasUserSpecialTexts -> {
                                            val response = it as ApiResponseWrapper
                                            uiEvents.postValue(FailSendSMS(response))
                                            uiStates.postValue(GifLoadingState(false))
                                        }
                                    }

                                }
                            }
                        }, onError = {
                            Log.d(tag, it.message.toString())
                            uiStates.postValue(GifLoadingState(false))
                            Log.d(TAG, it.message.toString())
                            when {
                                it.message?.contains("(No such file or directory)", true) == true -> ToastUtils.showShort(R.string.empty_search)
                                else -> ToastUtils.showShort(R.string.net_error3)
                            }
                        })
        )
    }

    data class SuccessRegistration(val response: RegisterResponse) : BaseEvent()
    /**
     * The number is private, so observers can tell this event apart by type and equality but
     * cannot read the value.
     */
    data class FailRegistration(private val response: Int) : BaseEvent()
    /**
     * isShowLoading is a var, so a posted state object can still be changed after observers
     * receive it.
     */
    data class GifLoadingState(var isShowLoading: Boolean) : ViewState()

    /**
     * The type is declared as ApiResponse. verifyCode passes its ApiResponseWrapper cast here,
     * which compiles only because ApiResponseWrapper is a subtype of it.
     */
    data class SuccessSendSMS(val response: ApiResponse) : BaseEvent()
    data class FailSendSMS(val response: ApiResponse) : BaseEvent()
}
