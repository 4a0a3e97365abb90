/*
 * Observer that maps ToastState values onto an OwohBaseDialogListFragment. The toast states show a
 * short toast. DismissToastState calls showLoading and IdleToastState calls dismissDialog, and
 * each of these acts only while the fragment's context is an OwohFragmentActivity. A null context,
 * as when the fragment is detached, makes both states do nothing.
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

class OwohBaseDialogListFragmentStateObserver(
    private val fragment: OwohBaseDialogListFragment<*, *, *, *>,
    private val onOther: (ToastState) -> Unit
) : Observer<ToastState> {
    override fun onChanged(t: ToastState?) {
        handle(t)
    }

    private fun handle(state: ToastState?) {
        // Toast states pass their resId to ToastUtils.showShort; null is ignored and unlisted states go to onOther.
        when (state) {
            is ErrorToastState -> ToastUtils.showShort(state.resId)
            is FailToastState -> ToastUtils.showShort(state.resId)
            is SuccessToastState -> ToastUtils.showShort(state.resId)
            is DismissToastState -> if (fragment.context is OwohFragmentActivity<*>) {
                fragment.showLoading()
            }
            is IdleToastState -> if (fragment.context is OwohFragmentActivity<*>) {
                fragment.dismissDialog()
            }
            null -> {
            }
            else -> onOther(state)
        }
    }
}
