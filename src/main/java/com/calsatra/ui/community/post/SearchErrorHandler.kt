/*
 * Reports a failed request without touching any view model state: it logs the message under the
 * base view model's tag and shows one of two toasts.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

class SearchErrorHandler(private val model: BaseViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    private fun handleError(it: Throwable) {
        Log.d(model.tag, "${it.message}")
        val msg = it.message
        // The match ignores case, and a null message shows net_error3.
        if (msg?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
