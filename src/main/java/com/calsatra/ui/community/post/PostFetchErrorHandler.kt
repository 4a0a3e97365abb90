/*
 * Reports a failed comments page fetch. It publishes ReplyResultFail with no comments, logs the
 * message, and shows a toast chosen by the message text.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

/**
 * Handles the error branch for a comments page fetch.
 */
class PostFetchErrorHandler(
    private val model: BaseViewModel,
    private val vm: PostVM
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = handleError(throwable)

    fun handleError(throwable: Throwable) {
        // The fail result is published before logging, so the UI updates whatever toast follows.
        vm.resultLiveData.value = (PostVM.ReplyResultFail(null))
        Log.d(model.tag, "${throwable.message}")
        if (throwable.message?.contains("(No such file or directory)", true) == true) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.empty_search)
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.net_error3)
        }
    }
}
