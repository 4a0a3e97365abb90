/*
 * Drives a notification screen: each public method starts one Rx request against the notification,
 * post or reminder API, brackets it with loading hooks, and writes the outcome into the
 * mutableState inherited from BaseViewModel. Every handler has the same shape. A single
 * BaseResponse is judged by its status string. A Map of responses passes only when at least one
 * BaseResponse value succeeded and none before it failed. Results share one state slot and are
 * told apart by apiTag, or by the MakeReadResult type for markRead, so the last request to finish
 * sets the current value. A "No Authorization" message also opens the auth dialog through
 * AuthPrompt.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.NotiResponse
import com.calsatra.response.PostNotificationResponse
import com.calsatra.response.ReminderDetailResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.NotificationApi
import com.calsatra.api3.PostApi
import com.calsatra.api3.ReminderApi
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * The three services supply the requests, and schedulerProvider is handed to applySchedulers on
 * every call; the class keeps no fields besides these four constructor values.
 */
class BannerVM(
    private val notiService: NotificationApi,
    private val postService: PostApi,
    private val reminderService: ReminderApi,
    private val schedulerProvider: SchedulerProvider)
    : BaseViewModel() {

    /**
     * Asks for one page of notifications with a fixed page size of 10 under the given filter;
     * isRefresh is not used for the request and is passed through unchanged as the first argument
     * of the success result.
     */
    fun loadNotis(isRefresh: Boolean, page: Int, filter: String) {
        // The Disposable returned by subscribeBy goes to autoClear, and doFinally runs after
        // error, completion or disposal alike. On a thrown error, a message containing "(No such
        // file or directory)" in any letter case shows R.string.empty_search; any other message,
        // or a null one, shows R.string.net_error3. The same rule repeats in every method below.
        autoClear(notiService.getNotifications(page, 10, filter).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onError = {
                    mutableState.value = AnyErrorResult(apiTag = "getBannerDetails")

                    if (it.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else ToastUtils.showShort(R.string.net_error3)
                },
                onNext = { data ->
                    when (data) {
                        is BaseResponse -> {
                            // Only the exact, case-sensitive string "success" counts; any other
                            // status, including null, takes the false branch.
                            when (data.status == "success") {
                                // loadFinish marks the last page when fewer than 10 items came
                                // back. For example, 7 items give true, and exactly 10 give false,
                                // so another page can still be requested. A null list counts as 0
                                // and gives true.
                                true -> mutableState.value = AnyListResult(
                                    isRefresh,
                                    (data as NotiResponse).notificationList,
                                    apiTag = "getBannerDetails",
                                    loadFinish = (data.notificationList?.size ?: 0) < 10
                                )
                                false -> {
                                    // Both sides are lowercased, so the match ignores case but is
                                    // otherwise exact: "no authorization" opens the dialog, while
                                    // "No Authorization." or a null msg does not. The error state
                                    // is set in either case.
                                    if (data.msg?.lowercase() == "No Authorization".lowercase()) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    data as NotiResponse
                                    mutableState.value = AnyErrorResult(apiTag = "getBannerDetails")
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // At least one response must succeed; the first failing one ends the check
                            var status = false
                            // Traced examples: values [success, success] leave status true.
                            // [success, fail] end false at the second entry, and [fail, success]
                            // end false at the first. A map whose values are all non-BaseResponse,
                            // or an empty map, keeps the initial false.
                            for ((_, value) in data) {
                                // Entries that are not BaseResponse are skipped entirely, so they
                                // can neither pass nor fail the check.
                                if (value !is BaseResponse) continue
                                if (value.status == "success") {
                                    status = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                // The reset is needed because an earlier success may already have
                                // set status to true. The break means later entries, and their
                                // auth checks, are never examined, so at most one auth dialog is
                                // opened per map.
                                status = false
                                break
                            }

                            // Success is published the same way as in the single-response branch,
                            // with the same page-size test on the list.
                            when (status) {
                                true -> mutableState.value = AnyListResult(
                                    isRefresh,
                                    (data as NotiResponse).notificationList,
                                    apiTag = "getBannerDetails",
                                    loadFinish = (data.notificationList?.size ?: 0) < 10
                                )
                                false -> {
                                    data as NotiResponse
                                    mutableState.value = AnyErrorResult(apiTag = "getBannerDetails")
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Fetches the post linked to a notification by id. On success only post.detail is published,
     * as the third argument of AnyListResult, with isRefresh false, no list, and the tag
     * "getPostData".
     */
    fun loadPost(id: String) {
        autoClear(postService.getPostAtNotification(id).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onError = {
                    mutableState.value = AnyErrorResult(apiTag = "getPostData")

                    if (it.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else ToastUtils.showShort(R.string.net_error3)
                },
                onNext = { data ->
                    when (data) {
                        is BaseResponse -> when (data.status == "success") {
                            // The cast reads the subclass's post field; the status check itself
                            // only needs the BaseResponse type.
                            true -> mutableState.value = AnyListResult(false, null, (data as PostNotificationResponse).post.detail, apiTag = "getPostData")
                            false -> {
                                // Same case-insensitive auth check as in loadNotis; the
                                // "getPostData" error state follows whether or not the dialog
                                // opens.
                                if (data.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                data as PostNotificationResponse
                                mutableState.value = AnyErrorResult(apiTag = "getPostData")
                            }
                        }
                        is Map<*, *> -> {
                            // At least one response must succeed; the first failing one ends the check
                            var status = false
                            // Same all-must-succeed scan as in loadNotis. The first failing
                            // BaseResponse decides both the result and whether the auth dialog
                            // appears.
                            for ((_, value) in data) {
                                if (value !is BaseResponse) continue
                                if (value.status == "success") {
                                    status = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                status = false
                                break
                            }

                            when (status) {
                                true -> mutableState.value = AnyListResult(false, null, (data as PostNotificationResponse).post.detail, apiTag = "getPostData")
                                false -> {
                                    data as PostNotificationResponse
                                    mutableState.value = AnyErrorResult(apiTag = "getPostData")
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Marks every notification matching filter as read. Unlike the other methods, it passes true
     * rather than false to both LoadingStartConsumer and LoadingEndAction.
     */
    fun markAllRead(filter: String) {
        autoClear(notiService.markAllAsRead(filter).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onError = {
                    mutableState.value = AnyErrorResult(apiTag = "markAllRead")

                    if (it.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else ToastUtils.showShort(R.string.net_error3)
                },
                onNext = { data ->
                    when (data) {
                        is BaseResponse -> when (data.status == "success") {
                            // The published value is only the status string, which on this branch
                            // is always "success".
                            true -> mutableState.value = AnyListResult(false, null, data.status, apiTag = "markAllRead")
                            false -> {
                                if (data.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                // No toast is shown for a server-side failure; only a thrown error
                                // leads to a toast.
                                mutableState.value = AnyErrorResult(apiTag = "markAllRead")
                            }
                        }
                        is Map<*, *> -> {
                            // At least one response must succeed; the first failing one ends the check
                            var status = false
                            for ((_, value) in data) {
                                if (value !is BaseResponse) continue
                                if (value.status == "success") {
                                    status = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                status = false
                                break
                            }

                            when (status) {
                                // The map must pass the same scan before the status is read from
                                // it and published under "markAllRead".
                                true -> mutableState.value = AnyListResult(false, null, (data as BaseResponse).status, apiTag = "markAllRead")
                                false -> {
                                    data as BaseResponse
                                    mutableState.value = AnyErrorResult(apiTag = "markAllRead")
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Marks one notification as read and handles failures more quietly than the other methods.
     * onError only toasts and leaves mutableState as it was. A failed response can at most open
     * the auth dialog. So observers receive a MakeReadResult on success and nothing otherwise.
     */
    fun markRead(id: String) {
        autoClear(notiService.markAsRead(id).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onError = {
                    if (it.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else ToastUtils.showShort(R.string.net_error3)
                },
                onNext = { data ->
                    when(data) {
                        is BaseResponse -> when (data.status == "success") {
                            // MakeReadResult is published here instead of AnyListResult, so
                            // observers recognise this outcome by its type rather than by an
                            // apiTag.
                            true -> mutableState.value = MakeReadResult(data.status)
                            // No error state is written on this branch; the previous value of
                            // mutableState stays current.
                            false -> {
                                if (data.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // At least one response must succeed; the first failing one ends the check
                            var status = false
                            // Same scan as the other methods; only a pass leads to a
                            // MakeReadResult.
                            for ((_, value) in data) {
                                if (value !is BaseResponse) continue
                                if (value.status == "success") {
                                    status = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                status = false
                                break
                            }

                            when (status) {
                                true -> mutableState.value = MakeReadResult((data as BaseResponse).status)
                                // A failed map also leaves mutableState untouched, matching the
                                // single-response branch above.
                                false -> {
                                    /* Do nothing */
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Deletes one notification by id. position is not sent with the request; it is only echoed
     * back as the third argument of the success result, next to the server's message.
     */
    fun deleteNoti(position: Int, id: String) {
        autoClear(notiService.deleteNotification(id).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onError = {
                    mutableState.value = AnyErrorResult(apiTag = "deleteNoti")

                    if (it.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else ToastUtils.showShort(R.string.net_error3)
                },
                onNext = { data ->
                    when (data) {
                        is BaseResponse -> when (data.status == "success") {
                            // str1 carries the server's msg, or an empty string when msg is null,
                            // so observers always receive a non-null text.
                            true -> mutableState.value = AnyListResult(
                                false, null, position,
                                apiTag = "deleteNoti",
                                str1 = data.msg ?: "")
                            else -> {
                                // This branch is reached through else instead of false, which
                                // behaves the same because the condition can only be true or
                                // false.
                                if (data.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                mutableState.value = AnyErrorResult(apiTag = "deleteNoti")
                            }
                        }
                        is Map<*, *> -> {
                            // At least one response must succeed; the first failing one ends the check
                            var status = false
                            // Same scan as in loadNotis; a pass publishes the echoed position, a
                            // failure publishes the "deleteNoti" error state.
                            for ((_, value) in data) {
                                if (value !is BaseResponse) continue
                                if (value.status == "success") {
                                    status = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                status = false
                                break
                            }

                            // On success the message is read from the map as a BaseResponse, and
                            // an empty string stands in when it is null, as in the single-response
                            // branch.
                            when (status) {
                                true -> mutableState.value = AnyListResult(
                                    false, null, position,
                                    apiTag = "deleteNoti",
                                    str1 = (data as BaseResponse).msg ?: ""
                                )
                                false -> {
                                    data as BaseResponse
                                    mutableState.value = AnyErrorResult(apiTag = "deleteNoti")
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Loads a single reminder by id and publishes its reminder field under "getReminderDetail".
     * Errors, toasts and the auth prompt follow the same pattern as loadPost.
     */
    fun loadReminder(id: String) {
        autoClear(reminderService.getReminder(id).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onError = {
                    mutableState.value = AnyErrorResult(apiTag = "getReminderDetail")

                    if (it.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else ToastUtils.showShort(R.string.net_error3)
                },
                onNext = { data ->
                    when (data) {
                        is BaseResponse -> when(data.status == "success") {
                            // As in loadPost, isRefresh is false and no list is given; the
                            // reminder object is passed as the third argument.
                            true -> mutableState.value = AnyListResult(false, null, (data as ReminderDetailResponse).reminder, apiTag = "getReminderDetail")
                            false -> {
                                // The auth check runs before the error state is set, so the dialog
                                // and the "getReminderDetail" error are raised on the same
                                // failure.
                                if (data.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                data as ReminderDetailResponse
                                mutableState.value = AnyErrorResult(apiTag = "getReminderDetail")
                            }
                        }
                        is Map<*, *> -> {
                            // At least one response must succeed; the first failing one ends the check
                            var status = false
                            // Same scan as the other methods; the first failing BaseResponse
                            // decides the outcome.
                            for ((_, value) in data) {
                                if (value !is BaseResponse) continue
                                if (value.status == "success") {
                                    status = true
                                    continue
                                }
                                if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                    AuthPrompt.showAuthDialog()
                                }
                                status = false
                                break
                            }

                            when (status) {
                                true -> mutableState.value = AnyListResult(false, null, (data as ReminderDetailResponse).reminder, apiTag = "getReminderDetail")
                                false -> {
                                    data as ReminderDetailResponse
                                    mutableState.value = AnyErrorResult(apiTag = "getReminderDetail")
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Result type for markRead, carrying the response status string. It extends ToastState, so it
     * can be assigned to the same mutableState as the other results. str is a var, so holders of
     * the object can replace the value after it is published.
     */
    data class MakeReadResult(var str: String): ToastState()
}
