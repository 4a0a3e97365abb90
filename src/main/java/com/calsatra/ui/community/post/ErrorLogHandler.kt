/*
 * Logs a throwable's message under the view model's tag and shows one short toast chosen by that
 * message.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

/**
 * Handler for error logging.
 */
class ErrorLogHandler(private val model: BaseViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Log.d(model.tag, "${it.message}")
        // The match ignores case; a null message falls through to the network-error toast.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
