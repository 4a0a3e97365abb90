/*
 * Loads one agreement page as HTML and lets the user step through five agreement types.
 * agreementsPos indexes agreementTypes, and the move methods keep it within 0..4. They run their
 * callback only when the position changed, so the caller can then call fetchTerms for the new
 * type.
 */
package com.calsatra.ui.auth.register

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.network.service.GeneralService
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.rx.RxUtils
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.ResponseBody

class TermVM(
    private val generalService: GeneralService,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    val logTag = "TermVM"

    /**
     * Order matters: index 0 is fetched first, and index 4 is the furthest that moveToNext
     * reaches.
     */
    private val agreementTypes = listOf(
        "platform-service-agreement",
        "service-agreement",
        "privacy-policy",
        "about-us",
        "privacy-policy-qa"
    )

    val terms by lazy { MutableLiveData<String>() }
    val agreementsPos by lazy { MutableLiveData<Int>().apply { value = 0 } }

    fun fetchTerms() {
        mStates.value = GifLoadingState(true)

        // A null position falls back to index 0.
        val observable = generalService.fetchAgreement(agreementTypes[agreementsPos.value ?: 0], "text/html")

        addSubscription(
            RxUtils.applySchedulers(observable, schedulerProvider)
                .subscribeBy(onSuccess = { result ->
                    val htmlStr = (result as ResponseBody).string()
                    Log.d(logTag, "onSuccess: $htmlStr")

                    mEvents.value = SuccessFetchData(html = htmlStr)
                    mStates.value = GifLoadingState(false)
                }, onError = { error ->
                    Log.d(logTag, "Error: ${error.message}")
                    mStates.value = GifLoadingState(false)
                    Log.d(TAG, "${error.message}     ${error.cause?.message}")

                    if (error.message?.contains("(No such file or directory)", true) == true) {
                        // No event is posted on error. Only the loading state is cleared, and the
                        // toast resource is picked by whether the message contains "(No such file
                        // or directory)", ignoring case.
                        ToastUtils.b(R.string.empty_search)
                    } else {
                        ToastUtils.b(R.string.net_error3)
                    }
                })
        )
    }

    // next step to increase up to 4
    fun moveToNext(callback: () -> Unit) {
        // From 3 it moves to 4 and runs callback. At 4 nothing changes and callback is skipped.
        agreementsPos.value?.let { currentPos ->
            if (currentPos in 0..3) {
                agreementsPos.value = currentPos.plus(1)
                callback()
            }
        }
    }

    fun moveToPrevious(callback: () -> Unit) {
        // From 1 it moves to 0. At 0 nothing changes and callback is skipped.
        agreementsPos.value?.let { currentPos ->
            if (currentPos in 1..4) {
                agreementsPos.value = currentPos.minus(1)
                callback()
            }
        }
    }

    data class SuccessFetchData(val html: String) : BaseEvent()

    data class GifLoadingState(var isShowLoading: Boolean) : ViewState()
}
