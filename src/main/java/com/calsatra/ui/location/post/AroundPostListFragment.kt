/*
 * Shows a post feed described by a serialized DynamicFeed argument, loaded through
 * PostVM.getPostOfHomepage with a time cursor kept in pageTag. Results arrive on stateLiveData:
 * feed pages are filtered to posts with images, may get a header item on refresh, and go to
 * loadFinish, while hide and delete results prune posts listed in VisibilityManager. A scroll
 * listener hands the current items to the video tracker. State-layout events run a location
 * permission flow that reloads after locating, and if the user is sent to system settings,
 * onVisible resumes locating when the fragment is shown again.
 */
package com.calsatra.ui.location.post

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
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
import com.calsatra.response.FeedResponse
import com.calsatra.owohim.event.ShareModel
import com.calsatra.owohim.event.ToggleState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.StateLayoutEvent
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.TabSubBaseFragment
import com.calsatra.ui.post.image.PostAdapterStyle
import com.calsatra.ui.post.video.WaterfallVideoManager
import com.calsatra.util.LocationUtils
import com.calsatra.util.cache.VisibilityManager
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.ui.views.ViewState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class AroundPostListFragment :
    TabSubBaseFragment<RecyclerviewBinding, PostVM, ViewDataBinding, FeedItem>() {

    /**
     * Resolved on first use from the "bo" argument; a missing argument makes the cast throw
     * because the target type is non-null.
     */
    private val feed: DynamicFeed
            by lazy { arguments?.getSerializable("bo") as DynamicFeed }

    private val shareVm: ShareVM by viewModel()
    /**
     * Reported views are cleared on every refresh in onLoad, so posts can be reported again after
     * a reload.
     */
    private val videoTracker = WaterfallVideoManager(this, "EVENT_VIDEO_VIEW")

    /**
     * Set when the user is sent to location settings, then consumed and reset in onVisible.
     */
    private var locationRequested = false

    override fun getLayoutId() = R.layout.recyclerview
    override fun isEventBusEnabled() = true

    override fun observeViewModel(vm: PostVM) {
        super.observeViewModel(vm)
        vm.stateLiveData.observe(this, object : Observer<ToastState> {
            override fun onChanged(state: ToastState?) {
                state?.apply {
                    when (this) {
                        is ErrorToastState -> ToastUtils.showShort(resId)
                        is FailToastState -> ToastUtils.showShort(resId)
                        is SuccessToastState -> ToastUtils.showShort(resId)
                        is DismissToastState -> showLoading()
                        is IdleToastState -> hideLoading()
                        is AnyListResult<*> -> when (apiTag) {
                            "getPostOfHomepage" -> {
                                // The cursor is stored only while pageTag is empty, which onLoad
                                // ensures after a refresh; later pages keep sending the first
                                // page's lastPostTime until the next refresh.
                                if (resultT is FeedResponse) {
                                    val data = resultT as FeedResponse
                                    if (pageTag.isEmpty()) {
                                        pageTag = data.lastPostTime ?: ""
                                    }
                                    val newList: MutableList<FeedItem> = ArrayList()
                                    // Posts without images are dropped, for example a page of 10
                                    // with 3 imageless posts yields 7 items.
                                    for (f in data.posts.orEmpty()) {
                                        if (!f.post.images.isNullOrEmpty()) {
                                            newList.add(f)
                                        }
                                    }
                                    // 插入首页Item
                                    if (isRefresh && newList.size > 0 && newList[0].displayType != 15) {
                                        val newFeed = FeedItem("around")
                                        data.userAround?.let { newFeed.comments.addAll(it) }
                                        data.activityList?.let { newFeed.events.addAll(it) }
                                        newList.add(0, newFeed)
                                    }
                                    loadFinish(newList)
                                }
                            }
                        }
                        is AnyErrorResult -> when (apiTag) {
                            "getPostOfHomepage" -> {
                                // On a failed feed request the nsv view is made visible and the
                                // list is reset.
                                val nsView = binding.nsv
                                nsView.visibility = View.VISIBLE
                                resetList()
                            }
                        }
                        is PostVM.HidePostResult -> {
                            // Every id in hiddenPosts is removed, not only the one just hidden,
                            // then the whole list is redrawn.
                            VisibilityManager.hiddenPosts.forEach {
                                adapter?.items?.removeAll { f ->
                                    f.post.id == it.id
                                }
                            }
                            adapter?.notifyDataSetChanged()
                        }
                        is PostVM.DelPostResult -> {
                            VisibilityManager.archivedPosts.forEach {
                                adapter?.items?.removeAll { f ->
                                    f.post.id == it.id
                                }
                            }
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view, with the waterfall style decided by the feed.
        adapter = PostAdapterStyle(viewModel, shareVm, feed.isWaterfall())
        (adapter as PostAdapterStyle).attachRecyclerView(binding.recyclerView)
        // 跟踪器
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll state change is forwarded with the current items, or an empty list
                // while there is no adapter.
                videoTracker.onScrollIdle(
                    recyclerView,
                    newState,
                    adapter?.items ?: ArrayList()
                )
            }
        })
        // The first page is requested as soon as the view exists.
        onLoad(true)
    }

    override fun onStateEvent(type1: StateLayoutEvent, resId: Int, dto: OwohDto?) {
        super.onStateEvent(type1, resId, dto)

        PermissionHelper.checkAndRequest(
            context,
            4,
            object : PermissionHelper.PermissionListener {
                override fun onGranted() {
                    super.onGranted()
                    // With GPS on, locating triggers a reload and a ShareModel broadcast; with it
                    // off, the dialog's positive button flags locationRequested and opens system
                    // location settings so onVisible can continue later.
                    if (LocationUtils.isGpsEnabled()) {
                        LocationUtils.locate {
                            onLoad(true)
                            EventBus.getDefault().post(ShareModel())
                        }
                    } else {
                        OwohDialog().showDialog(
                            getString(R.string.location_error1),
                            positiveListener = View.OnClickListener {
                                locationRequested = true
                                val action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                startActivityForResult(Intent(action), 100)
                            }
                        )?.show(owohActivity)
                    }
                }

                override fun onDenied() {
                    super.onDenied()
                }
            }
        )
    }

    override fun onLoad(refresh: Boolean, page: Int) {
        super.onLoad(refresh, page)
        // A follow-only feed without a non-empty token shows the empty state and ends loading with
        // null, without any request.
        if (feed.isFollowOnly()) {
            val token = AppProviders.getPrefs().userAccount.token
            if (token == null || token.isEmpty()) {
                setLoadState(ViewState.EMPTY)
                loadFinish(null)
                return
            }
        }

        if (refresh) videoTracker.clearReported()
        // Clearing the cursor makes the refreshed request start without lastPostTime; the current
        // item count is also sent as an offset.
        if (refresh) pageTag = ""
        viewModel.getPostOfHomepage(refresh, feed, adapter?.items?.size ?: 0, lastPostTime = pageTag)
    }

    override fun onVisible() {
        super.onVisible()
        refreshLayout?.setEnableRefresh(true)
        // Each loaded post takes any visibility recorded in VisibilityManager for its id, so edits
        // made elsewhere show when the tab returns.
        adapter?.items?.forEach { item ->
            VisibilityManager.visibilityStates.forEach { f ->
                if (item.post.id == f.postId)
                    item.post.visibility = f.visibility
            }
        }
        VisibilityManager.hiddenPosts.forEach { f ->
            adapter?.items?.removeAll { it.post.id == f.id }
        }
        VisibilityManager.archivedPosts.forEach { f ->
            adapter?.items?.removeAll { item ->
                item.post.id == f.id
            }
        }
        adapter?.notifyDataSetChanged()
        if (locationRequested) {
            // The flag is reset before locating so a later onVisible does not locate again.
            locationRequested = false
            LocationUtils.locate {
                onLoad(true)
                EventBus.getDefault().post(ShareModel())
            }
        }
    }

    @Subscribe
    fun onLoginOutEvent(event: ToggleState) {
        // Any ToggleState event reloads the feed through onLoad with its default arguments.
        onLoad()
    }
}
