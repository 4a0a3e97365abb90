/*
 * Maps PostVM state for the personal page. Error, fail and success states show a short toast from
 * their resource id, IdleToastState hides the fragment's loading view and DismissToastState shows
 * it. Post results and follow results are accepted but do nothing, so the page's follow button and
 * fan count change only through the fragment's own tap handling.
 */
package com.calsatra.ui.home

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohFragment

internal class PersonalPageStateObserver2(
    private val fragment: OwohFragment<*, *>
) : Observer<ToastState> {
    override fun onChanged(t: ToastState?) {
        when (t) {
            is ErrorToastState -> ToastUtils.showShort(t.resId)
            is FailToastState -> ToastUtils.showShort(t.resId)
            is SuccessToastState -> ToastUtils.showShort(t.resId)
            is IdleToastState -> fragment.hideLoading()
            is DismissToastState -> fragment.showLoading()
            is PostVM.PostResult -> {
            }
            is PostVM.PostResultFail -> {
            }
            is PostVM.DetailFollowOrUnFollowUserResult -> {
            }
        }
    }
}
