/*
 * Fetches and updates a group chat's information through GroupChatApi, and reports each outcome as
 * a ToastState posted to the inherited mutableState. Both public methods build the same RxJava
 * pipeline: they attach a Bearer token read from the stored user account, apply the given
 * schedulers, wrap the request in loading start and end hooks, and turn each emission into a
 * success or failure state. A response comes either as a single BaseResponse or as a map whose
 * values are scanned in turn. A "No Authorization" message also opens the auth dialog, and
 * transport errors also show a toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.api3.GroupChatApi
import com.calsatra.owohim.business.chat.group.GroupAnnounce
import com.calsatra.owohim.business.chat.group.GroupChatInfo
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class GruopImVM(
    private val imService: GroupChatApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Posted when the fetch response has status "success". It carries that same response cast to
     * GroupChatInfo.
     */
    data class GetAllGroupInfoListSuccess(val data: GroupChatInfo): ToastState()
    /**
     * Posted on any fetch failure. msg comes either from the exception or from the response's own
     * msg.
     */
    data class GetAllGroupInfoListFail(val msg: String): ToastState()

    fun getAllGroupInfo(groupId: String) {
        /**
         * The token is read from preferences on every call, so a changed account applies from the
         * next request. doFinally runs the end hook on success, error or disposal, so the loading
         * start and end calls stay paired.
         */
        val result = imService.getGroupChatInfo("Bearer ${AppProviders.prefs.userAccount.token ?: ""}", "announce", groupId)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onError = {
                    mutableState.value = GetAllGroupInfoListFail(it.message ?: "")
                    when {
                        (it.message)?.contains("(No such file or directory)", true) == true -> {
                            // An error whose message contains this text, in any letter case, is
                            // shown as an empty result rather than a network failure. The failure
                            // state is already set before either toast appears.
                            ToastUtils.showShort(R.string.empty_search)
                        }
                        else -> {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }
                },
                onNext = { member ->
                    when (member) {
                        is BaseResponse -> {
                            // Only the exact status "success" counts as success; any other value
                            // takes the failure branch. Emissions that are neither a BaseResponse
                            // nor a Map match no branch and post no state.
                            when (member.status) {
                                "success" -> {
                                    mutableState.value = GetAllGroupInfoListSuccess(member as GroupChatInfo)
                                }
                                else -> {
                                    // Both sides are lowercased, so the match ignores case. The
                                    // auth dialog is shown in addition to the failure state below,
                                    // not instead of it.
                                    if (member.msg?.lowercase() == "No Authorization".lowercase())
                                        AuthPrompt.showAuthDialog()
                                    // Here the failure text comes from the response body, not from
                                    // an exception.
                                    mutableState.value = GetAllGroupInfoListFail((member as GroupChatInfo).msg ?: "")
                                }
                            }
                        }
                        is Map<*, *> -> {
                            // Any failed entry stops the scan and marks the whole result as failed
                            var flag = 0
                            // info holds the last BaseResponse value seen. Values of other types
                            // are skipped and leave both info and flag unchanged.
                            var info: BaseResponse? = null
                            for ((_, groupChatInfo) in member) {
                                if (groupChatInfo !is BaseResponse) continue
                                info = groupChatInfo
                                when (groupChatInfo.status) {
                                    "success" -> {
                                        flag = 1
                                    }
                                    else -> {
                                        if (groupChatInfo.msg?.lowercase() == "No Authorization".lowercase())
                                            AuthPrompt.showAuthDialog()
                                        flag = 0
                                        break
                                    }
                                }
                            }
                            // Example: values {success, success} end with flag 1 and report the
                            // second value. {success, fail, success} stops at the failing value
                            // and reports its msg. An empty map, or one with no BaseResponse
                            // values, keeps flag 0 and info null, so the failure falls back to the
                            // "" default.
                            when (flag) {
                                1 -> {
                                    // On success, info is the last BaseResponse in iteration
                                    // order, so the map's ordering decides which entry is
                                    // reported.
                                    mutableState.value = GetAllGroupInfoListSuccess(info as GroupChatInfo)
                                }
                                0 -> {
                                    mutableState.value = GetAllGroupInfoListFail(info?.msg ?: "")
                                }
                            }
                        }
                    }
                }
            )
        /**
         * The subscription goes to the base class. Nothing is returned to the caller, so results
         * reach observers only through mutableState.
         */
        addDisposable(result)
    }

    /**
     * Posted when the update response reports "success". It carries that response cast to
     * GroupChatInfo.
     */
    data class UpdateGroupInfoSuccess(val data: GroupChatInfo): ToastState()
    data class UpdateGroupInfoFail(val msg: String): ToastState()

    /**
     * Uses the same pipeline and response handling as getAllGroupInfo, but sends bo through
     * postGroupChatInfo and posts the Update states instead. Any change to the shared handling has
     * to be made in both methods.
     */
    fun updateGroupInfo(
        bo : GroupAnnounce
    ) {
        val result = imService.postGroupChatInfo("Bearer ${AppProviders.prefs.userAccount.token ?: ""}", bo)
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                    onError = {
                        mutableState.value = UpdateGroupInfoFail(it.message ?: "")
                        when {
                            (it.message)?.contains("(No such file or directory)", true) == true -> {
                                // The same case-insensitive message test as in the fetch path
                                // picks this toast.
                                ToastUtils.showShort(R.string.empty_search)
                            }
                            else -> {
                                ToastUtils.showShort(R.string.net_error3)
                            }
                        }
                    },
                    onNext = { member ->
                        when (member) {
                            is BaseResponse -> {
                                when (member.status) {
                                    "success" -> {
                                        mutableState.value = UpdateGroupInfoSuccess(member as GroupChatInfo)
                                    }
                                    else -> {
                                        if (member.msg?.lowercase() == "No Authorization".lowercase())
                                            AuthPrompt.showAuthDialog()
                                        mutableState.value = UpdateGroupInfoFail((member as GroupChatInfo).msg ?: "")
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                // Any failed entry stops the scan and marks the whole result as failed
                                var flag = 0
                                // As in the fetch, a map response is reduced to one flag and one
                                // reference entry, and the first failing value wins.
                                var info: BaseResponse? = null
                                for ((_, groupChatInfo) in member) {
                                    if (groupChatInfo !is BaseResponse) continue
                                    info = groupChatInfo
                                    when (groupChatInfo.status) {
                                        "success" -> {
                                            flag = 1
                                        }
                                        else -> {
                                            if (groupChatInfo.msg?.lowercase() == "No Authorization".lowercase())
                                                AuthPrompt.showAuthDialog()
                                            flag = 0
                                            break
                                        }
                                    }
                                }
                                when (flag) {
                                    1 -> {
                                        // Reports the last BaseResponse entry of the map, which
                                        // the loop has confirmed was successful.
                                        mutableState.value = UpdateGroupInfoSuccess(info as GroupChatInfo)
                                    }
                                    0 -> {
                                        mutableState.value = UpdateGroupInfoFail(info?.msg ?: "")
                                    }
                                }
                            }
                        }
                    }
                )
        addDisposable(result)
    }

}
