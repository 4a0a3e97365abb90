/*
 * Turns observed values into toast states: error, fail and success states each show a short toast
 * from their string resource, dismiss and idle states do nothing, null is ignored, and any other
 * state is passed to the callback.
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

/** Shows a toast for message states and forwards other [ToastState] events to [callback]. */
class BaseBindingHostObserver<T>(private val callback: (ToastState) -> Unit) : Observer<Any> {

  override fun onChanged(value: Any?) {
    // The value must be a ToastState or null, since any other type fails this cast.
    dispatch(value as ToastState?)
  }

  fun dispatch(value: ToastState?) {
    if (value == null) return
    when (value) {
      is ErrorToastState -> ToastUtils.showShort(value.resId)
      is FailToastState -> ToastUtils.showShort(value.resId)
      is SuccessToastState -> ToastUtils.showShort(value.resId)
      is DismissToastState -> {}
      is IdleToastState -> {}
      else -> callback(value)
    }
  }
}
