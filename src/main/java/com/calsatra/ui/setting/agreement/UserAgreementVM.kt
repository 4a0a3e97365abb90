/*
 * Fetches one HTML page by the key in pageKeyLiveData and posts its text as SuccessFetchData on
 * mStates, which UserAgreementActivity renders into its WebView. Errors only show a toast.
 */
package com.calsatra.ui.setting.agreement

import androidx.lifecycle.MutableLiveData
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api3.CommonApi as GeneralService
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class UserAgreementVM(
        private val generalService : GeneralService,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    data class SuccessFetchData(val content : String) : ViewState()

    val showTypeLiveData = MutableLiveData<Int>()
    val pageKeyLiveData = MutableLiveData<String>()

    fun loadContent() {
        /**
         * pageKeyLiveData must be set before this call, because an unset key is sent as the string
         * "null".
         */
        val observable = generalService.fetchPage(
                pageKeyLiveData.value.toString(),
                "text/html"
        ).applySchedulers(schedulerProvider)
         .applyLoadingState()

        val disposable = observable.subscribeBy(
                {
                    // Errors containing "(No such file or directory)", in any letter case, show
                    // empty_search, and all others show net_error3. In both cases no state is
                    // posted.
                    Log.d(tag, "${it.message}     ${it.cause?.message}")
                    if (it.message?.contains("(No such file or directory)", true) == true) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                },
                {
                    mStates.value = SuccessFetchData(content = it.string())
                }
        )
        addSubscription(disposable)
    }
}
