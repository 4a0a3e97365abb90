/*
 * Drives a profile page that shows either the signed-in account (own mode) or another user
 * (dto.isShowOther), with a collapsing header, a pet strip and two post tabs. onViewCreated seeds
 * viewModel.userInfo, wires the clicks, builds the two UserPostImageListFragment tabs and hands
 * them to PersonalPageTabAdapter. loadUserAndPet results come back through
 * PersonalPageStateObserver, which sets userAndPet and then calls syncPageInfo and
 * updateHeaderViews. followState is the shared local copy of the viewed user's follow flags.
 * EventBus events for login, logout and profile or pet changes reload from
 * AppProviders.prefs.currentUser and redraw the header.
 */
package com.calsatra.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.appbar.AppBarLayout
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.PersonalPageBinding
import com.calsatra.di.vm.PersonlVM30
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.FollowersItem
import com.calsatra.model.UserInfo
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ToggleState
import com.calsatra.owohim.event.TagIdPair
import com.calsatra.owohim.event.PetState
import com.calsatra.owohim.event.RefreshPersonalFragmentEvent
import com.calsatra.owohim.event.UserAndPetRefreshEvent
import com.calsatra.owohim.event.UserInfoChangedEvent
import com.calsatra.ui.album.GroupAlbumFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.TabBaseFragment
import com.calsatra.ui.basenew.TabSubBaseFragment
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.ui.basenew.popwindow.PersonalMorePop
import com.calsatra.ui.home.personal.UserPostImageListFragment
import com.calsatra.ui.home.personal.follow.UserFollowsAndFansFragment
import com.calsatra.ui.pet.PersonalPetsAdapter
import com.calsatra.util.AuthPrompt
import com.calsatra.util.CountFormatter
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.ImageBrowser
import com.calsatra.util.StatsManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.binding.view.setPaddingBottom
import com.ralvotro.arch.binding.view.setPaddingLeft
import com.ralvotro.arch.binding.view.setPaddingRight
import com.ralvotro.arch.binding.view.setPaddingTop
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class PersonalPageFragment :
    TabBaseFragment<PersonalPageBinding, PersonlVM30>(),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Created by updatePets on its first call and reused afterwards, so the pet RecyclerView keeps
     * one adapter.
     */
    private var petsAdapter: PersonalPetsAdapter? = null

    //登出后置为 true，用于延长登录提示的延迟
    private var needsDelayedRefresh = false

    /**
     * Follow requests and post navigation events go through this view model; shareVm loads share
     * data and is also handed to ImageBrowser.
     */
    private val postVm: PostVM by viewModel()

    private val shareVm: ShareVM by viewModel()

    /**
     * Read live by PersonalPageTabAdapter; onViewCreated fills it with the posts tab first and the
     * liked tab second.
     */
    override val tabFragments: MutableList<TabSubBaseFragment<*, *, *, *>> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.personal_page

    override fun isEventBusEnabled(): Boolean = true

    /**
     * Three observers: this page's view model state goes to PersonalPageStateObserver, PostVM
     * state to PersonalPageStateObserver2, and PostVM navigation events to the shared
     * PostEventObserver.INSTANCE.
     */
    override fun observeViewModel(vm: PersonlVM30) {
        super.observeViewModel(vm)
        vm.stateLiveData.observe(this, PersonalPageStateObserver(this, this, vm))
        postVm.stateLiveData.observe(this, PersonalPageStateObserver2(this))
        postVm.eventLiveData.observe(this, PostEventObserver.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Own mode starts from the stored account so the header has data at once; another user's
        // page starts from an empty UserInfo until loadUserAndPet answers.
        viewModel.userInfo.value = if (!dto.isShowOther) AppProviders.prefs.currentUser else UserInfo()
        viewModel.otherFlag.value = dto.isShowOther

        val binding = this.binding
        setOnClickListeners(
            binding.barView.binding.rightIv1,
            binding.barView.binding.rightIv2,
            binding.head.goLogin,
            binding.head.ivHead,
            binding.head.llFansLayout,
            binding.head.llFollowLayout,
            binding.head.llAlbumLayout,
            binding.tvChat
        )

        // Copies userAndPet into followState only if it is already set; while it is null nothing
        // is copied, and the state observer repeats this call after the load.
        syncPageInfo()
        //右上角关注
        binding.barView.binding.rightTv
            .setSafeOnClickListener(followState) {
                // setSafeOnClickListener has already flipped followState and redrawn right_tv
                // (FollowManager.toggleFollowByText), so the state is kept as it is here.
                followState.isFollowed = followState.isFollowed
                // The request uses the userInfo id, or an empty string when none is loaded, and
                // followState already holds the new flag.
                postVm.followOrUnFollowUser(
                    id = binding.viewModel?.userInfo?.value?.userId ?: "",
                    isFollowed = followState.isFollowed,
                    item = followState
                )
                // Adjusts the visible fan count locally instead of waiting for a reload.
                updateFansCount()
                StatsManager.trackUserFollow(
                    owohActivity,
                    "USER",
                    binding.viewModel?.userAndPet?.value?.userId ?: ""
                )
            }

        // AppBarLayout 偏移监听
        binding.abl.addOnOffsetChangedListener(this)

        // Both tabs are the same fragment class; only the pageType in the serialized OwohDto under
        // the "bo" key tells the posts list from the liked list.
        val bundle = Bundle()
        bundle.putSerializable("bo", OwohDto(userId = dto.userId, isShowOther = dto.isShowOther, pageType = "MY_POST_TYPE"))
        postListFragment.arguments = bundle

        val bundle2 = Bundle()
        bundle2.putSerializable("bo", OwohDto(userId = dto.userId, isShowOther = dto.isShowOther, pageType = "LIKE_POST_TYPE"))
        likedListFragment.arguments = bundle2

        // Clearing first keeps the list at exactly two entries if the view is created again for
        // the same fragment instance.
        tabFragments.clear()
        tabFragments.add(postListFragment)
        tabFragments.add(likedListFragment)

        // Both tabs drive the page's shared refresh layout rather than one of their own.
        tabFragments.forEach { fragment ->
            fragment.refreshLayout = binding.refreshLayout
        }

        // Tab titles come from other_post_list on another user's page and from my_post_list on the
        // own page.
        IndicatorHelper(owohActivity, this.binding.magicIndicator).bindStringArrayTabs(
            binding.viewPager,
            if (dto.isShowOther) owohActivity.resources.getStringArray(R.array.other_post_list) else owohActivity.resources.getStringArray(R.array.my_post_list)
        )
        // Set the adapter only after tabFragments is filled, since getCount reads its size.
        val adapter = PersonalPageTabAdapter(childFragmentManager, this)
        binding.viewPager.adapter = adapter

        // Draws the header from the seeded userInfo before any network data arrives.
        updateHeaderViews()

        // Another user's page loads at once; onTabsLoaded also calls loadUserAndPet for any
        // non-null id.
        if (dto.isShowOther) dto.userId?.apply { viewModel.loadUserAndPet(this) }
    }

    override fun onVisible() {
        super.onVisible()
        // For a logged-out user the forced-login check waits 2000 ms right after a logout and 1000
        // ms otherwise; refreshAfterDelay does nothing when logged in.
        refreshAfterDelay(if (needsDelayedRefresh) 2000L else 1000L)
        if (!dto.isShowOther) {
            // Applies only when the loaded page is this account's. The counts come from the stored
            // account, with following counted as users plus pets, e.g. followingUser 3 and
            // followingPet 2 show 5.
            if (viewModel.userAndPet.value?.userId == dto.userId && !dto.userId.isNullOrEmpty()) {
                binding.head.tvFollowingCount?.text =
                    "" + CountFormatter.formatCount(
                        AppProviders.prefs.currentUser.followingUser + AppProviders.prefs.currentUser.followingPet
                    )
                binding.head.tvFansCount?.text =
                    "" + CountFormatter.formatCount(AppProviders.prefs.currentUser.follower)
            }
        }
        // On another user's page the follow button and fan count are redrawn from followState each
        // time the page becomes visible.
        if (dto.isShowOther && !dto.userId.isNullOrEmpty()) {
            followState.isFollowed = followState.isFollowed
            updateFollowButton(followState.isFollowed)
            updateFansCount()
        }
    }

    /**
     * Runs each tab's onVisible hook directly, whether or not that tab is on screen.
     */
    fun refreshTabs() {
        postListFragment.onVisible()
        likedListFragment.onVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases video playback through GSYVideoManager's global manager when the page
        // is destroyed.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
    }

    override fun onTabsLoaded() {
        super.onTabsLoaded()
        // Loads the user page for dto.userId; a null id skips the load.
        dto.userId?.apply { viewModel.loadUserAndPet(this) }
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values as the header collapses.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val binding = this.binding
        // The toolbar divider appears as soon as the header leaves the fully expanded position.
        binding.barView.binding.divider.visibility = when (verticalOffset == 0) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        //长聊按钮的显示和隐藏
        if (lastOffset > verticalOffset + 10 && dto.isShowOther)
            // Hides the chat button when the offset fell more than 10 px below lastOffset, e.g.
            // lastOffset -50 and verticalOffset -70, since -50 > -60. A rise of more than 10 shows
            // it, and smaller moves leave it as it is.
            chatButtonHelper.hide(binding.tvChat)
        else if (lastOffset + 10 < verticalOffset && dto.isShowOther)
            chatButtonHelper.show(binding.tvChat)

        // On a logged-out own page the header keeps the not-logged-in layout set by
        // applyLoginVisibility, and lastOffset is not updated.
        if (!AppProviders.prefs.currentUser.isLoggedIn() && !dto.isShowOther) return
        // The check uses the current offset. Expanded shows the large avatar
        // and name; otherwise the compact iv/tv take their place. The checks skip redundant
        // visibility sets.
        if (verticalOffset == 0) {
            if (binding.head.ivHeadLayout.visibility != View.VISIBLE)
                binding.head.ivHeadLayout.visibility = View.VISIBLE
            if (binding.head.tvName.visibility != View.VISIBLE) binding.head.tvName.visibility = View.VISIBLE
            if (binding.iv.visibility != View.INVISIBLE) binding.iv.visibility = View.INVISIBLE
            if (binding.tv.visibility != View.INVISIBLE) binding.tv.visibility = View.INVISIBLE
        } else {
            if (binding.head.ivHeadLayout.visibility != View.INVISIBLE)
                binding.head.ivHeadLayout.visibility = View.INVISIBLE
            if (binding.head.tvName.visibility != View.INVISIBLE) binding.head.tvName.visibility = View.INVISIBLE
            if (binding.iv.visibility != View.VISIBLE) binding.iv.visibility = View.VISIBLE
            if (binding.tv.visibility != View.VISIBLE) binding.tv.visibility = View.VISIBLE
        }
        // Stored last, so the next call compares against this offset.
        lastOffset = verticalOffset
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.right_iv_1 -> {
                // The more popup opens anchored to the icon that was tapped.
                val morePop = PersonalMorePop(owohActivity)
                morePop.show(binding.barView.binding.rightIv1)
            }
            R.id.right_iv_2 -> {
                //分享
                AppProviders.prefs.currentUser.checkLoginBeforeAction {
                    shareVm.loadShareData(owohActivity)
                }
            }
            R.id.right_tv -> {
            }
            R.id.go_login -> {
                //登录/注册
                AuthPrompt.showAuthDialog()
            }
            R.id.ivHead -> {
                //头像
                if (!dto.isShowOther && !AppProviders.prefs.currentUser.isLoggedIn()) return
                val imageList = ArrayList<PhotoBrowseParams>()
                imageList.add(
                    PhotoBrowseParams().apply {
                        thumbnailUrl = viewModel.userInfo.value?.profilePicture
                        originalUrl = viewModel.userInfo.value?.profilePicture
                    }
                )
                ImageBrowser.showImages(
                    this@PersonalPageFragment.context as Activity,
                    imageList,
                    0,
                    shareVm
                )
            }
            R.id.llFansLayout -> {
                //粉丝
                if (!dto.isShowOther && !AppProviders.prefs.currentUser.isLoggedIn()) {
                    AuthPrompt.showAuthDialog()
                    return
                }
                // Also does nothing until loadUserAndPet has filled userAndPet with an id, even
                // though the target id is read from userInfo.
                if (viewModel.userAndPet.value?.userId.isNullOrEmpty()) return
                PageRouter.startFragment(
                    UserFollowsAndFansFragment::class.java,
                    OwohDto(
                        id = viewModel.userInfo.value?.userId,
                        isShowOther = dto.isShowOther,
                        pageType = "PAGE_TYPE_FANS",
                        name = viewModel.userInfo.value?.name ?: ""
                    )
                )
            }
            R.id.llFollowLayout -> {
                //关注
                if (!dto.isShowOther && !AppProviders.prefs.currentUser.isLoggedIn()) {
                    AuthPrompt.showAuthDialog()
                    return
                }
                // Same guards as the fans entry; only the pageType differs.
                if (viewModel.userAndPet.value?.userId.isNullOrEmpty()) return
                PageRouter.startFragment(
                    UserFollowsAndFansFragment::class.java,
                    OwohDto(
                        id = viewModel.userInfo.value?.userId,
                        isShowOther = dto.isShowOther,
                        pageType = "PAGE_TYPE_FOLLOWS",
                        name = viewModel.userInfo.value?.name ?: ""
                    )
                )
            }
            R.id.llAlbumLayout -> {
                if (!dto.isShowOther && !AppProviders.prefs.currentUser.isLoggedIn()) {
                    AuthPrompt.showAuthDialog()
                    return
                }
                // Same guards as the fans entry; the album opens with type 1 and the user's name
                // as its title.
                if (viewModel.userAndPet.value?.userId.isNullOrEmpty()) return
                PageRouter.startFragment(
                    GroupAlbumFragment::class.java,
                    OwohDto(
                        id = viewModel.userInfo.value?.userId,
                        type = 1,
                        title = viewModel.userInfo.value?.name
                    )
                )
            }
            R.id.tvChat -> {
                //长聊
                AppProviders.prefs.currentUser.checkLoginBeforeAction {
                    // The chat target is the viewed user, with empty strings for missing fields,
                    // passed as JSON under the "bo" extra.
                    val extras = RoomBo(
                        viewModel.userInfo.value?.userId ?: "",
                        viewModel.userInfo.value?.profilePicture ?: "",
                        viewModel.userInfo.value?.name ?: "",
                        isGroup = false
                    )
                    val intent = Intent(owohActivity, ChatFragment::class.java)
                    intent.putExtra("bo", GsonUtils.toJson(extras))
                    startActivity(intent)
                }
            }
        }
    }

    internal fun updateHeaderViews() {
        // Pushes the current userInfo into the layout binding and both tabs before the toolbar and
        // header parts are redrawn.
        this.binding.setVariable(2, viewModel.userInfo.value)
        postListFragment.updateUserInfo(viewModel.userInfo.value)
        likedListFragment.updateUserInfo(viewModel.userInfo.value)
        this.binding.barView.binding.apply {
            // The back icon is hidden only on the own page opened from the bottom bar; the more
            // and share icons show only on the own page.
            leftIv1.visibility = if (!dto.isShowOther && dto.isfromBottomBar) View.GONE else View.VISIBLE
            rightIv1.visibility = if (!dto.isShowOther) View.VISIBLE else View.GONE
            rightIv2.visibility = if (dto.isShowOther) View.GONE else View.VISIBLE
        }
        updateFollowButton(followState.isFollowed)
        applyLoginVisibility()
        // A null userInfo becomes an empty UserInfo, so updatePets gets a non-null argument.
        updatePets(viewModel.userInfo.value ?: UserInfo())
    }

    private fun applyLoginVisibility() {
        // The logged-out layout applies only to the own page; another user's page always takes the
        // full-header branch, logged in or not.
        if (!(AppProviders.prefs.currentUser.isLoggedIn() || dto.isShowOther)) {
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            binding.abl.scrollY = 0
            setViewsVisibility(View.INVISIBLE, binding.head.tvName, binding.head.tvAddress, binding.tv, binding.iv)
            setViewsVisible(
                true,
                binding.head.ivHeadLayout,
                binding.head.tvNotLoginTip,
                binding.head.goLogin
            )
            ImageBindingAdapters.loadHeadImage(binding.head.ivHead)
            // Wipes userInfo and rebinds it, so the bound header keeps no data of the signed-out
            // account.
            binding.viewModel?.userInfo?.value = UserInfo()
            binding.setVariable(2, binding.viewModel?.userInfo?.value)
        } else {
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(true)
            setViewsVisible(
                true,
                binding.head.ivHeadLayout, binding.head.tvName,
                binding.head.tvAddress, binding.tv, binding.iv
            )
            setViewsVisible(
                false,
                binding.head.tvNotLoginTip,
                binding.head.goLogin
            )
            binding.head.tvName.text = binding.viewModel?.userAndPet?.value?.name
            // Gender icon: male only when isMale is true; false, or no loaded user, both get the
            // female icon.
            binding.head.tvName.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                if (binding.viewModel?.userAndPet?.value?.isMale == true) ContextCompat.getDrawable(owohActivity, R.drawable.svg_man_3_0)
                else ContextCompat.getDrawable(owohActivity, R.drawable.svg_woman_3_0), null
            )
            binding.head.tvAddress.text = binding.viewModel?.userInfo?.value?.displayDistrictName
            // The compact title shown while collapsed takes its name from userInfo.
            binding.tv.text = binding.viewModel?.userInfo?.value?.name
            binding.tv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, if (binding.viewModel?.userAndPet?.value?.isMale == true) ContextCompat.getDrawable(owohActivity, R.drawable.svg_man_3_0)
                else ContextCompat.getDrawable(owohActivity, R.drawable.svg_woman_3_0), null
            )
        }
    }

    private fun updatePets(userInfo: UserInfo) {
        // The pet section is hidden only on another user's page with no pets; the own page always
        // shows it.
        binding.head.clPetLayout.visibility =
            if (dto.isShowOther && userInfo.pets.isEmpty()) View.GONE else View.VISIBLE
        binding.head.tvPets.text =
            if (dto.isShowOther) getString(R.string.other_pets) else getString(R.string.my_pets)

        // While petsAdapter is still null, the block after ?: builds it with stable ids and a
        // horizontal layout; otherwise the existing adapter receives the new user.
        petsAdapter?.setPets(userInfo) ?: let {
            petsAdapter = PersonalPetsAdapter(owohActivity, dto.isShowOther, userInfo)
            petsAdapter!!.setHasStableIds(true)
            binding.head.rvPets.layoutManager =
                LinearLayoutManager(binding.head.rvPets.context, RecyclerView.HORIZONTAL, false)
            binding.head.rvPets.adapter = petsAdapter
        }
    }

    /**
     * syncPageInfo fills this from userAndPet, and the follow button's click flips it.
     */
    private var followState = FollowersItem()
    /**
     * Offset from the previous onOffsetChanged call, used to tell the scroll direction.
     */
    private var lastOffset = 0
    private val chatButtonHelper = HomeAnimations()
    /**
     * Both tabs are created with the fragment and get their arguments in onViewCreated.
     */
    private val postListFragment = UserPostImageListFragment()
    private val likedListFragment = UserPostImageListFragment()

    //未登录时延迟检查是否需要弹出登录提示
    fun refreshAfterDelay(delayMs: Long) {
        // Runs only when logged out. The callback checks forceLogin when it fires, not when it is
        // scheduled, and clears needsDelayedRefresh only if it shows the dialog.
        if (!AppProviders.prefs.currentUser.isLoggedIn()) {
            binding.root.postDelayed({
                if (AppProviders.prefs.systemConfig.forceLogin) {
                    AuthPrompt.showAuthDialog()
                    needsDelayedRefresh = false
                }
            }, delayMs)
        }
    }

    /**
     * isFollowed is whether the viewed user is followed. The button exists only on another user's page.
     */
    private fun updateFollowButton(isFollowed: Boolean) {
        val barBinding = binding.barView.binding
        if (dto.isShowOther) {
            barBinding.rightTv.visibility = View.VISIBLE
            barBinding.rightTv.text = if (isFollowed) getText(R.string.following)
            else getText(R.string.user_profile_follow)
            barBinding.rightTv.setTextColor(
                if (isFollowed) AppProviders.resourceProvider.getColor(R.color.color_bfbfbf)
                else AppProviders.resourceProvider.getColor(R.color.white)
            )
            barBinding.rightTv.background =
                if (isFollowed) ContextCompat.getDrawable(owohActivity, R.drawable.shape_is_follow_gray)
                else ContextCompat.getDrawable(owohActivity, R.drawable.fillet_yellow_15)
            // Padding is reapplied after each background swap: 16 dp left and right, 4 dp top and
            // bottom.
            barBinding.rightTv.setPaddingLeft(ConvertUtils.dp2px(16f))
            barBinding.rightTv.setPaddingRight(ConvertUtils.dp2px(16f))
            barBinding.rightTv.setPaddingTop(ConvertUtils.dp2px(4f))
            barBinding.rightTv.setPaddingBottom(ConvertUtils.dp2px(4f))
        } else {
            barBinding.rightTv.visibility = View.GONE
        }
    }

    internal fun syncPageInfo() {
        // Does nothing while userAndPet is null, leaving followState as it was.
        viewModel.userAndPet.value?.let { user ->
            followState.apply {
                id = user.userId ?: ""
                name = user.name
                profilePicture = user.profilePicture
                type = "user"
                isFollowed = user.isFollowed
                isMutualFollowing = user.isMutualFollowing
            }
        }
    }

    private fun updateFansCount() {
        // Adds one to userInfo.follower when followState is now followed and differs from both
        // isFollowedYou and isMutualFollowing; e.g. isFollowedYou false, isMutualFollowing false,
        // follow tapped: 10 becomes 11. The subtracting branch needs the same two inequalities
        // with followState unfollowed.
        if (viewModel.userInfo.value?.isFollowedYou != followState.isFollowed && followState.isFollowed && followState.isFollowed != followState.isMutualFollowing) {
            viewModel.userInfo.value?.follower = (viewModel.userInfo.value?.follower ?: 0) + 1
            binding.head.tvFansCount
                .text = CountFormatter.formatCount(viewModel.userInfo.value?.follower ?: 0)
        } else if (viewModel.userInfo.value?.isFollowedYou != followState.isFollowed && !followState.isFollowed && followState.isFollowed != followState.isMutualFollowing) {
            viewModel.userInfo.value?.follower = (viewModel.userInfo.value?.follower ?: 0) - 1
            binding.head.tvFansCount
                .text = CountFormatter.formatCount(viewModel.userAndPet.value?.follower ?: 0)
        }
        // The new flag is written into userInfo whether or not the count changed.
        viewModel.userInfo.value?.isFollowed = followState.isFollowed
    }

    @Subscribe
    fun onRefreshEvents(event: TagIdPair) {
        // Both known tags reload the header from the stored account; any other tag is ignored.
        when (event.tag) {
            "event_update_personal" -> {
                viewModel.userAndPet.value = AppProviders.prefs.currentUser
                updateHeaderViews()
            }
            "event_update_pet" -> {
                viewModel.userAndPet.value = AppProviders.prefs.currentUser
                updateHeaderViews()
            }
        }
    }

    /** A pet deleted on its form: the header shows the stored pets without it. */
    @Subscribe
    fun onPetDeleted(event: PetState) = onRefreshEvents(TagIdPair("event_update_pet", ""))

    @Subscribe
    fun onEvents(event: UserInfoChangedEvent) {
        // A profile change redraws the header from the stored account and reloads only the posts
        // tab for its id.
        viewModel.userAndPet.value = AppProviders.prefs.currentUser
        updateHeaderViews()
        postListFragment.reloadForUser(AppProviders.prefs.currentUser.userId ?: "")
    }

    @Subscribe
    fun onLoginOutEvent(event: ToggleState) {
        // enabled false is a logout; true is a login, which the own page shows at once, with the
        // pets and counts of the user's page (the stored account carries none).
        if (event.enabled.not()) {
            onLogout()
        } else if (!dto.isShowOther) {
            refreshCurrentUser(true)
            dto.userId?.let { viewModel.loadUserAndPet(it) }
        }
    }

    private fun onLogout() {
        // Makes the next onVisible wait 2000 ms before the forced-login check.
        needsDelayedRefresh = true
        viewModel.userAndPet.value = AppProviders.prefs.currentUser
        updateHeaderViews()
        // 清除Fragment缓存状态
        postListFragment.clearCache()
        likedListFragment.clearCache()
    }

    @Subscribe
    fun onRefreshPersonalFrgmentEvent(event: RefreshPersonalFragmentEvent) {
        refreshCurrentUser(true)
    }

    private fun refreshCurrentUser(force: Boolean) {
        // 更新当前页面用户信息
        dto.userId = AppProviders.prefs.currentUser.userId
        viewModel.userAndPet.value = AppProviders.prefs.currentUser
        updateHeaderViews()

        // 刷新帖子列表
        postListFragment.reloadForUser(AppProviders.prefs.currentUser.userId ?: "")
        likedListFragment.reloadForUser(AppProviders.prefs.currentUser.userId ?: "")
    }

    @Subscribe
    fun onEvent(event: UserAndPetRefreshEvent) {
        // Refetches the page user; nothing happens while dto.userId is null.
        dto.userId?.let { viewModel.loadUserAndPet(it) }
    }

    companion object
}
