/*
 * Only toasts and never touches CircleVM. A message containing "(No such file or directory)",
 * ignoring case, gives empty_search, while any other or null message gives net_error3.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

class PlainErrorToastHandler(private val model: BaseViewModel): (Throwable) -> Unit {
    override fun invoke(it: Throwable) = handleError(it)

    private fun handleError(it: Throwable) {
        if (it.message != null && it.message!!.contains("(No such file or directory)", true)) {
            ToastUtils.showShort(R.string.empty_search)
        } else {
            ToastUtils.showShort(R.string.net_error3)
        }
    }
}
