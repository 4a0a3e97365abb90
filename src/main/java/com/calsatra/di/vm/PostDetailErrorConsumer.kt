/*
 * Reports a failed group lookup by posting a GetGroupInfoResult with no group to the view model's
 * state and then showing a toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

internal class PostDetailErrorConsumer(private val baseViewModel: BaseViewModel, private val viewModel: PostVM) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable) {
        viewModel.mutableState.value = PostVM.GetGroupInfoResult(null)
        // The match ignores case, and a null message counts as empty, so it gets the network-error
        // toast.
        if((it.message?:"").contains("(No such file or directory)",ignoreCase = true)){
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
