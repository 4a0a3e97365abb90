/*
 * Searches users by keyword through SearchApiService, with the schedulers chosen by
 * SchedulerProvider. Each outcome becomes a SearchIMUserResult passed to mStates.b. A response may
 * be a single ApiResponse or a Map of them, and the two shapes are judged for success in different
 * ways. A "No Authorization" message in either shape calls SessionManager.logout(). Stream errors
 * pick one of two toast resources from the error text.
 */
package com.calsatra.owohim.business.search

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.network.service.SearchApiService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.ext.subscribeOnNetworkRequest
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class SearchIMVM(private val searchService: SearchApiService,
                 private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    fun search(keyword: String) {
        val observable = searchService.searchUser(keyword).subscribeOnNetworkRequest(schedulerProvider)

        addSubscription(observable.subscribeBy(onError = {
            mStates.b(SearchIMUserResult(null))
            Log.d(tag, it.message ?: "")
            if (it.message?.contains("(No such file or directory)", true) == true) {
                // Only an error message containing "(No such file or directory)", in any case,
                // maps to the empty-search text; any other error, including one with no message,
                // maps to the network-error text.
                ToastUtils.b(R.string.empty_search)
            } else {
                ToastUtils.b(R.string.net_error3)
            }
        }, onNext = {
            if (it is ApiResponse) {
                // Any status other than "success", including null, takes the failure branch.
                when (it.status) {
                    "success" -> mStates.b(SearchIMUserResult(it as SearchUser))
                    else -> {
                        // Both sides are lowercased, so any casing of "No Authorization" logs the
                        // session out.
                        if (it.message.toLowerCase() == "No Authorization".toLowerCase()) {
                            SessionManager.logout()
                        }
                        // throws if the response is not a SearchUser
                        it as SearchUser
                        mStates.b(SearchIMUserResult(null))
                    }
                }
            } else if (it is Map<*, *>) {
                // success ends true only if at least one value is an ApiResponse and every
                // ApiResponse met before a failure has status "success". For example, [success,
                // success] gives true, while [success, failed, success] stops at the failed entry
                // and gives false. An empty map, or one with no ApiResponse values, also gives
                // false.
                var success = false
                loop@ for ((_, value) in it) {
                    if (value !is ApiResponse) {
                        continue
                    }
                    when (value.status) {
                        "success" -> {
                            success = true
                            continue@loop
                        }
                    }
                    if (value.message.toLowerCase() == "No Authorization".toLowerCase()) {
                        SessionManager.logout()
                    }
                    // the first failed entry decides the result
                    success = false
                    break
                }
                if (success) {
                    mStates.b(SearchIMUserResult(it as SearchUser))
                } else {
                    // throws if the response is not a SearchUser
                    it as SearchUser
                    mStates.b(SearchIMUserResult(null))
                }
            }
        }))

    }

    data class SearchIMUserResult(var bo: SearchUser?) : ViewState()

}
