/*
 * Shows a short toast for a failed request without setting state. The missing-file text in the
 * message selects the empty-search string; a null or any other message selects network-error.
 */
package com.calsatra.di.vm

import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import kotlin.jvm.internal.Lambda

class SearchErrorToastAlt(private val model: BaseViewModel) : Lambda<Unit>(1),
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        when {
            it.message?.contains(
                "(No such file or directory)",
                ignoreCase = true
            ) == true -> ToastUtils.showShort(R.string.empty_search)
            else -> ToastUtils.showShort(R.string.net_error3)
        }
    }
}
