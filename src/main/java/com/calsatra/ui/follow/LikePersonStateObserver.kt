/*
 * Turns LikePersonVM state into UI actions. Toast states show their string resource, and
 * DismissToastState and IdleToastState show and hide the host activity's loading view. A result
 * tagged for the like-person request fills the list, and any error result marks the list as
 * failed.
 */
package com.calsatra.ui.follow

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.response.LikePersonResponse
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohListFragment
import com.ralvotro.arch.ui.views.ViewState

class LikePersonStateObserver<T>(private val listFragment: OwohListFragment<*, *, *, *>, private val fragment: LikePersonFragment) : Observer<T> {
	override fun onChanged(state: T) {
		// Each emitted value must be a ToastState or null. A null value matches no branch and is
		// ignored.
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
			is AnyListResult<*> -> {
				// Results carrying any other tag are ignored.
				when (state.apiTag) {
					"API_TAG_GETLIKEPERSON" -> {
						val data = state.resultT as LikePersonResponse

						// Null followers are dropped before display.
						LikePersonFragment.showList(fragment, data.followers.filterNotNull())
					}
				}
			}
			is AnyErrorResult -> {
				LikePersonFragment.applyState(fragment, ViewState.ERROR)
			}

		}
	}
}
