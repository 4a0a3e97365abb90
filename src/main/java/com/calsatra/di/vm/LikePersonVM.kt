/*
 * Sends a like request through postLikeUser and publishes the outcome as state tagged
 * "API_TAG_GETLIKEPERSON". For a successful LikePersonResponse, it first removes the follow states
 * of the returned followers from FollowManager and then sets an AnyListResult holding the whole
 * response in resultT. Failure statuses set an AnyErrorResult carrying the server msg, and a msg
 * of "No Authorization" in any letter case opens the auth dialog. Stream errors set an
 * AnyErrorResult with the exception message and show a toast chosen by that message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.LikePersonResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.PostApi
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class LikePersonVM(
    private val postService: PostApi,
    private val schedulerProvider: SchedulerProvider

) : BaseViewModel() {


    /**
     * id and type go to postLikeUser unchanged. The loading hooks get false here, whereas the
     * album loader passes true.
     */
    fun likePerson(id: String, type: Int) {
        autoClear(
            postService.postLikeUser(id, type).applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false))
                .subscribeBy(
                    onError = {
                        mutableState.value = AnyErrorResult(it.message, "API_TAG_GETLIKEPERSON")
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            // The error state already holds the exception message. The toast
                            // choice uses a substring match that ignores letter case.
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    },
                    onNext = {
                        when (it) {
                            is BaseResponse -> {
                                // Only an exact "success" counts as success, and every other
                                // status, including null, takes the failure branch.
                                when (it.status) {
                                    "success" -> {
                                        it as LikePersonResponse
                                        //更新缓存
                                        val followers = it.followers
                                        // A null or empty followers list skips the cache step.
                                        // Null entries are dropped before removal, so [a, null, b]
                                        // removes the states of a and b.
                                        if (!followers.isNullOrEmpty()) {
                                            FollowManager.removeFollowStates(followers.filterNotNull())
                                        }
                                        // The cache is changed before the state is set, so the
                                        // FollowManager update happens ahead of the new state.
                                        mutableState.value =
                                            AnyListResult(
                                                apiTag = "API_TAG_GETLIKEPERSON",
                                                resultT = it
                                            )
                                    }
                                    else -> {
                                        // The auth dialog check lowercases both sides, and the
                                        // error state below is set whether or not the dialog
                                        // opens.
                                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        it as LikePersonResponse
                                        mutableState.value =
                                            AnyErrorResult(
                                                it.msg,
                                                "API_TAG_GETLIKEPERSON"
                                            )
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                var isSuccess = false
                                // Only BaseResponse values are judged. The scan stops at the first
                                // failing value, so isSuccess is true only when at least one value
                                // succeeds and none fails, and an empty map leaves it false.
                                for ((_, value) in it) {
                                    when (value) {
                                        is BaseResponse -> {
                                            when (value.status) {
                                                "success" -> {
                                                    isSuccess = true
                                                }
                                                else -> {
                                                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                                        AuthPrompt.showAuthDialog()
                                                    }
                                                    isSuccess = false
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }

                                if (isSuccess) {
                                    // The first LikePersonResponse among the values supplies the
                                    // result. If there is none, the lambda returns early, and both
                                    // the cache and mutableState keep their previous values.
                                    val json: LikePersonResponse = it.values.filterIsInstance<LikePersonResponse>().firstOrNull()
                                        ?: return@subscribeBy

                                    //更新缓存
                                    val followers = json.followers
                                    if (!followers.isNullOrEmpty()) {
                                        FollowManager.removeFollowStates(followers.filterNotNull())
                                    }

                                    mutableState.value =
                                        AnyListResult(
                                            apiTag = "API_TAG_GETLIKEPERSON",
                                            resultT = json
                                        )

                                }
                                if (!isSuccess) {
                                    // The msg comes from the first BaseResponse whose status isn't
                                    // "success". If no such value exists, for example in an empty
                                    // map, the error carries a null msg.
                                    val json: com.calsatra.api.BaseResponse? = it.values.filterIsInstance<BaseResponse>()
                                        .firstOrNull { v -> v.status != "success" }
                                    mutableState.value =
                                        AnyErrorResult(
                                            json?.msg,
                                            "API_TAG_GETLIKEPERSON"
                                        )
                                }
                            }
                        }

                    },
                )
        )
    }

}
