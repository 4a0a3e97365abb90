/*
 * Loads one legal or informational page as HTML and exposes it through htmlLiveData. A numeric
 * type picks the page path, and the request runs with loading signalled around it. The reply body
 * is read as a string, stripped of its title text and posted. Errors only log and show a toast,
 * leaving htmlLiveData unchanged.
 */
package com.calsatra.di.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api3.CommonApi
import com.calsatra.ui.EmptyState
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * Description: 条款页面
 */
class TermVM(
    private val generalService: CommonApi,
    private val schedulerProvider: SchedulerProvider,
) : BaseViewModel() {
    override val tag = "TermVM"

    /**
     * Indexed by the type passed to loadAgreement, so type must be 0 to 4: 0 requests
     * "platform-service-agreement" and 4 requests "privacy-policy-qa".
     */
    private val agreementPaths = listOf(
        "platform-service-agreement",
        "service-agreement",
        "privacy-policy",
        "about-us",
        "privacy-policy-qa"
    )


    val htmlLiveData by lazy { MutableLiveData<String>() }

    private val mCounterLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }

    /**
     * 获取条款页面的 HTML 内容
     */
    fun loadAgreement(type: Int) {

        autoClear(generalService.getPage(agreementPaths[type], "text/html")
            .applySchedulers(schedulerProvider = schedulerProvider)
            .doOnSubscribe(LoadingStartConsumer(this, true))
            .doFinally(LoadingEndAction(this, true))
            .subscribeBy(
                onError = {

                    Log.d(tag, "[getAgreement] Error: ${it.message}")
                    val netErrorMsg = it.message
                    if (netErrorMsg != null && netErrorMsg.contains("(No such file or directory)", ignoreCase = true)) {

                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                },
                onNext = {

                    // 转换 ResponseBody 为字符串
                    val htmlString = it.string()

                    val first = htmlString.indexOf("<title>")+7
                    val last =htmlString.substring(first).indexOf("</title>")
                    val title= htmlString.substring(first, first + last)
                    // 把 title 的内容从整个 HTML 字符串中替换为空
                    val modifiedHtml = htmlString.replace(title, "")
                    Log.d(tag, "[getAgreement] onSuccess: $modifiedHtml")

                    htmlLiveData.value = modifiedHtml

                }
            ))
    }

    data class SuccessFetchData(val html: String? = null) : EmptyState()

}
