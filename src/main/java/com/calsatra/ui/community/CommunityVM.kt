package com.calsatra.ui.community

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.data.model.DynamicFeature
import com.calsatra.data.response.DynamicFeatureResponse
import com.calsatra.data.response.FeedFeature
import com.calsatra.response.FeedResponse
import com.calsatra.network.api.GeneralService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider

/**
 * Loads the dynamic features and the feed, then publishes the results as events or view state for
 * the community screen.
 */
class CommunityVM(private val generalService: GeneralService,
                  private val schedulerProvider: SchedulerProvider) : BaseViewModel() {


    fun loadFeatures() {
        addSubscription(RxUtils.applySchedulers(generalService.getDynamicFeatures(), schedulerProvider)
                .subscribe({
                    when {
                        // For a single response, a status other than "success" only triggers the
                        // session handling when the message matches "No Authorization" regardless
                        // of case.
                        it is ApiResponse ->
                            when {
                                it.status == "success" -> {
                                    with(it as DynamicFeatureResponse) {
                                        // An empty feature list posts nothing, so whatever the
                                        // screen already shows stays in place.
                                        if (features.isNotEmpty()) {
                                            mEvents2.post(RefreshFastBtnAdapter(features))

                                        }
                                    }
                                }
                                else -> {
                                    when {
                                        it.message!!.lowercase() == "No Authorization".lowercase() -> {
                                            SessionManager.AuthManager.onNoAuthorization()
                                        }
                                    }
                                }
                            }
                        it is Map<*, *> -> {
                            // values that are no ApiResponse are skipped; every response has to succeed and at least one has to be there
                            if (it.entries.all { (_, t) ->
                                        when (t) {
                                            is ApiResponse -> when {
                                                // all stops at the first false, so entries after the
                                                // first failed response are never inspected and
                                                // onNoAuthorization fires at most once per result.
                                                t.status == "success" -> true
                                                else -> {
                                                    when {
                                                        t.msg!!.lowercase() == "No Authorization".lowercase() -> {
                                                            SessionManager.AuthManager.onNoAuthorization()
                                                        }

                                                    }
                                                    false
                                                }
                                            }
                                            else -> true
                                        }
                                    } && it.values.any { t -> t is ApiResponse }) {
                                with(it as DynamicFeatureResponse) {
                                    if (features.isNotEmpty()) {
                                        mEvents2.post(RefreshFastBtnAdapter(features))

                                    }
                                }
                            }
                        }
                    }
                }, {
                    // A message containing "(No such file or directory)" in any case shows the
                    // empty-search toast. Every other error shows the network-error toast.
                    Log.d(tag, it.message)
                    if (it.message!!.contains("(No such file or directory)", true)) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                })
        )

    }

    /**
     * Event that carries the non-empty feature list for the quick buttons.
     */
    data class RefreshFastBtnAdapter(private val dynamicFeature: List<DynamicFeature>) : BaseEvent() {
        fun getFeatures() = dynamicFeature

    }


    fun loadFeed() {
        addSubscription(RxUtils.applySchedulers(generalService.getFeeds(), schedulerProvider)
                .subscribe({
                    when {
                        it is ApiResponse ->
                            when {
                                it.status == "success" -> {
                                    with(it as FeedResponse) {
                                        // Unlike the features, the feed state is published even
                                        // when the list is empty, together with the alignment sent
                                        // by the server.
                                        mStates2.setValue(RefreshFeed(feeds, displayAlignment))
                                    }
                                }
                                else -> {
                                    when {
                                        it.message!!.lowercase() == "No Authorization".lowercase() -> {
                                            SessionManager.AuthManager.onNoAuthorization()
                                        }
                                    }
                                }
                            }
                        it is Map<*, *> -> {
                            // values that are no ApiResponse are skipped; every response has to succeed and at least one has to be there
                            if (it.entries.all { (_, t) ->
                                        when (t) {
                                            is ApiResponse -> when {
                                                // Uses the same rule as loadFeatures: any
                                                // non-success response rejects the whole map.
                                                t.status == "success" -> true
                                                else -> {
                                                    when {
                                                        t.msg!!.lowercase() == "No Authorization".lowercase() -> {
                                                            SessionManager.AuthManager.onNoAuthorization()
                                                        }
                                                    }
                                                    false
                                                }
                                            }
                                            else -> true
                                        }
                                    } && it.values.any { t -> t is ApiResponse }) {
                                with(it as FeedResponse) {
                                    mStates2.setValue(RefreshFeed(feeds, displayAlignment))
                                }
                            }
                        }

                    }
                }, {
                    // The error event is posted before the toast, and a throwable without a
                    // message becomes an empty string.
                    mEvents2.post(GetFeedError(it.message ?: ""))

                    Log.d(tag, it.message)
                    if (it.message!!.contains("(No such file or directory)", true)) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                })
        )
    }

    /**
     * Published through mStates2 as view state, so it carries the feed items together with their
     * display alignment.
     */
    data class RefreshFeed(private val dynamicFeature: List<FeedFeature>, private val displayAlignment: String) : ViewState() {
        fun getFeatures() = dynamicFeature
        fun getAlignment() = displayAlignment

    }

    /**
     * Carries the throwable's message, or an empty string when there was none.
     */
    data class GetFeedError(private var message: String) : BaseEvent() {

    }

}
