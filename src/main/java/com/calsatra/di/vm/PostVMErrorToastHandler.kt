/*
 * Error callback that only shows a toast; unlike the other error handlers here, it publishes no
 * state to a view model.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class PostVMErrorToastHandler(private val model: BaseViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }

    fun handleError(it: Throwable) {
        // A null message selects net_error3.
        if (it.message?.contains("(No such file or directory)", true) == true)
            ToastUtils.showShort(R.string.empty_search)
        else
            ToastUtils.showShort(R.string.net_error3)
    }
}
