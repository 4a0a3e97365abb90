/*
 * Shows a paged list of followers or followed accounts for the id in args, requesting pages
 * through FollowsVM in onLoad and drawing each row with LinearFollowView in onBind. Results come
 * back on the view model's stateLiveData and are routed by apiTag into setData, while toast and
 * loading states from both FollowsVM and PostVM are shown on the host activity. Follow taps in
 * rows are recorded in FollowManager, and onVisible copies those states back onto the adapter
 * items so the list matches them when the page is shown again.
 */
package com.calsatra.ui.home.personal.follow

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.databinding.FragmentFollowsBinding
import com.calsatra.databinding.ItemNewFollowsBinding
import com.calsatra.di.vm.FollowsVM
import com.calsatra.di.vm.PostVM
import com.calsatra.model.FollowersItem
import com.calsatra.response.FollowingResponse
import com.calsatra.response.SuggestUsersResponse
import com.calsatra.response.UserFollowerResponse
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.StateLayoutEvent
import com.calsatra.ui.StateLayoutFactory
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.post.create.PublishFragment
import com.calsatra.util.cache.FollowManager
import com.ralvotro.arch.ui.base.ViewStyle
import com.ralvotro.arch.ui.views.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowsFragment : OwohListFragment<FollowersItem, FragmentFollowsBinding, FollowsVM, ItemNewFollowsBinding>() {
    /**
     * Handed to every row's follow button through setListener, so all follow requests from this
     * list go through this one instance.
     */
    private val postVM: PostVM by viewModel()

    /**
     * Told whether the empty-list group should show; it is set to true only when the viewer's own
     * follow list comes back empty.
     */
    var followListener: FollowVisibilityListener? = null
    /**
     * Running total of followed accounts across pages, cleared on refresh; it is used only for the
     * emptiness check, while the adapter gets each page through setData.
     */
    private val follows = arrayListOf<FollowersItem>()

    /**
     * Built on first access through params; every event it reports is forwarded to onStateEvent.
     */
    private val stateLayout: ViewStyle by lazy {
        StateLayoutFactory.buildStateLayout(FollowsFragment::class.java.simpleName, args) { event: StateLayoutEvent, position: Int, dto: OwohDto? ->
            this.onStateEvent(event, position, dto)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_follows

    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewModelReady(vm: FollowsVM) {
        super.onViewModelReady(vm)
        vm.stateLiveData.observe(this, Observer { result ->
            when (result) {
                is ErrorToastState -> ToastUtils.showShort(result.resId)
                is FailToastState -> ToastUtils.showShort(result.resId)
                is SuccessToastState -> ToastUtils.showShort(result.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()
                is AnyListResult<*> -> when (result.apiTag) {
                    "API_TAG_GETUSERFOLLOWS" -> {
                        // A refresh starts over, so accounts from earlier pages must not count
                        // toward the emptiness check below.
                        if (result.isRefresh) {
                            follows.clear()
                        }
                        (result.resultT as FollowingResponse).followers?.let { follows.addAll(it) }

                        // Example: the viewer opens their own follows page and the first page has
                        // no followers, so follows stays empty and this branch runs instead of
                        // setData.
                        if (follows.isEmpty() && AppProviders.prefs.account.userId == args.id) {
                            //如果是自己，且關注后的人為空，顯示提示框
                            followListener?.updateGroupVisibility(true)

                            //没有让刷新加载
                            binding.coordinatorLayout.smartRefreshLayout.setEnableLoadMore(false)
                            binding.coordinatorLayout.smartRefreshLayout.setEnableRefresh(false)

                            // Suggested users are requested to fill the list instead, with refresh
                            // and load-more turned off just above so no follows page is pulled in
                            // their place.
                            vm.loadSuggestUsers()
                        } else {
                            setData((result.resultT as FollowingResponse).followers)
                            followListener?.updateGroupVisibility(false)

                            // Both gestures are turned back on here because an earlier empty
                            // result may have turned them off.
                            binding.coordinatorLayout.smartRefreshLayout.setEnableLoadMore(true)
                            binding.coordinatorLayout.smartRefreshLayout.setEnableRefresh(true)
                        }
                    }
                    "API_TAG_GETPETFANS" -> {
                        setData((result.resultT as UserFollowerResponse).followers)
                    }
                    "API_TAG_GETUSERFANS" -> {
                        setData(((result.resultT as UserFollowerResponse).followers))
                    }
                    "API_TAG_GETSUGGESTUSERS" -> {
                        setData((result.resultT as SuggestUsersResponse).followers)
                    }
                }
                is AnyErrorResult -> {
                    // Any error result shows the error state, whichever request failed.
                    loadFail(ViewState.ERROR)
                }
            }
        })

        // Follow results from the row buttons need no list update here, because each row already
        // changed its own button state when tapped.
        postVM.stateLiveData.observe(this, Observer { result ->
            when (result) {
                is ErrorToastState -> ToastUtils.showShort(result.resId)
                is FailToastState -> ToastUtils.showShort(result.resId)
                is SuccessToastState -> ToastUtils.showShort(result.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()
                is PostVM.DetailFollowOrUnFollowUserResult -> {
                }
                is PostVM.DetailFollowOrUnFollowPetResult -> {
                }
            }
        })
    }

    override fun onVisible() {
        super.onVisible()
        // Each item takes the followed flag of the matching FollowManager entry; if several
        // entries share a userId, the last one wins.
        adapter.items.forEach { item ->
            FollowManager.followStates.forEach { followState ->
                if ((item as FollowersItem).userId == followState.userId) {
                    item.followed = followState.isFollowed
                }
            }
        }
        // Every row is redrawn, since any item may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only pet pages show the bar, with the name from args as its title.
        if (args.isPet) {
            binding.barView.visibility = View.VISIBLE
            binding.barView.binding.title.text = args.name
            binding.barView.binding.divider.visibility = View.VISIBLE
        } else {
            binding.barView.visibility = View.GONE
        }

        binding.coordinatorLayout.recyclerView.setBackgroundColor(AppProviders.resourceProvider.getColor(R.color.white))
    }
    override fun getItemLayoutId(): Int = R.layout.item_new_follows
    override val params: ViewStyle? get() = stateLayout
    override fun onBind(binding: ItemNewFollowsBinding, t: FollowersItem, position: Int) {
        binding.followView.setData(t)
        binding.followView.setListener(t, postVM)
    }

    override fun onLoad(refresh: Boolean, nextPage: Int) {
        // Without an id in args nothing is requested.
        val id = args.id ?: return
        when (args.pageType) {
            "PAGE_TYPE_FANS" -> {
                // Fans are fetched through loadFans with isPet, while follows are fetched for
                // users only.
                viewModel.loadFans(id, args.isPet, refresh, nextPage)
            }
            "PAGE_TYPE_FOLLOWS" -> {
                viewModel.loadUserFollows(id, refresh, nextPage)
            }
        }
    }

    /**
     * Every state-layout event, whatever its type, opens PublishFragment after the base handling.
     */
    override fun onStateEvent(eventType: StateLayoutEvent, position: Int, dto: OwohDto?) {
        super.onStateEvent(eventType, position, dto)
        PageRouter.startFragment(PublishFragment::class.java)
    }
}
