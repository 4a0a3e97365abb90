/*
 * Loads the users who liked a post, one page at a time, and posts the results to the inherited
 * state LiveData that the activity observes. Each load runs on the schedulers from
 * SchedulerProvider, and its subscription is registered with BaseViewModel. The result handler
 * accepts either a single response or a map of responses. A success posts a LikePersonResult, and
 * a "No Authorization" message calls SessionManager.onAuthorizationExpired. Stream errors are
 * shown as toasts instead of being posted as states.
 */
package com.calsatra.ui.follow.like

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.model.data.FollowUserData
import com.calsatra.model.response.LikeUsersResponse
import com.calsatra.network.service.PostService
import com.calsatra.network.service.UserService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.ext.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * @Description 显示人员列表的VM
 */

class LikePersonVM(private val postService: PostService, private val userService: UserService, private val schedulerProvider: SchedulerProvider)
    : BaseViewModel() {

    //加载点赞人员
    fun loadLikers(id: String, skip: Int) {
        val observable = RxUtils.applySchedulers(postService.getLikers(id, skip), schedulerProvider)
        // With true, an expired session is reported for a single response; map responses report it
        // regardless of this flag.
        val handler = LoadLikersResultHandler(true, this)
        val error  = LoadLikersErrorHandler(this)
        val subscription = observable.subscribeBy(onError = error, onNext = handler)
        addSubscription(subscription)
    }

    //加载点赞人员 回调处理
    class LoadLikersResultHandler(private val showAuthError: Boolean, val viewModel: LikePersonVM) : Function1<Any, Unit> {
        override fun invoke(p1: Any) {
            if (p1 is ApiResponse) {
                when (p1.status) {
                    "success" -> {
                        // The cast assumes a successful single response is a LikeUsersResponse.
                        val m = p1 as LikeUsersResponse
                        LikePersonVM.getState(viewModel).postValue(LikePersonVM.LikePersonResult(m))
                    }
                    else -> {
                        // Both sides are lowercased, so the match ignores case; any other failure
                        // message posts nothing.
                        val msg = p1.message.lowercase()
                        if (msg == "No Authorization".lowercase() && showAuthError) {
                            SessionManager.onAuthorizationExpired()
                        }
                    }
                }
            } else if (p1 is Map<*, *>) {
                // success reflects the last ApiResponse seen, and the first failure clears it and
                // stops the loop, so one failed entry blocks the result. Values that are not
                // ApiResponse are skipped, and a map with no ApiResponse posts nothing.
                var success = false
                loop@ for ((_, response) in p1) {
                    if (response is ApiResponse) {
                        when (response.status) {
                            "success" -> {
                                success = true

                            }
                            else -> {
                                success = false
                                val msg = response.message.lowercase()
                                if (msg == "No Authorization".lowercase()) {
                                    SessionManager.onAuthorizationExpired()
                                }
                                break@loop
                            }
                        }
                    }
                }

                if (success) {
                    // Posts the first LikeUsersResponse found among the map values, if there is
                    // one.
                    p1.values.filterIsInstance<LikeUsersResponse>().firstOrNull()?.let { m ->
                        LikePersonVM.getState(viewModel).postValue(LikePersonVM.LikePersonResult(m))
                    }
                }
            }

        }
    }

    //加载点赞人员 err处理
    class LoadLikersErrorHandler(private val model: BaseViewModel): Function1<Throwable,Unit> {
        override fun invoke(e: Throwable) {
            Log.d(model.tag, e.message ?: "")
            // A message containing "(No such file or directory)", in any case, shows the
            // empty-search toast; every other error, including one with no message, shows the
            // network error toast.
            if (e.message?.contains("(No such file or directory)", true) == true) {
                ToastUtils.showShort(R.string.empty_search)
            } else {
                ToastUtils.showShort(R.string.net_error3)
            }
        }
    }


    /**
     * Carries one page; the activity appends result.list and compares its own size against
     * result.total.
     */
    data class LikePersonResult(val result : LikeUsersResponse) : ViewState()

    //关注/取消关注用户
    data class FollowOrUnFollowFansResult(val str: String?, val m: FollowUserData?) : ViewState()

    companion object {
        /**
         * Gives the nested handler classes access to mStates for posting results.
         */
        fun  getState(vm: LikePersonVM)  = vm.mStates
    }



}
