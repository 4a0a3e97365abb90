/*
 * Reports a failed single-post load by posting AnyErrorResult tagged "getOnlyPost" to the view
 * model's state and then showing a toast.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult

internal class PostOnlyErrorConsumer(private val baseViewModel: BaseViewModel, private val viewModel: PostVM) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable) {
        // PostOnlyResultConsumer uses this same tag for both its success and error states.
        viewModel.mutableState.value = AnyErrorResult(null, "getOnlyPost")
        if((it.message?:"").contains("(No such file or directory)",ignoreCase = true)){
            ToastUtils.showShort(R.string.empty_search)
        }else{
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
