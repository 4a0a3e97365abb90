package com.calsatra.di.vm

import com.blankj.utilcode.util.w
import com.calsatra.R

class PostVMErrorToastHandler(private val model: BaseViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }

    /**
     * Only picks the string; no PostVM state is touched.
     */
    fun handleError(it: Throwable) {
        if (it.message?.contains("(No such file or directory)", true) == true)
            w.b(R.string.empty_search)
        else
            w.b(R.string.net_error3)
    }
}
