/*
 * Drives phone registration: sendSms requests a verification code for the "register" purpose, and
 * registerUser submits the registration form map. Each call posts GifLoadingState(true) before
 * subscribing and GifLoadingState(false) on each path that ends the request, apart from the
 * loading hooks, which are passed false. Outcomes go out as success or failure events through
 * mutableEvent. Network errors are only logged and toasted. Each call accepts a single response or
 * a map of responses, and it treats a map as successful only when the map is non-empty and every
 * response in it succeeded.
 */
package com.calsatra.di.vm

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.RegisterResponse
import com.calsatra.response.VerifyCodeResponse
import com.calsatra.api3.ApiService
import com.calsatra.ui.EmptyState
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import java.util.Locale

class PhoneVerifyVM(
    private val userService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Used as the tag for the failure and error log lines below.
     */
    override val tag = "PhoneVerifyVM"
    /**
     * Events for sendSms; each carries a response, which for a map result is one response chosen
     * from the map.
     */
    data class SuccessSendSMS(val response: BaseResponse) : EmptyState()
    data class FailSendSMS(val response: BaseResponse) : EmptyState()
    data class SuccessRegistration(val response: RegisterResponse) : EmptyState()
    /**
     * Carries only a number; registerUser passes 200 on every failure, so the event itself holds
     * no failure message.
     */
    data class FailRegistration(private val response: Int) : EmptyState()
    /**
     * Posted through mutableState rather than mutableEvent: true before each request, false once
     * it ends.
     */
    data class GifLoadingState(var isShowLoading: Boolean) : ToastState()


    /**
     * On a failed response the server message goes only to the log, not to a toast.
     */
    fun registerUser(map: HashMap<String, String>) {
        mutableState.value = GifLoadingState(true)
        addDisposable(
            userService.register(map).applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribe({ response ->
                    when (response) {
                        is BaseResponse -> {
                            if (response.status!="success") {
                                if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase())
                                    AuthPrompt.showAuthDialog()
                                response as RegisterResponse
                                Log.d(tag, "Register Fail: ${response.msg}")
                                mutableEvent.value = FailRegistration(200)
                                mutableState.value = GifLoadingState(false)
                            } else {
                                response as RegisterResponse
                                mutableEvent.value = SuccessRegistration(response)
                                mutableState.value = GifLoadingState(false)
                            }
                        }

                        is Map<*, *> -> {
                            // values that are not responses are skipped; an empty result counts as failure
                            val responses = response.values.filterIsInstance<BaseResponse>()
                            // all() stops at the first failing response, so only that response can
                            // open the auth dialog.
                            val isAllSuccess = responses.isNotEmpty() && responses.all {
                                if (it.status == "success") true else {
                                    if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase())
                                        AuthPrompt.showAuthDialog()
                                    false
                                }
                            }
                            // Success also needs a RegisterResponse among the values. A map whose
                            // responses all succeeded but which holds no RegisterResponse still
                            // yields FailRegistration, and its log line prints null because no
                            // response failed.
                            val registered = responses.filterIsInstance<RegisterResponse>().firstOrNull()
                            if (isAllSuccess && registered != null) {
                                mutableEvent.value = SuccessRegistration(registered)
                                mutableState.value = GifLoadingState(false)
                            } else {
                                Log.d(tag, "Register Fail: ${responses.firstOrNull { it.status != "success" }?.msg}")
                                mutableEvent.value = FailRegistration(200)
                                mutableState.value = GifLoadingState(false)
                            }
                        }
                    }

                }, {
                    // Errors post no event, so an observer waiting for success or failure learns
                    // of the end only through the loading state turning false.
                    Log.d(tag, it.message ?: "")
                    mutableState.value = GifLoadingState(false)
                    if (it.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else
                        ToastUtils.showShort(R.string.net_error3)
                })
        )
    }

    /**
     * code and phone are passed in that order, ahead of the fixed "register" purpose.
     */
    fun sendSms(code: String, phone: String) {
        mutableState.value = GifLoadingState(true)
        addDisposable(
            userService.sendVerifyCode(code, phone, "register").applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribe({ response ->
                    when (response) {
                        is BaseResponse -> {
                            if (response.status!="success") {
                                if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase())
                                    AuthPrompt.showAuthDialog()
                                mutableEvent.value = FailSendSMS(response as VerifyCodeResponse)
                                mutableState.value = GifLoadingState(false)
                            } else {
                                response as VerifyCodeResponse
                                mutableEvent.value = SuccessSendSMS(response)
                                mutableState.value = GifLoadingState(false)
                            }
                        }

                        is Map<*, *> -> {
                            // values that are not responses are skipped; an empty result counts as failure
                            val responses = response.values.filterIsInstance<BaseResponse>()
                            val isAllSuccess = responses.isNotEmpty() && responses.all {
                                if (it.status == "success") true else {
                                    if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase())
                                        AuthPrompt.showAuthDialog()
                                    false
                                }
                            }
                            if (isAllSuccess) {
                                // Prefers the VerifyCodeResponse and otherwise sends the first
                                // response. first() cannot throw here, because isAllSuccess
                                // requires a non-empty list.
                                mutableEvent.value = SuccessSendSMS(
                                    responses.firstOrNull { it is VerifyCodeResponse } ?: responses.first()
                                )
                                mutableState.value = GifLoadingState(false)
                            } else {
                                // A non-empty list that failed holds at least one failed response,
                                // so the fallback only matters for an empty map, where it yields
                                // null. In that case no event is posted and only the loading state
                                // drops.
                                val failed = responses.firstOrNull { it.status != "success" } ?: responses.firstOrNull()
                                if (failed != null)
                                    mutableEvent.value = FailSendSMS(failed)
                                mutableState.value = GifLoadingState(false)
                            }
                        }
                    }

                }, {
                    Log.d(tag, it.message ?: "")
                    mutableState.value = GifLoadingState(false)
                    if (it.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else
                        ToastUtils.showShort(R.string.net_error3)
                })
        )
    }


}
