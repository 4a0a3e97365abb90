/*
 * Reports a failed homepage feed load by setting the loader's postVm state to an AnyErrorResult
 * tagged "getPostOfHomepage". It then picks a toast from the error message.
 */
package com.calsatra.di.vm

import com.calsatra.R
import com.calsatra.api2.AnyErrorResult

internal class HomepageFeedLoaderErrorHandler(
    private val model: BaseViewModel,
    private val loader: HomepageFeedLoader,
) : (Throwable) -> Unit {

    infix fun handleFetchError(e: Throwable) {
        loader.postVm.mutableState.value = AnyErrorResult(null, "getPostOfHomepage")
        // The phrase match ignores case; a null message or any other text falls through to the
        // network-error toast.
        if (e.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.empty_search)
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.net_error3)
        }
    }

    override fun invoke(p1: Throwable) = handleFetchError(p1)
}
