/*
 * Sends one search request per call through SearchApi, with the endpoint string chosen from a
 * numeric type, and posts a ViewState on mStates for the screen. A BaseResponse reply becomes
 * SearchResult when its status is "success" and SearchFailResult otherwise. A Map reply is checked
 * entry by entry. Any failure message equal to "No Authorization", ignoring case, first calls
 * AuthManager.onNoAuthorization. A stream error posts SearchFailResult and then shows a toast.
 */
package com.calsatra.ui.search

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.api3.ApiService
import com.calsatra.api3.SearchApi
import com.calsatra.response.SearchResponse
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager.AuthManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider

class SearchVM(private val searchService: SearchApi,
               private val userService: ApiService,
               private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    // type: 0 hashtags, 1 posts, 2 users
    fun search(isRefresh: Boolean, type: Int, page: Int, keyword: String) {
        // Any type other than 0, 1 or 2 falls back to the user search, and the post search takes
        // no page; for example, type 2 with page 0 asks for "user" page 0.
        val request = when (type) {
            2 -> searchUsers(keyword, page)
            1 -> searchPosts(keyword)
            0 -> searchHashtags(keyword, page)
            else -> searchUsers(keyword, page)
        }

        // The subscription is handed to addSubscription, so BaseViewModel holds it.
        addSubscription(request.applySchedulers(schedulerProvider).subscribe({
            when (it) {
                is BaseResponse -> {
                    when (it.status) {
                        "success" -> mStates.value = (SearchResult(isRefresh, it as SearchResponse, type, keyword))
                        else -> {
                            // The message is compared in lowercase; a null msg fails the check and
                            // skips the auth call.
                            if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                AuthManager.onNoAuthorization()
                            }
                            it as SearchResponse
                            mStates.value = (SearchFailResult(""))
                        }
                    }
                }

                is Map<*, *> -> {
                    // 1 once a response succeeded; back to 0 as soon as one fails
                    var isSuccess = 0
                    // Entries that are not BaseResponse leave isSuccess unchanged. An empty map,
                    // or one with no BaseResponse entry, stays 0 and posts a failure. Success
                    // needs at least one successful entry before any failing one.
                    loop@ for ((_, value) in it) {
                        if (value is BaseResponse) {
                            when (value.status) {
                                "success" -> isSuccess = 1
                                else -> {
                                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                        AuthManager.onNoAuthorization()
                                    }
                                    isSuccess = 0
                                    break@loop
                                }
                            }
                        }
                    }

                    when (isSuccess) {
                        1 -> mStates.value = (SearchResult(isRefresh, it as SearchResponse, type, keyword))
                        0 -> {
                            it as SearchResponse
                            mStates.value = (SearchFailResult(""))
                        }
                    }
                }

            }
        }, {
            // The failure state is posted before the toast. A message containing "(No such file or
            // directory)" in any case gets the empty-search toast, and any other error gets the
            // network toast.
            mStates.value = (SearchFailResult(""))
            Log.d(tag, it.message ?: "")
            when {
                it.message?.contains("(No such file or directory)", true) == true -> {
                    ToastUtils.showShort(R.string.empty_search)
                }
                else -> {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }
        }))
    }

    private fun searchUsers(keyword: String, page: Int) = searchService.search(keyword, "user", page)
    private fun searchPosts(keyword: String) = searchService.search(keyword, "post")
    private fun searchHashtags(keyword: String, page: Int) = searchService.search(keyword, "hashtag", page)

    data class SearchResult(val isRefresh: Boolean, val resp: SearchResponse, val type: Int, val keyword: String) : ViewState()
    /**
     * This class always creates it with postID "".
     */
    data class SearchFailResult(val postID: String) : ViewState()
}
