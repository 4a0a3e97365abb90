/*
 * Reports a failed paged post load by posting OnePostResultFail with no post to the view model's
 * state, then shows an empty-search or network-error toast depending on the throwable's message.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

internal class PostPagedErrorConsumer(private val baseViewModel: BaseViewModel, private val viewModel: PostVM) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable) {
        viewModel.mutableState.value = PostVM.OnePostResultFail(null)
        if((it.message?:"").contains("(No such file or directory)",ignoreCase = true)){
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
