/*
 * Shows a list of suggested users with follow buttons. The first page comes from the launching
 * intent and is limited to users found in FollowDao. Later pages come from RecommendVM through
 * RecommendStateObserver, and follow taps go through PostVM. The EventBus event
 * UserStateChangedEvent either patches the follow flags of matching rows or triggers a reload,
 * depending on isFollowing. On resume, the follow and mutual flags are refreshed from FollowDao.
 */
package com.calsatra.ui.recommend

import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.util.Log
import android.view.View
import com.calsatra.R
import com.calsatra.databinding.RecommendUserHeaderBinding
import com.calsatra.databinding.RecommendUserItemBinding
import com.calsatra.db.dao.FollowDao
import com.calsatra.model.data.FollowData
import com.calsatra.model.FollowersItem
import com.calsatra.owohim.event.ComposeOptions
import com.calsatra.owohim.event.UserStateChangedEvent
import com.calsatra.ui.community.post.PostVM
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.applyTrack
import com.calsatra.util.ext.getSerializableList
import com.calsatra.util.unwrap
import com.calsatra.view.scollerlayout.RecyclerRefreshViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecommendUserActivity : RecyclerRefreshViewActivity<RecommendVM, FollowersItem>(), View.OnClickListener {

    /**
     * An extra that is missing or of the wrong type yields an empty list.
     */
    private val followers by lazy {
        intent?.extras?.getSerializableList("followers") as? List<FollowersItem> ?: emptyList()
    }

    /**
     * loadMore and onResume share this flag, and whichever runs first clears it and returns early.
     * Only that first call is skipped. Every later call to either one does its full work.
     */
    private var skipFirstReset = true
    /**
     * This is true between a follow result and the next matching UserStateChangedEvent. It selects
     * between patching rows in place and reloading.
     */
    var isFollowing = false
    private var shouldRefresh = false
    private val postVM by viewModel<PostVM>()

    companion object {
        fun populateList(activity: RecommendUserActivity, items: List<FollowersItem>?, totalCount: Int) {
            activity.loadFinish(items, totalCount)
        }

    }

    override fun createViewModelLazy(): Lazy<RecommendVM> = viewModel()

    override fun getLayoutId(): Int = R.layout.activity_recommend_user

    override fun onClick(v: View?) {
        finalizeAndClose()
    }

    override fun observeViewModel(vm: RecommendVM) {
        vm.states.observe(this, RecommendStateObserver(this, this))
        postVM.states.observe(this, PostStateObserver(this, this))
    }

    @Subscribe
    fun onAllFollowEvent(e: UserStateChangedEvent) {
        // Each row is compared with the event's five possible sources in order, and the first
        // non-null source with the same user ID supplies the followed flag. A row that matches
        // clears the flag, but the loop still finishes, so later matching rows are updated too.
        if (isFollowing) {
            for ((index, item) in recyclerRefreshView.rrAdapter.getData().withIndex()) {
                if (e.followUser() != null && e.followUser()?.userId() == item.userId()) {
                    item.setFollowed(e.followUser()?.isFollowed()!!)
                    recyclerRefreshView.rrAdapter.notifyItemChanged(index)
                    isFollowing = false
                } else if (e.followUserAlt() != null && e.followUserAlt()?.userId() == item.userId()) {
                    item.setFollowed(e.followUserAlt()?.isFollowed()!!)
                    recyclerRefreshView.rrAdapter.notifyItemChanged(index)
                    isFollowing = false
                } else if (e.post() != null && e.post()?.userId() == item.userId()) {
                    item.setFollowed(e.post()?.isFollowed()!!)
                    recyclerRefreshView.rrAdapter.notifyItemChanged(index)
                    isFollowing = false
                } else if (e.userInfo() != null && e.userInfo()?.userId() == item.userId()) {
                    item.setFollowed(e.userInfo()?.isFollowed()!!)
                    recyclerRefreshView.rrAdapter.notifyItemChanged(index)
                    isFollowing = false
                } else if (e.pet() != null && e.pet()?.userId() == item.userId()) {
                    item.setFollowed(e.pet()?.isFollowed()!!)
                    recyclerRefreshView.rrAdapter.notifyItemChanged(index)
                    isFollowing = false
                }
            }
        } else {
            // This reload is swallowed if skipFirstReset is still set.
            loadMore(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unregistering first means a repeated onCreate on the same instance does not register
        // twice. EventBus rejects a duplicate registration.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        recyclerRefreshView.setRefresh(true)
        recyclerRefreshView.setEnableLoadMore(false)
        recyclerRefreshView.setEmptyView(R.layout.recommend_empty_view)

        (binding.unwrap() as RecommendUserHeaderBinding).titleBar.getBinding().backButton.setOnClickListener(this)

        // Each intent follower is kept only if FollowDao has a record for its user ID. The kept
        // items themselves are loaded, not the stored records.
        val avatarUrls = followers.mapNotNull { followerId ->
            FollowDao.getById(followerId.userId())?.let { followerId }
        }

        loadFinish(avatarUrls, 20)

    }

    override fun loadMore(page: Int) {
        // This consumes the one skip shared with onResume.
        if (skipFirstReset) {
            skipFirstReset = false
            return
        }
        recyclerRefreshView.setRefresh(true)
        viewModel.fetchPage(20)
    }


    override fun bindItem(itemBinding: ViewDataBinding, m: FollowersItem, adapterPosition: Int, bindingPosition: Int) {
        super.bindItem(itemBinding, m, adapterPosition, bindingPosition)
        val binding = itemBinding.unwrap() as RecommendUserItemBinding
        binding.photoSetView.removeAllViews()
        if (m.photoCount() > 0) {
            binding.photoSetView.setPhotos(collectCoverUrls(m.photoCount(), m.photos()), isShowAll = true)
        }

        // Mutual is checked first, so a mutual user shows status 1 even when they are also
        // followed. Status 2 means followed only, and 0 means neither.
        if (m.isMutual()) {
            binding.followButton.setStatus(1)
        } else if (m.isFollowed()) {
            binding.followButton.setStatus(2)
        } else {
            binding.followButton.setStatus(0)
        }
        binding.followButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The item with toggled flags is sent to PostVM. The row is redrawn later, when
                // PostStateObserver receives the result.
                val followItem = postVM.toggleFollowFlags(m) as FollowersItem
                postVM.followOrUnFollowUser(followItem.userId(), "user", item = followItem)
                AnalyticsUtil.trackClick(this@RecommendUserActivity, "SUGGESTION", m.userId())
            }
        })

        itemBinding.root.applyTrack(m.userId())
    }

    /**
     * Returns exactly photoCount covers, padded with a fixed default cover. For example, a
     * photoCount of 3 with one photo gives that photo's cover plus two defaults.
     */
    private fun collectCoverUrls(photoCount: Int, photos: List<FollowData>?): List<String> {
        val coverUrls = mutableListOf<String>()
        for (i in 0..photoCount - 1) {
            if (i < photos!!.size) {
                coverUrls.add(photos[i].cover())
            } else {
                coverUrls.add("https://images.example/default-cover.jpg")
            }
        }
        return coverUrls
    }

    override fun onResume() {
        super.onResume()
        if (skipFirstReset) {
            skipFirstReset = false
            return
        }
        // Every stored follow record is matched against every row. A matching row takes the stored
        // followed and mutual flags. The list is refreshed once, and only when the DAO returned
        // records.
        val dbFollows = FollowDao.getAll()
        if (!dbFollows.isNullOrEmpty()) {
            for (follow in dbFollows) {
                for (item in recyclerRefreshView.rrAdapter.getData()) {
                    if (item.userId() == follow.userId()) {
                        item.setFollowed(follow.isFollowed())
                        item.setMutual(follow.isMutual())
                    }
                }
            }
            recyclerRefreshView.rrAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        finalizeAndClose()
    }

    private fun finalizeAndClose() {
        // Listeners for ComposeOptions are told to refresh only when shouldRefresh is set. Either
        // way, the activity finishes.
        if (shouldRefresh) {
            EventBus.getDefault().post(ComposeOptions(true))
            Log.e("devlog", "发送FollowToRefreshEvent")
        }
        finish()
    }

    @Subscribe
    fun onEvents(event: ComposeOptions) {

    }

}
