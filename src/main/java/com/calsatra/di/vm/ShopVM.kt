/*
 * Fetches a mall app ticket through the injected ApiService and publishes the outcome as
 * view-model state. The response may be a single BaseResponse or a Map of responses, and both
 * shapes end in a LoginWMResultState carrying the ticket or null, followed by IdleToastState. The
 * Rx chain runs on the provider's schedulers, shows loading while subscribed, and hides it in
 * doFinally.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api3.ApiService
import com.calsatra.api.BaseResponse
import com.calsatra.response.AppTicketResponse
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * Takes its network service and schedulers from the constructor, so tests can pass in their own
 * SchedulerProvider.
 */
class ShopVM(
    private val userService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    fun loadShops() {
        // Clears any earlier toast state before the request starts.
        mutableState.value = DismissToastState
        userService.loginMallAppTicket()
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onNext = {
                    when (it) {
                        is BaseResponse -> {
                            // Only the exact status "success" counts as success; any other value,
                            // including null, takes the failure branch.
                            when (it.status) {
                                "success" -> {
                                    it as AppTicketResponse
                                    // Observers get the result first, and IdleToastState right
                                    // after it resets the state.
                                    mutableState.value = LoginWMResultState(it)
                                    mutableState.value = IdleToastState
                                }
                                else -> {
                                    // Compares in lower case, so "NO AUTHORIZATION" also opens the
                                    // auth dialog, while a null msg never matches.
                                    val message = it.msg?.lowercase()
                                    val noAuthorization = "No Authorization".lowercase()
                                    if(message == noAuthorization){
                                        AuthPrompt.showAuthDialog()
                                    }
                                    it as AppTicketResponse
                                    // Failure publishes a null ticket, which observers must
                                    // handle.
                                    mutableState.value = LoginWMResultState(null)
                                    mutableState.value = IdleToastState
                                }

                            }
                        }
                        is Map<*, *> -> {
                            // Starts false, so a Map with no BaseResponse values, or an empty Map,
                            // ends as a failure.
                            var flag = false
                            // Stops at the first failed response; only succeeds if none failed
                            loop@ for (entry in it.entries) {
                                val value = entry.value
                                if (value is BaseResponse) {
                                    when (value.status) {
                                        "success" -> {
                                            // A later failed entry can still reset this flag, so a
                                            // Map of {a=success, b=fail} fails.
                                            flag = true
                                        }
                                        else -> {
                                            val message = value.msg?.lowercase()
                                            val noAuthorization = "No Authorization".lowercase()
                                            if(message == noAuthorization){
                                                AuthPrompt.showAuthDialog()
                                            }
                                            flag = false
                                            break@loop
                                        }
                                    }
                                }
                            }
                            when {
                                flag -> {
                                    // Takes the first AppTicketResponse in map order. This can
                                    // still be null when the successful entries are a different
                                    // BaseResponse subtype.
                                    val ticket = it.values.filterIsInstance<AppTicketResponse>().firstOrNull()
                                    mutableState.value = LoginWMResultState(ticket)
                                    mutableState.value = IdleToastState
                                }
                                !flag -> {
                                    mutableState.value = LoginWMResultState(null)
                                    mutableState.value = IdleToastState
                                }
                            }
                        }
                        else -> {

                        }
                    }
                },
                onError = {
                    mutableState.value = LoginWMResultState(null)
                    mutableState.value = IdleToastState
                    val determineWhetherTheServerIsAbnormal =
                        it.message?.contains("(No such file or directory)", true)

                    if (determineWhetherTheServerIsAbnormal == true) {
                        // A message containing "(No such file or directory)", matched ignoring
                        // case, shows the empty_search string instead of the generic network
                        // error.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
            ).autoClear()
    }

    /**
     * Holds the ticket on success, or null on any failed status, failed Map entry or stream error.
     */
    data class LoginWMResultState(val response: AppTicketResponse?) : ToastState()
}
