/*
 * Loads a chat room's group images and a group's activity list through Rx calls, and publishes
 * each outcome as a ToastState subclass on mutableState. Both loaders follow the same path:
 * loading starts on subscribe, the response arrives either as a single BaseResponse or as a Map of
 * them, the status is checked for "success", an authorization dialog is shown on a "No
 * Authorization" message, and network errors become toasts. Each subscription is handed to
 * addDisposable.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.ActivityListResponse
import com.calsatra.response.TencentGroupImageResponse
import com.calsatra.api3.ActivityApi
import com.calsatra.api3.GroupChatApi
import com.calsatra.api3.HashtagImageApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class ChatVM(
    private val imService: GroupChatApi,
    private val groupService: HashtagImageApi,
    private val circleService: ActivityApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * roomId is sent as chatRoomID.
     */
    fun loadPosts(roomId: String, lastPostTime: String) {
        // Loading is signalled on subscribe and ended in doFinally, which in RxJava runs after
        // error, completion or disposal, so the end signal is sent on every exit path.
        addDisposable(
            groupService.tencentIdGetImages(chatRoomID = roomId, lastPostTime = lastPostTime)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(onError = {
                    if (it?.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                        // The error message is matched case-insensitively. A throwable with a null
                        // message skips this branch and gets the generic network toast below.
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }, onNext = { response ->

                    when (response) {
                        is BaseResponse -> {
                            // The status must equal "success" exactly, with case counting. The
                            // response is then cast to TencentGroupImageResponse before it is
                            // published.
                            if (response.status == "success") {
                                mutableState.value = TencentGetImagesResult(result = response as TencentGroupImageResponse)
                            } else {
                                // Both sides are lowercased, so "no authorization" or "NO
                                // AUTHORIZATION" opens the dialog. A null msg does not.
                                if (response.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                response as TencentGroupImageResponse
                            }
                        }

                        is Map<*, *> -> {
                            // Map values that are not BaseResponse are skipped. For example, with
                            // entries A success, B failed and C success, the loop stops at B with
                            // isSuccess false. With A and C both successful, successEntry ends as
                            // C, the last one seen in the map's iteration order.
                            var isSuccess = false
                            var successEntry: BaseResponse? = null

                            // The first failed entry decides the result; otherwise any successful entry counts
                            for ((_, d) in response) {
                                if (d is BaseResponse) {
                                    if (d.status == "success") {
                                        isSuccess = true
                                        successEntry = d
                                    } else {
                                        isSuccess = false
                                        if (d.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        break
                                    }
                                }
                            }

                            // In loadPosts a failed status, an empty map or a map without any
                            // BaseResponse publishes no state at all. Observers only hear about a
                            // success here.
                            if (isSuccess) {
                                mutableState.value = TencentGetImagesResult(result = successEntry as TencentGroupImageResponse)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Runs the same pipeline against circleService for the given group. Unlike loadPosts, every
     * failure path publishes ActivityListResult(null): an error, a non-success status or a failed
     * map. Observers therefore always receive exactly one result per response or error.
     */
    fun loadGroup(groupId: String) {
        addDisposable(
            circleService.getGroupChatActivities(groupId)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(onError = {
                    mutableState.value = ActivityListResult(null)
                    if (it?.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }, onNext = { response ->

                    when (response) {
                        is BaseResponse -> {
                            if (response.status == "success") {
                                // The cast is to the nullable type, so the published result may
                                // hold a null response.
                                mutableState.value = ActivityListResult(response as ActivityListResponse?)
                            } else {
                                if (response.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                response as ActivityListResponse?
                                mutableState.value = ActivityListResult(null)
                            }
                        }

                        is Map<*, *> -> {
                            // These rules match loadPosts: a failed entry stops the scan, and the
                            // last successful entry wins otherwise.
                            var isSuccess = false
                            var successEntry: BaseResponse? = null

                            // The first failed entry decides the result; otherwise any successful entry counts
                            for ((_, d) in response) {
                                if (d is BaseResponse) {
                                    if (d.status == "success") {
                                        isSuccess = true
                                        successEntry = d
                                    } else {
                                        isSuccess = false
                                        if (d.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        break
                                    }
                                }
                            }

                            // An empty map, or one holding no BaseResponse, leaves isSuccess false
                            // and so publishes a null result.
                            if (isSuccess) {
                                mutableState.value = ActivityListResult(successEntry as ActivityListResponse?)
                            } else {
                                mutableState.value = ActivityListResult(null)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Published only on success, so result is never null.
     */
    data class TencentGetImagesResult(
        val result: TencentGroupImageResponse
    ) : ToastState()

    /**
     * A null result marks any failure of loadGroup.
     */
    data class ActivityListResult(
        val result: ActivityListResponse?
    ) : ToastState()
}
