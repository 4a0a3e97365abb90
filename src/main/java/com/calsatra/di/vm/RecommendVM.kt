/*
 * View model that loads suggested users and follows a batch of users through ApiService,
 * publishing outcomes to mutableState. Each request runs on the given SchedulerProvider, brackets
 * itself with loading start and end markers, and is handed to autoClear. A reply arrives either as
 * a single BaseResponse or as a Map of responses. The Map form is judged by the file's private
 * allResponsesSucceeded helper. On success, suggestions lose the signed-in user and have their
 * cached follow states removed, while follows flip each item's flag and sync it into
 * FollowManager.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.owohim.event.ComposeOptions
import org.greenrobot.eventbus.EventBus
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.model.FollowersItem
import com.calsatra.response.SuggestUsersResponse
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.util.AuthPrompt
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class RecommendVM(private val userService: ApiService, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {
    /**
     * Only the count is caller-controlled; postCount is always sent as 3.
     */
    fun loadSuggestedUsers(count: Int = 10) {
        // doFinally fires the loading end marker on completion, on error and on disposal, so the
        // loading flag is cleared whichever way the stream ends.
        autoClear(userService.getSuggestedUsers(count = count, postCount = 3).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false)).doFinally(LoadingEndAction(this, false)).subscribeBy(onNext = {
            when {
                it is BaseResponse -> when {
                    it.status != "success" -> {
                        // Both sides are lowercased, so "no authorization" and "NO AUTHORIZATION"
                        // also open the auth dialog; state is set to an error either way.
                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                            AuthPrompt.showAuthDialog()
                        }
                        it as SuggestUsersResponse
                        mutableState.value =
                            AnyErrorResult(null, "API_TAG_GETSUGGESTEDUSERS")
                    }
                    else -> {
                        it as SuggestUsersResponse
                        // Removes the signed-in user by comparing id with the stored userId. If
                        // followers is null, resultList is null too.
                        val followers = it.followers?.filter {
                            it.id != AppProviders.getPrefs().user.userId
                        }
                        // Runs only for a non-null list, and only on the already filtered users.
                        followers?.let { FollowManager.removeFollowStates(it) }
                        mutableState.value = AnyListResult(
                            resultList = followers,
                            apiTag = "API_TAG_GETSUGGESTEDUSERS"
                        )
                    }
                }
                // A Map counts as success only if it has at least one successful BaseResponse and
                // no failed one.
                it is Map<*, *> -> when (it.allResponsesSucceeded()) {
                    true -> {
                        // Takes the followers of the first SuggestUsersResponse among the values.
                        // If none is present, the published list is null.
                        val followers = it.values.filterIsInstance<SuggestUsersResponse>().firstOrNull()?.followers?.filter {
                            it.id != AppProviders.getPrefs().user.userId
                        }
                        followers?.let { FollowManager.removeFollowStates(it) }
                        mutableState.value = AnyListResult(
                            resultList = followers,
                            apiTag = "API_TAG_GETSUGGESTEDUSERS"
                        )
                    }
                    false -> {
                        it as SuggestUsersResponse
                        mutableState.value =
                                AnyErrorResult(null, "API_TAG_GETSUGGESTEDUSERS")
                    }
                }
            }
        }, onError = {
            mutableState.value =
                AnyErrorResult(null, "API_TAG_GETSUGGESTEDUSERS")
            when {
                // The match ignores case. Such errors show empty_search, and every other error
                // shows net_error3; the error state is set before either toast.
                it.message?.contains("(No such file or directory)",true) == true -> {
                    ToastUtils.showShort(R.string.empty_search)
                }
                else -> {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }
        }))


    }


    /**
     * Sends every userId in users in one request, as the list's string form without brackets. For
     * example, ids 12 and 34 give "12, 34", and an empty list sends "".
     */
    fun followUsers(users: List<FollowersItem>) {
        val result = ArrayList<Any>()
        users.forEach {
            result.add(it.userId)
        }
        val ids = result.toString().removeSurrounding("[","]")
        autoClear(userService.followUser(ids).applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true)).doFinally(LoadingEndAction(this, true))
            .subscribeBy(onNext = {
            when {
                it is BaseResponse -> when {
                    it.status != "success" -> {
                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                            AuthPrompt.showAuthDialog()
                        }
                        ToastUtils.showLong(it.msg)
                    }
                    else -> {
                        // Each flag is inverted rather than set, so an item with isFollowed false
                        // becomes true and one already true becomes false.
                        users.forEach {
                            it.isFollowed = !it.isFollowed
                            FollowManager.updateFollowState(it)
                        }
                        // the follow-only feeds reload on it (PostListFragment)
                        EventBus.getDefault().post(ComposeOptions(true))
                        // Only an exact "Followed" message is swapped for the localized
                        // follow_on_success text; any other message is shown as received.
                        ToastUtils.showLong(if (it.msg ==  "Followed") AppProviders.getResourceProvider().getString(R.string.follow_on_success) else it.msg)
                        mutableState.value =
                            AnyListResult(apiTag = "API_TAG_FOLLOWORUNFOLLOWUSER", resultT = it)
                    }
                }
                // Same Map rule as in loadSuggestedUsers, via allResponsesSucceeded.
                it is Map<*, *> -> when (it.allResponsesSucceeded()) {
                    true -> {
                        it as BaseResponse
                        users.forEach {
                            it.isFollowed = !it.isFollowed
                            FollowManager.updateFollowState(it)
                        }
                        // the follow-only feeds reload on it (PostListFragment)
                        EventBus.getDefault().post(ComposeOptions(true))
                        ToastUtils.showLong(if (it.msg ==  "Followed") AppProviders.getResourceProvider().getString(R.string.follow_on_success) else it.msg)
                        mutableState.value =
                            AnyListResult(apiTag = "API_TAG_FOLLOWORUNFOLLOWUSER", resultT = it)
                    }
                    false -> {
                        ToastUtils.showLong((it as BaseResponse).msg)
                    }
                }
            }
        }, onError = {
            ToastUtils.showLong(it.message)
            when {
                it.message?.contains("(No such file or directory)",true) == true -> {
                    ToastUtils.showShort(R.string.empty_search)
                }
                else -> {
                    ToastUtils.showShort(R.string.net_error3)
                }
            }
        }))


    }
}

// True when at least one response succeeded and none failed; a failed "No Authorization" response prompts for login.
private fun Map<*, *>.allResponsesSucceeded(): Boolean {
    var succeeded = false
    for ((_, value) in this) {
        // Non-BaseResponse values are ignored, so an empty map or one holding no BaseResponse
        // returns false. For example, {a: success, b: "text"} gives true.
        if (value !is BaseResponse) continue
        if (value.status == "success") {
            succeeded = true
            continue
        }
        if (value.msg?.lowercase() == "No Authorization".lowercase()) {
            AuthPrompt.showAuthDialog()
        }
        // Stops at the first failure, so later entries go unchecked and at most one auth dialog is
        // shown per call. For example, {a: success, b: failed} gives false.
        return false
    }
    return succeeded
}
