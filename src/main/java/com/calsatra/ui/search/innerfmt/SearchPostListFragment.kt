/*
 * Shows post search results in the shared post list. search waits 500 ms. Then, if the keyword
 * changed, it stores the keyword, scrolls to the top and asks the presenter to refresh. onLoad
 * sends the stored keyword and the page index to the search view model. observeViewModel turns
 * each combined search result into a list of posts that have images, preloads their first
 * thumbnails and hands the list to loadFinish. Load-more gestures are forwarded to the presenter.
 */
package com.calsatra.ui.search.innerfmt

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.model.FeedItem
import com.calsatra.databinding.RecyclerviewBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.SearchVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.GlideProvider
import com.calsatra.ui.post.PostListFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchPostListFragment : PostListFragment() {


    init {
        // This is set in the constructor, so it already holds when the parent's lifecycle
        // callbacks first run.
        shouldRefresh = false
    }

    private val shareVm by viewModel<ShareVM>()

    private val searchVm by viewModel<SearchVM>()

    override fun observeViewModel(vm: PostVM) {
        super.observeViewModel(vm)
        searchVm.stateLiveData.observe(this, Observer { state ->
            when (state) {
                is ErrorToastState -> ToastUtils.showShort(state.resId)
                is FailToastState -> ToastUtils.showShort(state.resId)
                is SuccessToastState -> ToastUtils.showShort(state.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is SearchVM.SearchAllResult -> {
                    // Keeps only feeds whose post has at least one image. A feed with null or
                    // empty post.images is dropped, whatever its type.
                    val list = ArrayList<FeedItem>()
                    for (feed in state.resp.posts ?: emptyList()) {
                        val size = feed.post.images?.size
                        if (size != null && size > 0) {
                            list.add(feed)
                        }
                    }

                    // Warms Glide's cache with the first thumbnail. Post and article read
                    // post.images, advertisement reads adv.images, and other types get no preload.
                    list.forEach {
                        when (it.type) {
                            "post", "article" -> {
                                it.post.images
                                    ?.let {
                                        it.firstOrNull()
                                            ?.let {
                                                GlideProvider.getTypedRequestManager(context!!)
                                                    .load(it.thumbnailUrl)
                                                    .preload()
                                            }
                                    }
                            }
                            "advertisement" -> {
                                it.adv.images
                                    ?.firstOrNull()
                                    ?.let {
                                        GlideProvider.getTypedRequestManager(context!!)
                                            .load(it.thumbnailUrl)
                                            .preload()
                                    }
                            }

                        }
                    }
                    loadFinish(list)
                }
                else -> {
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                presenter.onLoadMore(it)
            }
        })
    }


    override fun onLoad(isInitLoading: Boolean, loadIndex: Int) {
        // Sends a request only while the page is visible to the user.
        if (!userVisibleHint) {
            return
        }
        if (isInitLoading) {
            // On a fresh load, the video event handler's reported record is cleared before the new
            // search.
            videoEventHandler.clearReported()
        }
        searchVm.search("post", keyword, loadIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private var keyword = ""
    fun search(keyword: String) {
        // The check runs after the delay, so two quick calls with the same new keyword refresh
        // only once. For example, with search("cat") twice, the first run stores cat and the
        // second finds the keyword equal.
        Handler().postDelayed({
            if (keyword != this.keyword) {
                this.keyword = keyword
                binding.rv.scrollToPosition(0)
                presenter.onRefresh(refreshLayout!!)
            }
        }, 500L)
    }
}
