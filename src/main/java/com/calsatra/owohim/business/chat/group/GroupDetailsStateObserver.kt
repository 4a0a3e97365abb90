/*
 * Maps each ToastState from the group details view model onto the page: error, fail and success
 * states show a short toast of their resource id, Dismiss shows the loading indicator and Idle
 * hides it, an upload result hands a non-empty url to updateGroupFace, and a successful exit
 * result finishes the page with result 10010. Null states are ignored.
 */
package com.calsatra.owohim.business.chat.group

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.di.vm.GroupDetailsVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohFragment

/**
 * State observer for the group details page
 */
class GroupDetailsStateObserver(private val fragment: OwohFragment<*, *>, private val owner: GroupDetailsFragment) : Observer<ToastState> {

	override fun onChanged(state: ToastState?) {
		if (null !== state) {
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
					fragment.showLoading()
				}

				is IdleToastState -> {
					// Dismiss (a request started) shows the loading indicator and Idle hides it.
					fragment.hideLoading()
				}
					
				is GroupDetailsVM.UpLoadHeadState -> {
					val url = state.url
					// With a null or empty url the group face is left unchanged, and state.status
					// is shown as the toast.
					if(!url.isNullOrEmpty()) owner.updateGroupFace(url) else ToastUtils.showLong(state.status)
				}
					
				is GroupDetailsVM.ExitGroupState -> {
					if(state.exitSuccess){
						ToastUtils.showLong(R.string.exit_group_suc)
						owner.setResult(10010)
						owner.finishPage()
					}else{
						ToastUtils.showLong(R.string.exit_group_failed)
					}
				}
			}
		}
	}
}
