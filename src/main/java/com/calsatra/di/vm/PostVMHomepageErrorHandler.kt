/*
 * Error callback for the homepage feed request: it publishes an AnyErrorResult tagged
 * getPostOfHomepage, the tag the homepage response handler also uses, then shows a toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult

class PostVMHomepageErrorHandler(private val model: BaseViewModel, private val vm: PostVM) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }

    fun handleError(it: Throwable) {
        // errorMsg stays null, so the exception text never reaches observers.
        vm.mutableState.value = AnyErrorResult(errorMsg = null, apiTag = "getPostOfHomepage")
        if (it.message?.contains("(No such file or directory)", true) == true)
            ToastUtils.showShort(R.string.empty_search)
        else
            ToastUtils.showShort(R.string.net_error3)
    }
}
