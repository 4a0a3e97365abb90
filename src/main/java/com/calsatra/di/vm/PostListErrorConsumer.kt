/*
 * Reports a failed comment-list load by posting CommentResultFail with no comments to the view
 * model's state and then showing a toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

internal class PostListErrorConsumer(private val baseViewModel: BaseViewModel, private val viewModel: PostVM) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable) {
        viewModel.mutableState.value = PostVM.CommentResultFail(null)
        // A missing-file message, matched regardless of case, selects the empty-search toast. Any
        // other message, or a null one, selects the network-error toast.
        if((it.message?:"").contains("(No such file or directory)",ignoreCase = true)){
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
