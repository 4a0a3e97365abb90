/*
 * Loads follower lists for a user or a pet, the accounts a user follows, and suggested users, and
 * posts each outcome into the inherited mutableState. Each request goes through applySchedulers
 * with the injected SchedulerProvider, shows and hides a loading indicator around the call, and
 * registers its subscription through addDisposable. A response is read either as a BaseResponse
 * whose status is checked directly, or as a Map whose BaseResponse values are scanned in turn. On
 * success, cached follow states for the returned people are cleared through FollowManager and an
 * AnyListResult tagged with a per-request string is posted; on failure, an AnyErrorResult is
 * posted, and an authorization message also opens the AuthPrompt dialog.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.response.FollowingResponse
import com.calsatra.response.SuggestUsersResponse
import com.calsatra.response.UserFollowerResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.api3.PetApi
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider

/**
 * Keeps no state of its own beyond the injected services, so every request writes to the same
 * mutableState; list results differ by apiTag, but AnyErrorResult carries only a message, so an
 * error from one request looks like an error from any other.
 */
class FollowsVM(
    private val userService: ApiService,
    private val petService: PetApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * A refresh always restarts from offset 0 whatever offset was passed: isRefresh=true with
     * offset=40 requests from 0, while isRefresh=false with offset=40 requests from 40. isRefresh
     * is not passed on to the fan results, unlike in loadUserFollows.
     */
    fun loadFans(id: String, isPet: Boolean, isRefresh: Boolean, offset: Int) {
        if (isPet) loadPetFans(id, if (isRefresh) 0 else offset)
        else loadUserFans(id, if (isRefresh) 0 else offset)
    }

    /**
     * Get user fans
     */
    private fun loadUserFans(userId: String, offset: Int) {
        // The loading indicator starts on subscribe, and doAfterTerminate ends it after either the
        // success or the error handler has run.
        userService.getUserFollowers(userId, offset)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doAfterTerminate(LoadingEndAction(this, false))
            .subscribe({
                // The when has no else branch, so a value that is neither a BaseResponse nor a Map
                // posts nothing to mutableState.
                when {
                    it is BaseResponse -> {
                        // Only the exact string "success" counts as success; any other status,
                        // including null, takes the error path.
                        if (it.status != "success") {
                            // Both sides are lowercased, so "NO AUTHORIZATION" or "no
                            // authorization" also opens the dialog; a null msg gives null, which
                            // never equals the string, so no dialog is shown.
                            val checkAuth = it.msg?.lowercase() == "No Authorization".lowercase()
                            if (checkAuth) AuthPrompt.showAuthDialog()
                            mutableState.value = AnyErrorResult((it as UserFollowerResponse).msg)
                        } else {
                            val repData = it as UserFollowerResponse
                            // A null followers list is replaced with an empty list, so
                            // removeFollowStates is always called on this path.
                            FollowManager.removeFollowStates(repData.followers ?: emptyList())
                            mutableState.value = AnyListResult(resultT = repData, apiTag = "API_TAG_GETUSERFANS")
                        }
                    }

                    // A Map succeeds only if it holds at least one successful BaseResponse value
                    // and no failing value comes before the scan stops.
                    it is Map<*, *> -> {
                        var status = false
                        //get the BaseResponse and using the value check the status; the first failed one ends the check
                        for ((key, value) in it) {
                            // Values that are not BaseResponse are skipped. For example, values
                            // [success, failure, success] stop at the second with status false,
                            // [other, success] ends true, and a map with no BaseResponse values
                            // keeps the initial false.
                            if (value is BaseResponse) {
                                if (value.status == "success") {
                                    status = true
                                } else {
                                    val checkAuth =
                                        value.msg?.lowercase() == "No Authorization".lowercase()
                                    if (checkAuth)
                                        AuthPrompt.showAuthDialog()
                                    status = false
                                    break
                                }
                            }
                        }
                        // status holds the result of the scan above: true only when the loop
                        // finished without breaking and saw a success.
                        if (status) {
                            val repData = it as UserFollowerResponse
                            FollowManager.removeFollowStates(repData.followers ?: emptyList())
                            mutableState.value = AnyListResult(
                                resultT = repData,
                                apiTag = "API_TAG_GETUSERFANS"
                            )

                        } else {
                            mutableState.value =
                                AnyErrorResult((it as UserFollowerResponse).msg)
                        }
                    }
                }
            }, {
                // The throwable's message, which may be null, is posted first; then the toast is
                // chosen: a message containing "(No such file or directory)", with case ignored,
                // shows empty_search, and any other error, including a null message, shows
                // net_error3.
                mutableState.value = AnyErrorResult(it.message)
                if (it.message?.contains("(No such file or directory)", true) == true) {
                    ToastUtils.showShort(R.string.empty_search)
                } else
                    ToastUtils.showShort(R.string.net_error3)
            })
            .also { addDisposable(it) }
    }

    /**
     * Get Pet fans
     */
    private fun loadPetFans(petId: String, offset: Int) {
        // Follows the same flow as loadUserFans but calls petService and tags success with
        // API_TAG_GETPETFANS, so an observer can tell the two fan lists apart only by that tag.
        petService.petFollowers(petId, offset)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doAfterTerminate(LoadingEndAction(this, false))
            .subscribe({
                // As with user fans, a value that is neither a BaseResponse nor a Map is dropped
                // without a state update.
                when {
                    it is BaseResponse -> {
                        if (it.status != "success") {
                            val checkAuth = it.msg?.lowercase() == "No Authorization".lowercase()
                            if (checkAuth && true)
                                AuthPrompt.showAuthDialog()
                            mutableState.value = AnyErrorResult((it as UserFollowerResponse).msg)
                        } else {
                            val repData = it as UserFollowerResponse
                            FollowManager.removeFollowStates(repData.followers ?: emptyList())
                            mutableState.value = AnyListResult(resultT = repData, apiTag = "API_TAG_GETPETFANS")
                        }
                    }
                    // Same scan rule: the first failing BaseResponse value ends the loop with
                    // false, and a Map with no BaseResponse values counts as a failure.
                    it is Map<*, *> -> {
                        var status = false
                        //get the BaseResponse and using the value check the status; the first failed one ends the check
                        for ((key, value) in it) {
                            if (value is BaseResponse) {
                                if (value.status == "success") {
                                    status = true
                                } else {
                                    val checkAuth = value.msg?.lowercase() == "No Authorization".lowercase()
                                    if (checkAuth) AuthPrompt.showAuthDialog()
                                    status = false
                                    break
                                }
                            }
                        }
                        if (status) {
                            val repData = it as UserFollowerResponse
                            FollowManager.removeFollowStates(repData.followers ?: emptyList())
                            mutableState.value = AnyListResult(resultT = repData, apiTag = "API_TAG_GETPETFANS")
                        } else {
                            mutableState.value = AnyErrorResult((it as UserFollowerResponse).msg)
                        }
                    }
                }
            }, {
                // Same error handling as for user fans: the error result is posted, then one of
                // the two toasts is shown depending on the message text.
                mutableState.value = AnyErrorResult(it.message)
                if (it.message?.contains("(No such file or directory)", true) == true) {
                    ToastUtils.showShort(R.string.empty_search)
                } else
                    ToastUtils.showShort(R.string.net_error3)
            })
            .also { addDisposable(it) }
    }

    /**
     * Get user follows
     */
    fun loadUserFollows(id: String, isRefresh: Boolean, offset: Int) {
        // The offset is reset here directly rather than through a dispatcher, and unlike the fan
        // requests this one puts isRefresh into AnyListResult.
        userService.getUserFollowing(id, if (isRefresh) 0 else offset).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doAfterTerminate(LoadingEndAction(this, false))
            .subscribe({
                when {
                    it is BaseResponse -> {
                        if (it.status != "success") {
                            val checkAuth = it.msg?.lowercase() == "No Authorization".lowercase()
                            if (checkAuth && true) AuthPrompt.showAuthDialog()
                            mutableState.value = AnyErrorResult((it as FollowingResponse).msg)
                        } else {
                            val repData = it as FollowingResponse
                            // With run on a nullable list, removeFollowStates is skipped entirely
                            // when followers is null, whereas the fan handlers pass an empty list
                            // instead.
                            repData.followers?.run { FollowManager.removeFollowStates(this) }
                            mutableState.value = AnyListResult(resultT = repData, apiTag = "API_TAG_GETUSERFOLLOWS", isRefresh = isRefresh)
                        }
                    }
                    // Same Map scan as in the fan requests, but a success here is cast to
                    // FollowingResponse.
                    it is Map<*, *> -> {
                        var status = false
                        //get the BaseResponse and using the value check the status; the first failed one ends the check
                        for ((key, value) in it) {
                            if (value is BaseResponse) {
                                if (value.status == "success") {
                                    status = true
                                } else {
                                    val checkAuth = value.msg?.lowercase() == "No Authorization".lowercase()
                                    if (checkAuth) AuthPrompt.showAuthDialog()
                                    status = false
                                    break
                                }
                            }
                        }
                        if (status) {
                            val repData = it as FollowingResponse
                            repData.followers?.run { FollowManager.removeFollowStates(this) }
                            // isRefresh is captured from the method argument, so the result
                            // reports the refresh flag of the call that started this request.
                            mutableState.value = AnyListResult(resultT = repData, apiTag = "API_TAG_GETUSERFOLLOWS", isRefresh = isRefresh)
                        } else {
                            mutableState.value = AnyErrorResult((it as FollowingResponse).msg)
                        }
                    }
                }
            }, {
                // The error path posts no apiTag or isRefresh, so it cannot be matched to this
                // request by those fields.
                mutableState.value = AnyErrorResult(it.message)
                if (it.message?.contains("(No such file or directory)", true) == true) {
                    ToastUtils.showShort(R.string.empty_search)
                } else
                    ToastUtils.showShort(R.string.net_error3)
            })
            .also { addDisposable(it) }
    }

    /**
     * Get suggest users
     */
    fun loadSuggestUsers(count: Int = 10) {
        // count defaults to 10 and is passed by name; this request has no offset or refresh, so
        // each call asks for a fresh set.
        userService.getSuggestedUsers(count = count)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doAfterTerminate(LoadingEndAction(this, false))
            .subscribe({
                // The dispatch has the same two shapes as the other requests, with
                // SuggestUsersResponse as the cast type on both paths.
                when {
                    it is BaseResponse -> {
                        if (it.status != "success") {
                            val checkAuth = it.msg?.lowercase() == "No Authorization".lowercase()
                            if (checkAuth && true)
                                AuthPrompt.showAuthDialog()
                            mutableState.value =
                                AnyErrorResult((it as SuggestUsersResponse).msg)
                        } else {
                            val repData = it as SuggestUsersResponse
                            // As in loadUserFollows, a null followers list skips the FollowManager
                            // call.
                            repData.followers?.run { FollowManager.removeFollowStates(this) }
                            mutableState.value =
                                AnyListResult(resultT = repData, apiTag = "API_TAG_GETSUGGESTUSERS")
                        }
                    }
                    // The scan rule is unchanged: a success needs at least one successful
                    // BaseResponse value and no failure before the loop stops.
                    it is Map<*, *> -> {
                        var status = false
                        //get the BaseResponse and using the value check the status; the first failed one ends the check
                        for ((key, value) in it) {
                            if (value is BaseResponse) {
                                if (value.status == "success") {
                                    status = true
                                } else {
                                    val checkAuth = value.msg?.lowercase() == "No Authorization".lowercase()
                                    if (checkAuth)
                                        AuthPrompt.showAuthDialog()
                                    status = false
                                    break
                                }
                            }
                        }
                        if (status) {
                            val repData = it as SuggestUsersResponse
                            repData.followers?.run { FollowManager.removeFollowStates(this) }
                            mutableState.value = AnyListResult(resultT = repData, apiTag = "API_TAG_GETSUGGESTUSERS")
                        } else {
                            mutableState.value = AnyErrorResult((it as SuggestUsersResponse).msg)
                        }
                    }
                }
            }, {
                // The error result and the toast choice match the other three requests.
                mutableState.value = AnyErrorResult(it.message)
                if (it.message?.contains("(No such file or directory)", true) == true) {
                    ToastUtils.showShort(R.string.empty_search)
                } else ToastUtils.showShort(R.string.net_error3)
            }).also { addDisposable(it) }
    }


}
