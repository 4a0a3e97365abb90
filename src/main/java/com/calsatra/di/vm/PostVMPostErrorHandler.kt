/*
 * Error callback for the comment request: it publishes ReplyResultFail with a null list, then
 * shows a toast chosen from the exception message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class PostVMPostErrorHandler(private val model: BaseViewModel, private val vm: PostVM) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }

    fun handleError(it: Throwable) {
        vm.mutableState.value = PostVM.ReplyResultFail(null)
        // A null message selects net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true)
            ToastUtils.showShort(R.string.empty_search)
        else
            ToastUtils.showShort(R.string.net_error3)
    }
}
