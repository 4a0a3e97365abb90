/*
 * Runs a keyword user search and a room invite over the network and turns each reply into a state
 * posted to the inherited mutableState. Both methods share one pipeline: the injected schedulers,
 * a loading signal on subscribe and on finish, then handling of either a single BaseResponse or a
 * map of replies. Failed replies and thrown errors still post a state with null or false.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api3.ActivityApi
import com.calsatra.api3.SearchApi
import com.calsatra.owohim.business.search.SearchCacheBo
import com.calsatra.api.BaseResponse
import com.calsatra.ui.ToastState
import com.calsatra.util.AuthPrompt
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

class SearchIMVM(
    private val searchService: SearchApi,
    private val circleService: ActivityApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    // 搜索用户操作
    fun searchUsers(keyword: String, lastPostTime: String) {
        // lastPostTime is forwarded unchanged with the keyword. doFinally runs on completion,
        // error or disposal, so the loading end always pairs with the start from doOnSubscribe.
        searchService.searchKeyword(keyword, lastPostTime)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onNext = { result ->
                    if (result is BaseResponse) {
                        // Status must equal "success" exactly. Any other value, including null,
                        // falls through to the authorization check.
                        if (result.status == "success") {
                            mutableState.value = SearchUserResult(result as SearchCacheBo)
                        } else if (result.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            // 无效的token，需要重新登录
                            AuthPrompt.showAuthDialog()
                            // The authorization message is matched ignoring case in the default
                            // locale, and a null msg never matches. This branch posts the same
                            // null result as the plain failure and only adds the re-login dialog.
                            mutableState.value = SearchUserResult(null)
                        } else {
                            mutableState.value = SearchUserResult(null)
                        }
                    } else if (result is Map<*, *>) {
                        // Succeeds only if at least one response succeeded and none failed
                        var allSuccess = false
                        // Values that are not BaseResponse are skipped. For example, {a: success,
                        // b: failed} sets the flag true, then false, and stops. A map with no
                        // BaseResponse leaves the flag false.
                        for ((_, response) in result) {
                            if (response is BaseResponse) {
                                if (response.status == "success") {
                                    allSuccess = true
                                    continue
                                } else if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                                    // 无效的token，需要重新登录
                                    AuthPrompt.showAuthDialog()
                                }
                                allSuccess = false
                                break
                            }
                        }
                        if (allSuccess) {
                            // The map itself is tried as a SearchCacheBo first, then the first
                            // SearchCacheBo among its values. If there is none, the state carries
                            // null even though every reply succeeded.
                            mutableState.value = SearchUserResult(result as? SearchCacheBo ?: result.values.filterIsInstance<SearchCacheBo>().firstOrNull())
                        } else {
                            mutableState.value = SearchUserResult(null)
                        }
                    }
                },
                onError = {
                    mutableState.value = SearchUserResult(null)
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        // The state is posted before the toast. A message containing the phrase,
                        // ignoring case, shows the empty-search text. Any other error, including a
                        // null message, shows the network error text.
                        ToastUtils.showShort(R.string.empty_search)
                    } else ToastUtils.showShort(R.string.net_error3)
                }
            )
            .autoClear()
    }

    // 邀请用户进入房间
    fun inviteUsers(roomId: String, users: String) {
        // Uses the same reply handling as searchUsers, with the outcome reduced to a Boolean.
        // users goes to the service as one string.
        circleService.joinGroup(roomId, users)
            .applySchedulers(schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, false))
            .doFinally(LoadingEndAction(this, false))
            .subscribeBy(
                onNext = { result ->
                    if (result is BaseResponse) {
                        if (result.status == "success") {
                            mutableState.value = InviteUserState(true)
                        } else if (result.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                            // 无效的token，需要重新登录
                            AuthPrompt.showAuthDialog()
                            mutableState.value = InviteUserState(false)
                        } else {
                            mutableState.value = InviteUserState(false)
                        }
                    } else if (result is Map<*, *>) {
                        // Succeeds only if at least one response succeeded and none failed
                        var allSuccess = false
                        for ((_, response) in result) {
                            if (response is BaseResponse) {
                                if (response.status == "success") {
                                    allSuccess = true
                                    continue
                                } else if (response.msg?.lowercase(Locale.getDefault()) == "No Authorization".lowercase(Locale.getDefault())) {
                                    // 无效的token，需要重新登录
                                    AuthPrompt.showAuthDialog()
                                }
                                allSuccess = false
                                break
                            }
                        }
                        if (allSuccess) {
                            mutableState.value = InviteUserState(true)
                        } else {
                            mutableState.value = InviteUserState(false)
                        }
                    }
                },
                onError = {
                    mutableState.value = InviteUserState(false)
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else ToastUtils.showShort(R.string.net_error3)
                }
            )
            .autoClear()
    }

    /**
     * Every failure path posts this with a null bo.
     */
    data class SearchUserResult(var bo: SearchCacheBo?) : ToastState()
    data class InviteUserState(var success: Boolean) : ToastState()
}
