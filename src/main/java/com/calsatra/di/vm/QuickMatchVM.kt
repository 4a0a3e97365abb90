/*
 * Fetches the top-five pets from PetMatchingApi and publishes the outcome as GetTopFiveResult on
 * mutableState. It uses the same scheduler, loading-hook and autoClear chain as the search view
 * model. Unlike those searches, a failed call and a non-success single reply also publish a
 * result, with a null response, besides any toast or auth dialog.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.TopFiveResponse
import com.calsatra.api3.PetMatchingApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class QuickMatchVM(private val matchService: PetMatchingApi,
                   private val schedulerProvider: SchedulerProvider): BaseViewModel() {
    /**
     * A null response marks that there is nothing to show, either after an error or after a
     * non-success reply.
     */
    data class GetTopFiveResult(val response: TopFiveResponse?): ToastState()

    fun fetchTopFive() {
        matchService.getTopFivePets()
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(onError = {
                    mutableState.value = GetTopFiveResult(null)
                    if(it.message?.contains("(No such file or directory)", true) == true) {
                        // Same error-message test as the searches; the null result above is
                        // published before either toast.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }

                }, onNext = { response ->
                    when(response) {
                        is BaseResponse -> {
                            // Exact, case-sensitive comparison with "success"; anything else is
                            // handled as a failure.
                            when(response.status) {
                                "success" -> {
                                    val response = response as TopFiveResponse
                                    mutableState.value = GetTopFiveResult(response)
                                }
                                else -> {
                                    val err_msg = response.msg?.lowercase()
                                    val no_auth = "No Authorization".lowercase()
                                    if(err_msg == no_auth) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    val response = response as TopFiveResponse
                                    // Every non-success single reply ends here with a null result,
                                    // whether or not the auth dialog was shown.
                                    mutableState.value = GetTopFiveResult(null)
                                }

                            }
                        }
                        is Map<*, *> -> {
                            // True only when some BaseResponse value succeeds before any value
                            // fails, as in the search view model.
                            var show_loader = false
                            run lit@{
                                response.forEach { (_, v) ->
                                    if(v is BaseResponse) {
                                        when(v.status) {
                                            "success" -> {
                                                show_loader = true
                                            }
                                            else -> {
                                                val err_msg = v.msg?.lowercase()
                                                val no_auth = "No Authorization".lowercase()
                                                if(err_msg == no_auth) {
                                                    AuthPrompt.showAuthDialog()
                                                }
                                                // any failed entry discards earlier successes
                                                show_loader = false
                                                return@lit
                                            }
                                        }
                                    }
                                }
                            }
                            if(show_loader) {
                                // Takes the first map value that is a TopFiveResponse, in
                                // iteration order. If the successes were all of other BaseResponse
                                // types, the published response is null. Example: values {a: other
                                // success, b: TopFiveResponse success} yield b.
                                val response = response.values.filterIsInstance<TopFiveResponse>().firstOrNull()
                                mutableState.value = GetTopFiveResult(response)
                            } else {
                                val response = response as TopFiveResponse
                                mutableState.value = GetTopFiveResult(null)
                            }
                        }
                    }
                })
                .autoClear()
    }
}
