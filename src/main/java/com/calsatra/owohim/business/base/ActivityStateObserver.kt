/*
 * Turns toast-state LiveData values into feedback on a BaseActivity: error, fail and success
 * states show a short toast of their resource id, two states drive the activity's loading dialog,
 * and any other state goes to the onOther callback.
 */
package com.calsatra.owohim.business.base

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState

class ActivityStateObserver<T>(
    private val activity: BaseActivity<*, *>,
    private val onOther: (state: ToastState?) -> Unit
) : Observer<T> {
    override fun onChanged(state: T?) {
        // The value is cast to ToastState, so any other type throws ClassCastException; a null
        // value passes through and is ignored.
        handleState(state as ToastState?)
    }

    fun handleState(state: ToastState?) {
        state?.let { viewState ->
            when (viewState) {
                is ErrorToastState -> {
                    ToastUtils.showShort(viewState.resId)
                }
                is FailToastState -> {
                    ToastUtils.showShort(viewState.resId)
                }
                is SuccessToastState -> {
                    ToastUtils.showShort(viewState.resId)
                }
                is DismissToastState -> {
                    activity.showLoading()
                }
                is IdleToastState -> {
                    activity.hideLoading()
                }
                else -> {
                    // Only reached for non-null states outside the five handled types.
                    onOther.invoke(state)
                }
            }
        }
    }
}
