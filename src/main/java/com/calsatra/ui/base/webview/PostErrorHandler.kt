/*
 * Used as an Rx error callback: it logs the error's message under the view model's tag and shows a
 * short toast.
 */
package com.calsatra.ui.base.webview

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

/**
 * Post request error handler
 */
class PostErrorHandler(private val model: BaseViewModel) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    private fun handleError(throwable: Throwable) {
        Log.d(model.tag, throwable.message.orEmpty())

        // A case-insensitive match on the message picks the empty-search text; any other failure,
        // including a null message, shows the network error text.
        if (throwable.message?.contains("(No such file or directory)", true) == true) ToastUtils.showShort(R.string.empty_search)
        else ToastUtils.showShort(R.string.net_error3)
    }
}
