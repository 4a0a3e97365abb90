/*
 * Shows the posts of one hashtag by reusing PostListFragment's list, presenter and loading
 * handling. onLoad requests pages from PostVM, using the "id" argument and a pageTag cursor.
 * observeViewModel turns the VM's states into toasts, loading indicators and finished page loads.
 */
package com.calsatra.ui.topic.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.post.PostListFragment

class TopicPostListFragment : PostListFragment(){

    /**
     * Read once, on first use. A missing argument becomes an empty id in onLoad.
     */
    val idArg by lazy {
        arguments?.getString("id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(false)
        bar.init()

        refreshLayout?.setOnRefreshListener { presenter.onRefresh(it) }

    }

    override fun observeViewModel(vm: PostVM) {
        vm.stateLiveData.observe(this, Observer { t ->
            if (t != null) {
                when (t) {
                    is ErrorToastState -> ToastUtils.showShort(t.resId)
                    is FailToastState -> ToastUtils.showShort(t.resId)
                    is SuccessToastState -> ToastUtils.showShort(t.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is PostVM.PostResult2 -> {
                        // Only the first result after pageTag is cleared sets it, so later pages
                        // keep the first page's lastPostTime.
                        if (pageTag.isEmpty()) pageTag = t.lastPostTime
                        loadFinish(t.result)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onLoad(refresh: Boolean, pageIndex: Int) {
        // Nothing loads while the fragment is not marked visible.
        if (!userVisibleHint) return
        if (refresh) {
            // A refresh resets video handling and clears the cursor, so the next result sets it
            // again.
            videoEventHandler.reset()
            pageTag = ""
        }
        viewModel.getPostOfHashTag(refresh, "", idArg ?: "", pageIndex, pageTag = pageTag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
