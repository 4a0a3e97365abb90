/*
 * Runs a paged search of a given type and posts either a SearchAllResult or an AnyErrorResult with
 * an empty message to the inherited mutableState. A successful reply first updates the follow
 * cache through FollowManager for any returned users and then posts the result. Errors also show a
 * toast chosen from the error text.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api3.ApiService
import com.calsatra.api3.SearchApi
import com.calsatra.api.BaseResponse
import com.calsatra.response.SearchResponse
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

class SearchVM(
    private val searchService: SearchApi,
    private val userService: ApiService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * searchType comes first here but second in the service call. By default, searching starts at
     * offset 0 with 20 items, and the loading hooks get true where the invite screen passes false.
     */
    fun search(searchType: String, keyword: String = "", offset: Int = 0, limit: Int = 20) {
        searchService.search(keyword, searchType, offset, limit)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onNext = { result ->
                    if (result is BaseResponse) {
                        if (result.status == "success") {
                            val searchResponse = result as SearchResponse
                            // 更新当前关注状态
                            searchResponse.users?.takeIf { it.isNotEmpty() }
                                ?.also { FollowManager.removeFollowStates(it) }
                            // The follow cache is updated before the state is posted, so observers
                            // read users after their follow states change. A null or empty list
                            // skips it.
                            mutableState.value = SearchAllResult(searchResponse, searchType, keyword)
                        } else if (result.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            // 无效的token，需要重新登录
                            AuthPrompt.showAuthDialog()
                            // An authorization failure shows the re-login dialog and then posts
                            // the same error state as any other failure.
                            mutableState.value = AnyErrorResult("")
                        } else {
                            mutableState.value = AnyErrorResult("")
                        }
                    } else if (result is Map<*, *>) {
                        // Succeeds only if at least one response succeeded and none failed
                        var allSuccess = false
                        // A map with no BaseResponse values ends as AnyErrorResult, and so does a
                        // map with any failed entry, or one holding no SearchResponse.
                        for ((_, response) in result) {
                            if (response is BaseResponse) {
                                if (response.status == "success") {
                                    allSuccess = true
                                    continue
                                } else if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                                    // 无效的token，需要重新登录
                                    AuthPrompt.showAuthDialog()
                                }
                                allSuccess = false
                                break
                            }
                        }
                        // This is picked separately from the loop, as the first SearchResponse in
                        // iteration order, even if it is not the entry that set the flag.
                        val searchResponse = result.values.filterIsInstance<SearchResponse>().firstOrNull()
                        if (allSuccess && searchResponse != null) {
                            // 更新当前关注状态
                            searchResponse.users?.takeIf { it.isNotEmpty() }
                                ?.also { FollowManager.removeFollowStates(it) }
                            mutableState.value = SearchAllResult(searchResponse, searchType, keyword)
                        } else {
                            mutableState.value = AnyErrorResult("")
                        }
                    }
                },
                onError = {
                    mutableState.value = AnyErrorResult("")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        // The error state is posted before the toast. A message containing the
                        // phrase, ignoring case, gets the empty-search text, and everything else
                        // gets the network error text.
                        ToastUtils.showShort(R.string.empty_search)
                    } else ToastUtils.showShort(R.string.net_error3)
                }
            )
            .autoClear()
    }

    /**
     * type and keyword are carried along so observers can match a result to the query that
     * produced it.
     */
    data class SearchAllResult(val resp: SearchResponse, val type: String, val keyword: String) : ToastState()
}
