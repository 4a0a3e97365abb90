/*
 * Turns ToastState values from LiveData into feedback for an OwohListFragment. Error, fail and
 * success states show short toasts, dismiss and idle states show or hide the host activity's
 * loading dialog, and any other state goes to the caller's fallback.
 */
package com.calsatra.ui.basenew

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState

class StateObserver<T>(val fragment: OwohListFragment<*, *, *, *>, val fallback: (ToastState) -> Unit) : Observer<Any> {
    override fun onChanged(t: Any?) {
        // A null value is ignored. A non-null value that is not a ToastState makes this cast
        // throw.
        handleState(t as ToastState?)
    }

    fun handleState(state: ToastState?) {
        state?.apply {
            when (this) {
                is ErrorToastState -> {
                    ToastUtils.showShort(resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(resId)
                }
                is DismissToastState -> {
                    fragment.hostActivity.showLoading()
                }
                is IdleToastState -> {
                    fragment.hostActivity.hideLoading()
                }
                else -> {
                    fallback.invoke(state)
                }
            }
        }

    }
}
