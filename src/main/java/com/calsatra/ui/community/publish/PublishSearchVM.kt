/*
 * Runs the publish screen's searches for users or pets and for hashtags, and turns successful
 * replies into ViewState values on mStates. Both search methods subscribe to a service Observable
 * whose item is either one ApiResponse or a Map of responses. A success becomes
 * GetSearchUserResult or GetSearchHashTagResult, and a No Authorization message logs the session
 * out. A stream error only shows a toast. The JvmName overload picks one of the two searches by
 * whether a group is given, and each subscription is handed to addSubscription.
 */
package com.calsatra.ui.community.publish

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.api3.CommonApi
import com.calsatra.api3.SearchApi
import com.calsatra.response.SearchResponse
import com.calsatra.response.SearchUserOrPetResponse
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class PublishSearchVM(private val generalService: CommonApi,
                      private val searchService: SearchApi,
                      private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    data class GetSearchUserResult(val result: SearchUserOrPetResponse) : ViewState()
    data class GetSearchHashTagResult(val result: SearchResponse) : ViewState()

    fun searchUsers(page :Int,searchType:String,keyword : String,pageSize:Int){
        /**
         * The item type is left open because the service may emit one ApiResponse or a Map of
         * several; the when below handles only those two shapes and ignores anything else.
         */
        val single: Observable<out Any> = generalService.search(keyword, searchType, page,pageSize)
        /**
         * A success status casts the whole reply to SearchUserOrPetResponse. Any other status acts
         * only when msg equals no authorization in any letter case, since both sides are
         * lowercased; otherwise nothing is posted.
         */
        addSubscription(single.applySchedulers(schedulerProvider).subscribeBy(onNext = {
            when(it){
                is ApiResponse -> when(it.status){
                    "success" -> mStates.setValue(GetSearchUserResult(it as SearchUserOrPetResponse))
                    else -> when (it.msg.lowercase()) {
                        "No Authorization".lowercase() -> {
                            SessionManager.AuthManager.logout()
                        }
                    }
                }
                is Map<*, *> -> {
                    // a failed entry stops the scan and drops the result
                    var canGetResult = false
                    // Only ApiResponse values vote: a success sets the flag, other value types
                    // leave it as it is, and the first failure clears it and breaks. For example,
                    // {a: success, b: failed} posts nothing, and {a: success, b: a list} posts. An
                    // empty map posts nothing because the flag starts false.
                    loop@ for (item in it.entries) {
                        val response = item.value
                        when (response) {
                            is ApiResponse -> when (response.status) {
                                "success" -> canGetResult = true
                                else -> {
                                    when (response.msg!!.lowercase()) {
                                        "No Authorization".lowercase() -> {
                                            SessionManager.AuthManager.logout()
                                        }
                                    }
                                    // Clearing here cancels a success seen in an earlier entry.
                                    canGetResult = false
                                    break@loop
                                }
                            }
                        }
                    }
                    if (canGetResult) {
                        // Only the first SearchUserOrPetResponse among the values is posted; if no
                        // value has that type, a set flag still posts nothing.
                        it.values.filterIsInstance<SearchUserOrPetResponse>().firstOrNull()?.let { r -> mStates.setValue(GetSearchUserResult(r)) }
                    }

                }
            }
        }, onError = {
            Log.d(tag, "${it.message}")
            when (it.message?.contains("(No such file or directory)",true) == true) {
                // A message containing (No such file or directory), in any case, is shown as an
                // empty search; every other error gets the network error toast.
                true -> ToastUtils.showShort(R.string.empty_search)
                else -> ToastUtils.showShort(R.string.net_error3)
            }
        }))

    }

    /**
     * Same flow as searchUsers but against searchService. The defaults are page 0, type hashtag,
     * an empty keyword and a page size of 20.
     */
    fun searchHashTags(page :Int= 0,countType:String="hashtag",keyword : String = "",pageSize:Int=20){
        val single: Observable<out Any> = searchService.search(keyword, countType,page,pageSize)
        addSubscription(single.applySchedulers(schedulerProvider).subscribeBy(onNext = {
            when(it){
                is ApiResponse -> when(it.status){
                    "success" -> mStates.setValue(GetSearchHashTagResult(it as SearchResponse))
                    else -> when (it.msg.lowercase()) {
                        "No Authorization".lowercase() -> {
                            SessionManager.AuthManager.logout()
                        }
                    }
                }
                is Map<*, *> -> {
                    // a failed entry stops the scan and drops the result
                    var canGetResult = false
                    loop@ for (item in it.entries) {
                        val response = item.value
                        when (response) {
                            is ApiResponse -> when (response.status) {
                                "success" -> canGetResult = true
                                else -> {
                                    when (response.msg!!.lowercase()) {
                                        "No Authorization".lowercase() -> {
                                            SessionManager.AuthManager.logout()
                                        }
                                    }
                                    canGetResult = false
                                    break@loop
                                }
                            }
                        }
                    }
                    if (canGetResult) {
                        // Here the first SearchResponse value is posted as GetSearchHashTagResult.
                        it.values.filterIsInstance<SearchResponse>().firstOrNull()?.let { r -> mStates.setValue(GetSearchHashTagResult(r)) }
                    }

                }
            }
        }, onError = {
            Log.d(tag, "${it.message}")
            when (it.message?.contains("(No such file or directory)",true) == true) {
                true -> ToastUtils.showShort(R.string.empty_search)
                else -> ToastUtils.showShort(R.string.net_error3)
            }
        }))

    }

    /**
     * The picker's form of the call: group "user" pages users, no group pages hashtags
     * (GetSearchHashTagResult). num is the offset, limit the page size.
     */
    @JvmName("searchForPicker")
    fun searchUsers(num: Int, group: String? = null, keyword: String, limit: Int) =
        if (group == null) searchHashTags(num, "hashtag", keyword, limit) else searchUsers(num, group, keyword, limit)
}
