/*
 * Fetches one page of subscribed articles from the subscription API and turns the reply into state
 * for observers. The request runs on the provider's schedulers with loading signalled around it.
 * Each emission is handled by its shape: either a single BaseResponse, or a map whose values
 * include BaseResponse objects. A success yields a list result with the articles and the reply's
 * lastPostTime. Any other status, a thrown error or a failing map entry yields an error result,
 * and a "No Authorization" message also opens the auth prompt.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.SubscriptionApi
import com.calsatra.api.BaseResponse
import com.calsatra.response.SubscribeResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

class SubscribeVM(
    private val subscribeService: SubscriptionApi,
    private val schedulerProvider: SchedulerProvider,
) : BaseViewModel() {


    /**
     * Every outcome is published under the key "getArticles", so observers tell success from
     * failure by the result type, not by the key.
     * limit is the number of rows the list already shows (the screen passes adapter.items.size),
     * so it goes out as the page's offset.
     */
    fun loadSubscriptions(limit: Int, lastPostTime: String) {

        // doOnSubscribe marks loading as the request starts, and doFinally runs after completion,
        // error or disposal, so the loading end follows on each of those paths.
        autoClear(subscribeService.getSubscribe(offset = limit, lastPostTime = lastPostTime)
            .applySchedulers(schedulerProvider = schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onError = {
                    mutableState.value = AnyErrorResult(apiTag = "getArticles")

                    val netErrorMsg = it.message
                    if (netErrorMsg != null && netErrorMsg.contains("(No such file or directory)", ignoreCase = true)) {

                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                },
                onNext = {
                    when (it) {
                        is BaseResponse -> {
                            when (it.status) {
                                "success" -> {
                                    val responseData = it as SubscribeResponse

                                    mutableState.value = AnyListResult(
                                        apiTag = "getArticles",
                                        resultList = responseData.articles,
                                        str1 = responseData.lastPostTime ?: "",
                                    )
                                }

                                else -> {
                                    // Both sides are lowercased with the default locale, so "NO
                                    // AUTHORIZATION" also opens the prompt. A null msg skips it,
                                    // and the error state is set either way.
                                    if (it.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    it as SubscribeResponse
                                    mutableState.value = AnyErrorResult(apiTag = "getArticles")
                                }
                            }
                        }

                        is Map<*, *> -> {
                            // flag starts false, so an empty map, or one with no BaseResponse
                            // values, falls through to the error result.
                            var flag = false
                            for ((_, value) in it) {
                                if (value is BaseResponse) {
                                    // Scanning stops at the first non-success entry, so flag is
                                    // true only if at least one BaseResponse was seen and every
                                    // one seen succeeded; for values {a: success, b: failed}, flag
                                    // ends false at b.
                                    when (value.status) {
                                        "success" -> {
                                            flag = true
                                        }

                                        else -> {
                                            if (value.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                                                AuthPrompt.showAuthDialog()
                                            }
                                            flag = false
                                            break
                                        }
                                    }
                                }
                            }
                            when (flag) {
                                true -> {
                                    // The articles come from the first map value, in iteration
                                    // order, that is a SubscribeResponse.
                                    val responseData = it.values.filterIsInstance<SubscribeResponse>().first()

                                    mutableState.value = AnyListResult(
                                        apiTag = "getArticles",
                                        resultList = responseData.articles,
                                        str1 = responseData.lastPostTime ?: ""
                                    )
                                }

                                false -> {
                                    mutableState.value = AnyErrorResult(apiTag = "getArticles")
                                }
                            }
                        }
                    }

                }
            ))
    }
}
