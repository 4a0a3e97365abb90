package com.calsatra.ui

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.di.vm.WebViewVM
import com.calsatra.owohim.event.DataHolder
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.AppNavigator
import org.greenrobot.eventbus.EventBus

/**
 * WebActivity's view of its WebViewVM: toasts, the loading dialog of [host], and the results of the
 * pages the web view asks the app to open.
 */
class StateObserver(
    private val host: OwohFragmentActivity<*>,
    private val webActivity: WebActivity
) : Observer<ToastState> {

    override fun onChanged(state: ToastState?) {
        when (state) {
            is ErrorToastState -> ToastUtils.showShort(state.resId)
            is FailToastState -> ToastUtils.showShort(state.resId)
            is SuccessToastState -> ToastUtils.showShort(state.resId)
            is DismissToastState -> host.showLoading()
            is IdleToastState -> host.hideLoading()
            // The shop sign-in page: load it, or tell the user it could not be opened.
            is WebViewVM.GetDuibaUrlResult ->
                if (state.isSuccess) webActivity.loadPage(state.result)
                else ToastUtils.showShort(R.string.common_fail)
            // A post the page links to: posts from the web open at once, others go to subscribers.
            is WebViewVM.GetPostResult ->
                if (state.fromWeb) AppNavigator.openPostDetail(webActivity, state.data)
                else EventBus.getDefault().post(DataHolder(state.data))
            // A topic the page links to; a null result opens nothing.
            is WebViewVM.GetGroupInfoResult -> state.result?.let {
                PageRouter.startFragment(TopicDetailsTabFragment::class.java, OwohDto(id = it.id))
            }
            else -> Unit
        }
    }
}
