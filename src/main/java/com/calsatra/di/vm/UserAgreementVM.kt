/*
 * Fetches a page as HTML and passes the whole response body text to the screen as a
 * SuccessFetchData state. The request runs on the supplied schedulers with the Late loading start
 * and end hooks, and errors only produce a toast.
 */
package com.calsatra.di.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api3.CommonApi
import com.calsatra.ui.ToastState
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.ResponseBody

class UserAgreementVM(
    private val generalService: CommonApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val statusCode = MutableLiveData<Int>()
    val content = MutableLiveData<String>()

    /**
     * The current content value is sent as the page argument, so it must be set first; a null
     * value becomes the string "null" through toString. The fetched text goes into
     * SuccessFetchData, not back into content.
     */
    fun fetchAgreement() {
        autoClear(
            generalService.getPage(content.value.toString(), "text/html")
                .applySchedulers(schedulerProvider)
                .doOnSubscribe(LoadingStartConsumerLate(this, true))
                .doFinally(LoadingEndActionLate(this, true))
                .subscribeBy(onError = { t ->
                    if (t.message?.contains("(No such file or directory)", true) == true)
                        ToastUtils.showShort(R.string.empty_search)
                    else
                        ToastUtils.showShort(R.string.net_error3)
                }, onNext = {
                    mutableState.value =
                        SuccessFetchData((it as ResponseBody).string())
                })
        )
    }

    data class SuccessFetchData(val content: String) : ToastState()
}
