/*
 * Loads feed and home-page data from CommonApi and publishes each outcome into mutableState for
 * observers. Each loader runs its request on the scheduler provider, wraps it in loading start and
 * end callbacks, and handles either a single BaseResponse or a map of responses. A successful feed
 * becomes an AnyListResult tagged "getHpTab" holding the list, the first nearby index and the
 * display alignment. A successful page becomes one tagged "getFirstPage". Failed statuses post
 * AnyErrorResult and open the auth dialog on a No Authorization message, while stream errors also
 * show a toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.DynamicFeedResponse
import com.calsatra.response.FirstPageResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.CommonApi
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.AuthPrompt
import com.calsatra.util.rx.SchedulerProvider

class NewPostVM(
    private val generalService: CommonApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Fetches the dynamic feed and posts one result tagged "getHpTab" per emission: AnyListResult
     * on success, AnyErrorResult otherwise.
     */
    fun loadHpTab() {
        // The loading end callback is attached with doFinally, so it runs after success, error or
        // disposal alike and pairs with the start callback in every case.
        generalService.getDynamicFeed()
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribe({
                // The service may emit a single BaseResponse or a map of responses; any other type
                // matches no branch and posts nothing.
                when (it) {
                    is BaseResponse -> {
                        when (it.status) {
                            "success" -> (it as DynamicFeedResponse).run {
                                mutableState.value = AnyListResult(
                                    resultList = dynamicFeed,
                                    apiTag = "getHpTab",
                                    int1 = (dynamicFeed ?: emptyList()).run {
                                        // Index of the first nearby item, or -1 when no item is
                                        // nearby or the feed is null; e.g. items [plain, nearby,
                                        // nearby] give 1.
                                        indexOfFirst { it.isNearby() }
                                    },
                                    str1 = displayAlignment ?: ""
                                )
                            }
                            else -> run {
                                // The message is matched case-insensitively, so "NO AUTHORIZATION"
                                // also opens the auth dialog; the error result is posted whether
                                // or not the dialog shows.
                                when {
                                    (it.msg?.lowercase() == "No Authorization".lowercase()) && true ->
                                        AuthPrompt.showAuthDialog()
                                }
                                (it as DynamicFeedResponse).run {
                                    mutableState.value = AnyErrorResult(null, "getHpTab")
                                }
                            }
                        }
                    }
                    is Map<*, *> -> {
                        // Succeeds only if the map holds at least one response and every response in it succeeded
                        var allSuccess = false
                        // Values that are not BaseResponse are skipped and do not change the
                        // outcome. The loop stops at the first failed status, so only that
                        // response can open the auth dialog and later ones are never checked.
                        for ((_, value) in it) {
                            if (value !is BaseResponse) continue
                            if (value.status == "success") {
                                allSuccess = true
                                continue
                            }
                            value.run {
                                when {
                                    msg?.lowercase() == "No Authorization".lowercase() ->
                                        AuthPrompt.showAuthDialog()
                                }
                            }
                            allSuccess = false
                            break
                        }
                        // The feed is the first DynamicFeedResponse in the map's iteration order;
                        // if every status succeeded but no such value exists, the else branch
                        // still posts an error.
                        val feed = it.values.filterIsInstance<DynamicFeedResponse>().firstOrNull()
                        when {
                            allSuccess && feed != null -> feed.run {
                                mutableState.value =
                                    AnyListResult(
                                        resultList = dynamicFeed,
                                        apiTag = "getHpTab",
                                        int1 = (dynamicFeed ?: emptyList()).run {
                                            indexOfFirst { it.isNearby() }
                                        },
                                        str1 = displayAlignment ?: ""
                                    )
                            }
                            else -> run {
                                mutableState.value = AnyErrorResult(null, "getHpTab")
                            }
                        }
                    }
                }
            }, {
                // Stream errors post their message, or an empty one if it is null, and then pick a
                // toast. Messages containing "(No such file or directory)" in any case show
                // empty_search, and all others show net_error3.
                mutableState.value = AnyErrorResult(it.message ?: "", "getHpTab")
                when {
                    it.message?.contains("(No such file or directory)", true) == true ->
                        ToastUtils.showShort(R.string.empty_search)
                    else -> ToastUtils.showShort(R.string.net_error3)
                }
            })
            .let { addDisposable(it) }
    }

    /**
     * Same flow as loadHpTab for the home-properties call, but a success passes the whole
     * FirstPageResponse to AnyListResult as resultT under the tag "getFirstPage".
     */
    fun loadFirstPage() {
        generalService.getHomeProperties()
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribe({
                when (it) {
                    is BaseResponse -> {
                        when (it.status) {
                            "success" -> mutableState.value =
                                AnyListResult(resultT = it as FirstPageResponse, apiTag = "getFirstPage")
                            else -> run {
                                when {
                                    (it.msg?.lowercase() == "No Authorization".lowercase()) && true ->
                                        AuthPrompt.showAuthDialog()
                                }
                                (it as FirstPageResponse).run {
                                    mutableState.value = AnyErrorResult(null, "getFirstPage")
                                }
                            }
                        }
                    }
                    is Map<*, *> -> {
                        // Succeeds only if the map holds at least one response and every response in it succeeded
                        var allSuccess = false
                        for ((_, value) in it) {
                            if (value !is BaseResponse) continue
                            if (value.status == "success") {
                                allSuccess = true
                                continue
                            }
                            value.run {
                                when {
                                    msg?.lowercase() == "No Authorization".lowercase() ->
                                        AuthPrompt.showAuthDialog()
                                }
                            }
                            allSuccess = false
                            break
                        }
                        // Picks the first FirstPageResponse value; a map whose responses all
                        // succeeded but holds none still yields the error result.
                        val page = it.values.filterIsInstance<FirstPageResponse>().firstOrNull()
                        when {
                            allSuccess && page != null -> mutableState.value =
                                AnyListResult(resultT = page, apiTag = "getFirstPage")
                            else -> run {
                                mutableState.value = AnyErrorResult(null, "getFirstPage")
                            }
                        }
                    }
                }
            }, {
                // Mirrors the loadHpTab error handling and toast choice, tagged "getFirstPage"
                // instead.
                mutableState.value = AnyErrorResult(it.message ?: "", "getFirstPage")
                when {
                    it.message?.contains("(No such file or directory)", true) == true ->
                        ToastUtils.showShort(R.string.empty_search)
                    else -> ToastUtils.showShort(R.string.net_error3)
                }
            })
            .let { addDisposable(it) }
    }
}
