/*
 * Logs a throwable's message under the model's tag and shows a short toast.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

/**
 * Generic error handler that logs errors and shows an appropriate message.
 */
class GenericErrorHandler(
    private val model: BaseViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = handleError(throwable)

    fun handleError(throwable: Throwable) {
        Log.d(model.tag, "${throwable.message}")
        // A match on "(No such file or directory)" ignores case. A null message is treated as a
        // non-match and gets net_error3.
        if (throwable.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
