package com.calsatra.ui.home

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.ErrorState
import com.calsatra.ui.FailureState
import com.calsatra.ui.LoadingEndState
import com.calsatra.ui.LoadingStartState
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.basenew.OwohFragment

/**
 * Handles only loading and message states for PostVM. Follow and post results change nothing here.
 */
internal class PersonalPageStateObserver2(
    private val fragment: OwohFragment
) : Observer<ViewState> {
    override fun onChanged(t: ViewState?) {
        when (t) {
            is ErrorState -> ToastUtils.showShort(t.message)
            is FailureState -> ToastUtils.showShort(t.message)
            is MessageState -> ToastUtils.showShort(t.message)
            is LoadingEndState -> fragment.hideLoading()
            is LoadingStartState -> fragment.showLoading()
            is PostVM.PostResult -> {
            }
            is PostVM.PostResultFail -> {
            }
            is PostVM.DetailFollowOrUnFollowUserResult -> {
            }
        }
    }
}
