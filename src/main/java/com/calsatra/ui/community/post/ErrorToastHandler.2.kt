package com.calsatra.ui.community.post

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.ui.base.BaseViewModel

/**
 * Shows common_fail first, then a second message chosen from the throwable's message.
 */
class ErrorToastHandler(val model: BaseViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.showLong(R.string.common_fail)
        Log.d(model.tag, it.message)
        if (it.message?.contains("(No such file or directory)", true)!!)
            ToastUtils.showShort(R.string.empty_search)
        else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
