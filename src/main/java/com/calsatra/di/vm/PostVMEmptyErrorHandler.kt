/*
 * Error callback for a PostVM request that publishes an empty PostWithEventResult, then shows a
 * toast chosen from the exception message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class PostVMEmptyErrorHandler(private val model: BaseViewModel, private val vm: PostVM) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }

    fun handleError(it: Throwable) {
        vm.mutableState.value = PostVM.PostWithEventResult(null, "")
        // The match ignores case, and a null message falls through to net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true)
            ToastUtils.showShort(R.string.empty_search)
        else
            ToastUtils.showShort(R.string.net_error3)
    }
}
