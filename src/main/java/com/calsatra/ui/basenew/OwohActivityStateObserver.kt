/*
 * LiveData observer that turns ToastState values into feedback on an OwohActivity.
 * DismissToastState calls the activity's showLoading and IdleToastState calls hideLoading, so a
 * view model drives the loading indicator by posting these two states.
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

class OwohActivityStateObserver(
    private val activity: OwohActivity<*, *>,
    private val onOther: (ToastState) -> Unit
) : Observer<ToastState> {
    /**
     * onChanged only forwards to handle, so the whole state mapping sits in a single when.
     */
    override fun onChanged(t: ToastState?) {
        handle(t)
    }

    private fun handle(state: ToastState?) {
        // Error, fail and success states pass their resId to ToastUtils.showShort; null is ignored and any unlisted
        // state goes to onOther.
        when (state) {
            is ErrorToastState -> ToastUtils.showShort(state.resId)
            is FailToastState -> ToastUtils.showShort(state.resId)
            is SuccessToastState -> ToastUtils.showShort(state.resId)
            is DismissToastState -> activity.showLoading()
            is IdleToastState -> activity.hideLoading()
            null -> {
            }
            else -> onOther(state)
        }
    }
}
