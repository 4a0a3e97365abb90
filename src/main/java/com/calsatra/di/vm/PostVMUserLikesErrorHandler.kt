/*
 * Error callback for the user-liked-posts request: it publishes an AnyErrorResult tagged
 * API_TAG_GETUSERLIKEPOSTS with the exception message, then shows a toast chosen from that
 * message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult

class PostVMUserLikesErrorHandler(private val model: BaseViewModel, private val vm: PostVM) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }

    fun handleError(it: Throwable) {
        vm.mutableState.value =
            AnyErrorResult(apiTag = "API_TAG_GETUSERLIKEPOSTS", errorMsg = it.message)
        // The match ignores case, and a null message selects net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true)
            ToastUtils.showShort(R.string.empty_search)
        else
            ToastUtils.showShort(R.string.net_error3)
    }
}
