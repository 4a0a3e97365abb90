/*
 * Maps RecommendVM state to feedback: the three toast states show their string resource, and
 * DismissToastState and IdleToastState show and hide the host activity's loading view. Any other
 * value is ignored.
 */
package com.calsatra.ui.follow

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohListFragment

class MailListStateObserver<T>(private val listFragment: OwohListFragment<*, *, *, *>) : Observer<T> {
	override fun onChanged(state: T) {
		// Each emitted value must be a ToastState or null, and a null value matches no branch.
		dispatchState(state as ToastState?)
	}

	private fun dispatchState(state: ToastState?) {
		when (state) {
			is ErrorToastState -> {
				ToastUtils.showShort(state.resId)
			}
			is FailToastState -> {
				ToastUtils.showShort(state.resId)
			}
			is SuccessToastState -> {
				ToastUtils.showShort(state.resId)
			}
			is DismissToastState -> {
				listFragment.hostActivity.showLoading()
			}
			is IdleToastState -> {
				listFragment.hostActivity.hideLoading()
			}

		}
	}
}
