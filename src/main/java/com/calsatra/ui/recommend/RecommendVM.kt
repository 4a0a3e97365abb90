/*
 * Loads suggested users for the recommend screen and defines the view states for that screen.
 * fetchPage runs the request on the scheduler provider's threads and hands each result to
 * RecommendResponseHandler and each error to RecommendErrorHandler. Both handlers publish through
 * stateOf into the same states that RecommendStateObserver watches.
 */
package com.calsatra.ui.recommend

import com.calsatra.response.SuggestUsersResponse as RecommendUserResponse
import com.calsatra.api3.ApiService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class RecommendVM(private val userService: ApiService,
                  private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

    fun fetchPage(pageSize: Int) {
        // The subscription is registered with the base view model's disposables. The page size is
        // passed through as the count.
        addDisposable(userService.getSuggestedUsers(count = pageSize)
                .applySchedulers(schedulerProvider)
                .subscribeBy(onError = RecommendErrorHandler(this, this),
                        onNext = RecommendResponseHandler(true, this, this)))
    }

    /**
     * Gives the handler classes access to mStates.
     */
    companion object {
        fun stateOf(vm: RecommendVM) = vm.mStates
    }

    class RecommendLoadedState(val response: RecommendUserResponse?) : ViewState()
    class FollowResultState(val str: String?, val pos: Int) : ViewState() {

        /**
         * Equality is by value on str and pos, so two results for the same position and string are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is FollowResultState -> false
                str != other.str -> false
                pos != other.pos -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            // For example, a null str with a pos of 3 gives 31 * 0 + 3 = 3.
            var result = str?.hashCode() ?: 0
            result = 31 * result + pos
            return result
        }

        override fun toString(): String {
            return "FollowOrUnFollowRecommendResult(str=$str, pos=$pos)"
        }
    }
}
