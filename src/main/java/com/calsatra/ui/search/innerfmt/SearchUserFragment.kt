/*
 * Shows user search results as a single, non-paged list of recommendation rows and lets the viewer
 * follow users from them. A caller passes the query to setKeyword, which clears the rows and asks
 * SearchVM for page 0. The SearchAllResult state then hands its users to setData, and onBind wires
 * each row: follow taps go to PostVM.followDebounced and avatar taps open the personal page. Each
 * time the fragment becomes visible, onVisible copies the follow flags held in FollowManager onto
 * the loaded items and redraws the list.
 */
package com.calsatra.ui.search.innerfmt

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.FollowersItem
import com.calsatra.model.UserInfo2
import com.calsatra.databinding.ItemRecommendUserBinding
import com.calsatra.databinding.OwohListFragmentBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.SearchVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.util.StatsManager
import com.calsatra.util.AppNavigator
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchUserFragment : OwohListFragment<FollowersItem, OwohListFragmentBinding, SearchVM, ItemRecommendUserBinding>() {

    private var currentKeyword = ""

    private val postVM: PostVM by viewModel()

    private var black = true

    override fun getItemLayoutId(): Int = R.layout.item_recommend_user

    override fun isLoadMoreEnabled(): Boolean = false

    override fun observeViewModel(vm: SearchVM) {
        // Loading is driven by state: DismissToastState shows the host's loading indicator and
        // IdleToastState hides it, while the three toast states show their string resource.
        vm.stateLiveData.observe(this, Observer {
            when (it) {
                is SearchVM.SearchAllResult -> {
                    setData(it.resp.users)
                }
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> hostActivity.showLoading()
                is IdleToastState -> hostActivity.hideLoading()

            }
        })

        // Follow results change nothing on screen here; only the shared toast and loading states
        // from PostVM are handled.
        postVM.stateLiveData.observe(this, Observer {
            when (it) {
                is PostVM.DetailFollowOrUnFollowUserResult -> {
                }
                else -> {
                    when (it) {
                        is ErrorToastState -> ToastUtils.showShort(it.resId)
                        is FailToastState -> ToastUtils.showShort(it.resId)
                        is SuccessToastState -> ToastUtils.showShort(it.resId)
                        is DismissToastState -> hostActivity.showLoading()
                        is IdleToastState -> hostActivity.hideLoading()
                    }
                }
            }
        })
    }

    override fun onBind(
        binding: ItemRecommendUserBinding,
        b: FollowersItem,
        i: Int
    ) {
        binding.setItem(b)
        binding.llPost.visibility = View.GONE

        //关注状态初始化
        binding.follow.setNowState(if(b.isFollowing)1 else 0)

        // Set on every bind, so the item handed to followDebounced below always carries the type
        // "user".
        b.type = "user"
        //关注用户事件
        binding.follow.setSafeOnClickListener(b) {
            // Copies the current follow state onto isFollowed before passing the item to
            // followDebounced.
            b.isFollowed = b.isFollowing
            postVM.followDebounced(b.id, b)
            StatsManager.trackUserFollow(hostActivity, "USER", b.id)
        }

        binding.head.setSafeOnClickListener {
            PageRouter.startFragment(
                PersonalPageFragment::class.java,
                OwohDto(userId = b.id, isShowOther = b.id != AppProviders.prefs.user.getIdentity())
            )
        }

        AppNavigator.bindProfileClick(binding.root, b.id)
        AppNavigator.bindProfileClick(binding.head, b.id)

        // Rows are recycled, so both branches empty the photo strip before refilling or hiding it;
        // otherwise a reused row would keep the previous user's images.
        if (b.relationshipCount > 0) {
            val resPhotoUrlList = getPhotoUrls(b.relationship, b.relationshipCount)
            binding.cpsvPhotoSet.removeAllViews()
            binding.cpsvPhotoSet.visibility = View.VISIBLE
            binding.cpsvPhotoSet.setImages(resPhotoUrlList, reverse = true)
        } else {
            binding.cpsvPhotoSet.removeAllViews()
            binding.cpsvPhotoSet.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // RecyclerView only lets stable ids be switched while the adapter has no registered
        // observers, so this is set before super.onViewCreated runs.
        adapter.setHasStableIds(true)
        super.onViewCreated(view, savedInstanceState)
        barView.visibility = View.GONE
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 1.0f)
            init()
        }
    }

    override fun onLoad(isRefresh: Boolean, loadIndex: Int) {
        // A refresh sends no request; searching starts from setKeyword.
        if (!isRefresh) {
            viewModel.search("user", currentKeyword, loadIndex)
        }
    }

    /**
     * Builds exactly realCount picture URLs and pads with empty strings when relationship is
     * shorter: a count of 3 with a one-element list gives [first picture, "", ""]. A null list
     * gives an empty result whatever realCount is.
     */
    private fun getPhotoUrls(relationship: List<UserInfo2>?, realCount: Int): List<String> {
        val result = mutableListOf<String>()
        if (relationship == null) return result
        for (index in 0 until realCount) {
            if (index < relationship.size) {
                result.add(relationship[index].profilePicture)
            } else {
                result.add("")
            }
        }
        return result
    }

    fun setKeyword(keyword: String) {
        // Passing the same keyword again does nothing and keeps the current rows; a new keyword
        // clears them and restarts at page 0.
        if (keyword != currentKeyword) {
            adapter.items.clear()
            viewModel.search("user", keyword, 0)
        }
        currentKeyword = keyword
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onVisible() {
        super.onVisible()
        // Every adapter item is assumed to be a FollowersItem, since the cast throws otherwise.
        // When several FollowManager entries share an id, the last one wins, because each match
        // overwrites isFollowed.
        adapter.items.forEachIndexed { index, owohDto ->
            var followersItem = owohDto as FollowersItem
            FollowManager.followStates.forEach {
                if (followersItem.id == it.userId) {
                    followersItem.isFollowed = it.isFollowed
                }
            }
        }
        adapter.notifyDataSetChanged()
    }
}
