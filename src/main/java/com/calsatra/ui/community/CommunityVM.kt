/*
 * Loads the shortcut features and the dynamic feed for the community screen through CommonApi and
 * publishes the results to observers kept by BaseViewModel. Each load applies the schedulers from
 * SchedulerProvider and registers its subscription with addSubscription. loadFeatures posts a
 * RefreshFastBtnAdapter event. loadFeed sets a RefreshFeed view state, or posts GetFeedError when
 * the call errors. Both success handlers accept either one ApiResponse or a Map of them and send a
 * "No Authorization" message to SessionManager.AuthManager. Both error handlers pick a toast from
 * the error message.
 */
package com.calsatra.ui.community

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api.BaseResponse as ApiResponse
import com.calsatra.api3.CommonApi
import com.calsatra.response.DynamicFeed
import com.calsatra.response.DynamicFeedResponse
import com.calsatra.response.FirstPageContent
import com.calsatra.response.FirstPageResponse
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.SessionManager
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider

class CommunityVM(private val generalService: CommonApi,
                  private val schedulerProvider: SchedulerProvider) : BaseViewModel() {


    /**
     * The result arrives only as an event, and nothing is posted when the features list is null or
     * empty.
     */
    fun loadFeatures() {
        addSubscription(generalService.getHomeProperties().applySchedulers(schedulerProvider)
                .subscribe({
                    when {
                        it is ApiResponse ->
                            when {
                                // Only the exact status "success" counts. Any other status is
                                // checked for the authorization message and otherwise dropped
                                // silently.
                                it.status == "success" -> {
                                    // A successful single response is treated as a
                                    // FirstPageResponse through this cast.
                                    with(it as FirstPageResponse) {
                                        if (!features.isNullOrEmpty()) {
                                            mEvents.postValue(RefreshFastBtnAdapter(features!!))

                                        }
                                    }
                                }
                                else -> {
                                    when {
                                        // Both sides are lowercased, so the whole message must
                                        // match without regard to case. "no authorization"
                                        // matches, but "No Authorization." does not.
                                        it.msg.lowercase() == "No Authorization".lowercase() -> {
                                            SessionManager.AuthManager.onNoAuthorization()
                                        }
                                    }
                                }
                            }
                        // all stops at the first failing response, so onNoAuthorization runs for
                        // that one only and later entries are not inspected. For example, {a:
                        // success, b: failed} publishes nothing. An empty map passes all but fails
                        // any.
                        it is Map<*, *> -> {
                            // values that are no ApiResponse are skipped; every response has to succeed and at least one has to be there
                            if (it.entries.all { (_, t) ->
                                        when (t) {
                                            is ApiResponse -> when {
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
                                with(it as FirstPageResponse) {
                                    if (!features.isNullOrEmpty()) {
                                        mEvents.postValue(RefreshFastBtnAdapter(features!!))

                                    }
                                }
                            }
                        }
                    }
                }, {
                    // A null message makes the check below false, which leads to the general
                    // network-error toast.
                    Log.d(tag, "${it.message}")
                    // The match ignores case and only needs to appear somewhere in the message. It
                    // selects the empty-search toast instead of the network one.
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                })
        )

    }

    /**
     * This is a data class, so two events are equal when they hold equal feature lists.
     */
    data class RefreshFastBtnAdapter(private val dynamicFeature: List<FirstPageContent>) : BaseEvent() {
        fun getFeatures() = dynamicFeature

    }


    /**
     * Unlike loadFeatures, a success here is always published, even with no items. An error also
     * posts GetFeedError before the toast is shown.
     */
    fun loadFeed() {
        addSubscription(generalService.getDynamicFeed().applySchedulers(schedulerProvider)
                .subscribe({
                    when {
                        it is ApiResponse ->
                            when {
                                it.status == "success" -> {
                                    with(it as DynamicFeedResponse) {
                                        // A null feed becomes an empty list and a null alignment
                                        // becomes "", so observers never receive nulls. A success
                                        // with no feed therefore clears the shown list.
                                        mStates.setValue(RefreshFeed(dynamicFeed.orEmpty(), displayAlignment ?: ""))
                                    }
                                }
                                else -> {
                                    when {
                                        it.msg.lowercase() == "No Authorization".lowercase() -> {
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
                                with(it as DynamicFeedResponse) {
                                    mStates.setValue(RefreshFeed(dynamicFeed.orEmpty(), displayAlignment ?: ""))
                                }
                            }
                        }

                    }
                }, {
                    // A throwable without a message is reported as "".
                    mEvents.postValue(GetFeedError(it.message ?: ""))

                    Log.d(tag, "${it.message}")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                })
        )
    }

    /**
     * Published through mStates as view state, so it carries the feed items together with their
     * display alignment.
     */
    data class RefreshFeed(private val dynamicFeature: List<DynamicFeed>, private val displayAlignment: String) : ViewState() {
        /**
         * The accessors exist because the constructor properties are private.
         */
        fun getFeatures() = dynamicFeature
        fun getAlignment() = displayAlignment

    }

    /**
     * This event carries the error text, or "" when the throwable had no message.
     */
    data class GetFeedError(private var message: String) : BaseEvent() {

    }

}
