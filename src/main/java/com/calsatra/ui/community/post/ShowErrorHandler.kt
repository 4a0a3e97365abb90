/*
 * Works like the logging handler, but first always shows a long generic-failure toast and then a
 * short toast chosen by the message.
 */
package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

/**
 * Handler for error display.
 */
class ShowErrorHandler(private val model: BaseViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        ToastUtils.showLong(R.string.common_fail)
        Log.d(model.tag, "${it.message}")
        // A null message skips the missing-file branch and falls to the network-error toast.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
