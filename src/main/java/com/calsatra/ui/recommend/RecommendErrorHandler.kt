/*
 * Handles a failed suggested-users request. It publishes a loaded state with no response, which
 * the state observer turns into an empty list. It then logs the message under the view model's tag
 * and shows a toast.
 */
package com.calsatra.ui.recommend

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

class RecommendErrorHandler(private val model: BaseViewModel, private val vm: RecommendVM) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) = handleError(it)
    private fun handleError(it: Throwable) {
        RecommendVM.stateOf(vm).setValue(RecommendVM.RecommendLoadedState(null))
        Log.d(model.tag, it.message ?: "")
        // A null message fails this check, so it gets the network-error toast.
        if (it.message?.contains("(No such file or directory)", ignoreCase = true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
