package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class SilentActionErrorHandler(
    private val model: BaseViewModel
) : Function1<Throwable, Unit> {
    /**
     * Always calls ToastUtils.showLong with common_fail, then calls ToastUtils.showShort with empty_search or net_error3.
     */
    override fun invoke(it: Throwable) {
        ToastUtils.showLong(R.string.common_fail)
        // Matched ignoring case. A null message picks net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
