package com.calsatra.di.vm

import com.blankj.utilcode.util.w
import com.calsatra.R

class SilentActionErrorHandler(
    private val model: BaseViewModel
) : Function1<Throwable, Unit> {
    /**
     * Always calls w.a with common_fail, then calls w.b with empty_search or net_error3.
     */
    override fun invoke(it: Throwable) {
        w.a(R.string.common_fail)
        // Matched ignoring case. A null message picks net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true) {
            w.b(R.string.empty_search)
        } else {
            w.b(R.string.net_error3)
        }
    }
}
