/*
 * Runs two paged searches, one for owners or pets through CommonApi and one for hashtags through
 * SearchApi, and reports each outcome by assigning a ToastState subclass to mutableState inherited
 * from BaseViewModel. Each call builds an Rx chain: scheduling from the injected
 * SchedulerProvider, LoadingStartConsumer on subscribe, LoadingEndAction on finish, then a
 * subscriber whose disposable is passed to autoClear. The subscriber accepts either one
 * BaseResponse or a Map whose BaseResponse values are checked in iteration order. A failed call
 * only shows a toast, and a non-success reply may only open the auth dialog; neither changes
 * mutableState.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.SearchResponse
import com.calsatra.response.SearchUserOrPetResponse
import com.calsatra.api3.CommonApi
import com.calsatra.api3.SearchApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class PublishSearchVM(private val generalService: CommonApi,
                      private val searchService: SearchApi,
                      private val schedulerProvider: SchedulerProvider) : BaseViewModel() {
    /**
     * State emitted after a successful owner or pet search; it carries the whole response object.
     */
    data class  GetSearchUserResult(val  result: SearchUserOrPetResponse ): ToastState()
    /**
     * State emitted after a successful hashtag search, carrying the whole response.
     */
    data class  GetSearchHashTagResult(val  result: SearchResponse) : ToastState()

    /**
     * 搜索主人或者宠物
     * @param page 页码
     * @param searchType 搜索类型
     * @param keyword 关键词
     */
    fun searchUsers(page: Int, searchType: String, keyword: String, pageSize: Int) {
        /**
         * Arguments are passed in keyword, type, page, size order, which differs from this
         * method's parameter order.
         */
        generalService.search(keyword, searchType, page, pageSize)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(onError = {
                    if(it.message?.contains("(No such file or directory)", true) == true) {
                        // Chosen when the error message contains that text, ignoring case because
                        // the third argument is true; a null message falls through to the generic
                        // network toast.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }, onNext = { response ->
                    when(response) {
                        is BaseResponse -> {
                            // Status is compared exactly and case-sensitively with "success"; any
                            // other value goes to the else branch.
                            when(response.status) {
                                "success" -> {
                                    // The shadowing val narrows the reply to the owner or pet
                                    // response type so it can be wrapped in GetSearchUserResult.
                                    val response = response as SearchUserOrPetResponse
                                    mutableState.value = GetSearchUserResult(response)
                                }
                                else -> {
                                    // Both sides are lowercased and compared for equality, so "NO
                                    // AUTHORIZATION" opens the dialog. A message that only
                                    // contains the phrase does not, and neither does a null msg.
                                    // Other failures are ignored without any toast.
                                    val err_msg = response.msg?.lowercase()
                                    val no_auth = "No Authorization".lowercase()
                                    if(err_msg == no_auth) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // Becomes true only if at least one BaseResponse value succeeds before
                            // any value fails. Values of other types are skipped, so an empty map,
                            // or one with no BaseResponse, leaves it false.
                            var show_loader = false
                            // The lit label lets return@lit leave the whole forEach at the first
                            // failure instead of skipping just one entry. Example: values success,
                            // failure, success stop at the second entry with the flag false.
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
                            // When the flag stayed false, nothing is published for a map reply.
                            if(show_loader) {
                                val response = response as SearchUserOrPetResponse
                                mutableState.value = GetSearchUserResult(response)
                            }
                        }
                    }
                })
                .autoClear()
    }

    /**
     * 搜索话题
     * @param page 页码
     * @param countType 搜索对象类型
     * @param keyword 搜索关键字
     * @param lastPostTime 最后一条数据的时间
     */
    fun searchHashTags(page: Int = 0,
                       countType: String = "hashtag",
                       keyword: String = "",
                       pageSize: Int = 20,
                       lastPostTime: String) {
        // Uses the same pipeline and reply handling as searchUsers. It differs only in the
        // service, the extra lastPostTime argument and the state type published. Because
        // lastPostTime has no default and comes last, a caller relying on the other defaults must
        // pass it by name.
        searchService.search(keyword, countType, page, pageSize, lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(onError = {
                    if(it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }, onNext = { response ->
                    when(response) {
                        is BaseResponse -> {
                            // A success is published as GetSearchHashTagResult; a non-success
                            // reply only checks for the no-authorization message.
                            when(response.status) {
                                "success" -> {
                                    val response = response as SearchResponse
                                    mutableState.value = GetSearchHashTagResult(response)
                                }
                                else -> {
                                    val err_msg = response.msg?.lowercase()
                                    val no_auth = "No Authorization".lowercase()
                                    if(err_msg == no_auth) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // Same first-failure scan as searchUsers: the flag is true only if a
                            // success is seen before any failure.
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
                                val response = response as SearchResponse
                                mutableState.value = GetSearchHashTagResult(response)
                            }
                        }
                    }
                })
                .autoClear()
    }
}
