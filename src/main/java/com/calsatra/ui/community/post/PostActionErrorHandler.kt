/*
 * Clears the loading state for a failed post action, then logs the error and shows a toast.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.LoadingState
import com.calsatra.ui.base.BaseViewModel

/**
 * Handles the error branch for post actions.
 */
class PostActionErrorHandler(
    private val model: BaseViewModel,
    private val vm: PostVM
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = handleError(throwable)

    fun handleError(throwable: Throwable) {
        // HIDE is published before the toast, so the loading indicator is dismissed even though no
        // success result follows.
        vm.resultLiveData.value = (LoadingState.HIDE)
        Log.d(model.tag, "${throwable.message}")
        // A message containing "(No such file or directory)" (any case) gets empty_search. Any
        // other message, or null, gets net_error3.
        if (throwable.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
