/*
 * Logs a failure's message under the view model's tag, then shows one short toast picked from the
 * message text.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

/**
 * Logs the error and shows a message for it.
 */
class ErrorToastHandler(private val model: BaseViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Log.d(model.tag, "${it.message}")
        // The match ignores case, and a null message becomes empty, so it gets the net_error3
        // toast.
        it.message.orEmpty()
                .contains("(No such file or directory)", true)
                .let {
                    if (it) {
                        ToastUtils.showShort(R.string.empty_search)
                    } else {
                        ToastUtils.showShort(R.string.net_error3)
                    }
                }
    }
}
