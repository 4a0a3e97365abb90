/*
 * Shows a short toast for a failed call without touching any view-model state; invoke only
 * forwards the Throwable to handleError.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class ToastErrorHandler(
        private val model: BaseViewModel
) : (Throwable) -> Unit{

    override fun invoke(p1: Throwable) {
        handleError(p1)
    }

    fun handleError(it: Throwable){
        ToastUtils.showShort(
                if (it.message?.contains("(No such file or directory)", true) == true)
                    R.string.empty_search
                else
                    R.string.net_error3
        )
    }

}
