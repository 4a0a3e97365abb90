/*
 * Shows the posts of one feed, taken from the "bo" argument, in a RecyclerView. onViewCreated
 * builds the adapter and scroll listener and runs a first refresh unless shouldRefresh is false.
 * onLoad asks PostVM for a page using the current item count and the pageTag cursor. Results come
 * back through the stateLiveData observer, which shows toasts or loading, stores the cursor, hands
 * items to loadFinish and prunes posts that VisibilityManager lists as hidden or archived.
 * onVisible reapplies those visibility changes, and login, post and follow events trigger a
 * reload.
 */
package com.calsatra.ui.post

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.RecyclerviewBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.FeedItem
import com.calsatra.response.DynamicFeed
import com.calsatra.owohim.event.ComposeOptions
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.event.ToggleState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.TabSubBaseFragment
import com.calsatra.ui.post.image.PostAdapterStyle
import com.calsatra.ui.post.video.WaterfallVideoManager
import com.calsatra.util.cache.VisibilityManager
import com.ralvotro.arch.ui.views.ViewState
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel

open class PostListFragment : TabSubBaseFragment<RecyclerviewBinding, PostVM, ViewDataBinding, FeedItem>() {

    /**
     * Read on first access; the cast throws if the "bo" argument is missing or null.
     */
    private val feedHolder = lazy { arguments?.getSerializable("bo") as DynamicFeed }
    val feed: DynamicFeed get() = feedHolder.value

    /**
     * Receives every scroll-state change together with the current items, and its reported record
     * is cleared on each refresh.
     */
    protected val videoEventHandler = WaterfallVideoManager(this, "EVENT_VIDEO_VIEW")
    private val shareVMHolder = lazy { getViewModel<ShareVM>() }
    private val shareVM get() = shareVMHolder.value

    /**
     * When false, onViewCreated skips the first load; it is protected so subclasses can switch it
     * off.
     */
    protected var shouldRefresh = true

    override fun getLayoutId(): Int = R.layout.recyclerview

    override fun isEventBusEnabled(): Boolean = true

    override fun bindViewModel(vm: PostVM) {
        super.bindViewModel(vm)
        vm.stateLiveData.observe(this, Observer { state ->
            state?.let {
                // List results and errors are acted on only for the "getPostOfHomepage" tag; other
                // tags are ignored.
                when (state) {
                    is ErrorToastState -> ToastUtils.showShort(state.resId)
                    is FailToastState -> ToastUtils.showShort(state.resId)
                    is SuccessToastState -> ToastUtils.showShort(state.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is AnyListResult<*> -> when (state.apiTag) {
                        "getPostOfHomepage" -> {
                            // pageTag (the cursor) is reset to "" on refresh, so only the first page
                            // of a refresh sets the cursor and later pages keep it.
                            if (pageTag.isEmpty()) {
                                pageTag = state.str1
                            }
                            loadFinish(state.resultList as List<FeedItem>)
                        }
                    }
                    is AnyErrorResult -> when (state.apiTag) {
                        "getPostOfHomepage" -> {
                            resetList()
                        }
                    }
                    is PostVM.HidePostResult -> {
                        // Every item whose post id matches a hidden post is removed, followed by
                        // one full redraw.
                        VisibilityManager.hiddenPosts.forEach { postData ->
                            adapter?.items?.removeAll { it.post.id == postData.id }
                        }
                        adapter?.notifyDataSetChanged()
                    }
                    is PostVM.DelPostResult -> {
                        // Same pruning as for hidden posts, this time against the archived posts.
                        VisibilityManager.archivedPosts.forEach { postData ->
                            adapter?.items?.removeAll { it.post.id == postData.id }
                        }
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before onLoad runs, since onLoad reads its item count and throws
        // otherwise.
        adapter = PostAdapterStyle(viewModel, shareVM, feed.isWaterfall())
        (adapter as PostAdapterStyle).attachRecyclerView(binding.rv)
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                         super.onScrollStateChanged(recyclerView, newState)
                // Falls back to an empty list when the adapter or its items are not set yet.
                videoEventHandler.onScrollIdle(binding.rv, newState, adapter?.items ?: ArrayList())
            }
        })
        if (shouldRefresh) {
            onLoad(true)
        }
    }

    override fun onLoad(refresh: Boolean, page: Int) {
         super.onLoad(refresh, page)
        // A follow-only feed has nothing to show without a signed-in user
        if (feed.isFollowOnly() && AppProviders.getInstance().userAccount.token.let { it == null || it.isEmpty() }) {
            setLoadState(ViewState.EMPTY)
            loadFinish(null)
            // Returning here means no request reaches the view model.
            return
        }

        if (refresh) {
            // On refresh both the video report record and the cursor start over; a load-more keeps
            // both.
            videoEventHandler.clearReported()
            pageTag = ""
        }
        // Passes the current item count; throws NullPointerException if the adapter or its items
        // are null, so this must not run before onViewCreated assigns the adapter.
        viewModel.getPostOfBo(refresh, feed, adapter?.items?.size ?: throw NullPointerException(), pageTag)
    }

    override fun onVisible() {
            super.onVisible()
        // Re-enabled each time the tab becomes visible.
        refreshLayout?.setEnableRefresh(true)
        adapter?.apply {
            items?.forEach {
                it.displayType

                // Copies visibility from every matching state in turn, so when two states share a
                // post id the later one wins.
                VisibilityManager.visibilityStates.forEach { state ->
                    if (it.post.id == state.postId) {
                        it.post.visibility = state.visibility
                    }
                }
            }
        }
        // Repeats the observer's pruning, so posts hidden or archived through VisibilityManager
        // disappear when the tab becomes visible again.
        VisibilityManager.hiddenPosts.forEach { postData ->
            adapter?.items?.removeAll { it.post.id == postData.id }
        }
        VisibilityManager.archivedPosts.forEach { postData ->
            adapter?.items?.removeAll { it.post.id == postData.id }
        }
        adapter?.notifyDataSetChanged()
    }

    @Subscribe
    fun onLoginOutEvent(event: ToggleState) {
        // Login or logout reloads with onLoad's default arguments, and the follow-only check then
        // decides whether to show the empty state.
        onLoad()
    }

    /** A post published or deleted elsewhere (the publish page's PostIdHolder) shows at once. */
    @Subscribe
    fun onPostEvent(event: PostIdHolder) {
        onLoad()
    }

    /** A follow changed (ComposeOptions): the following feed takes the followed one's posts. */
    @Subscribe
    fun onFollowEvent(event: ComposeOptions) {
        onLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
