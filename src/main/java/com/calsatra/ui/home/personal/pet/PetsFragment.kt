/*
 * Shows a pet's profile page: a collapsing header with the pet's details, follow and chat buttons,
 * and a four-column grid of the pet's posts that loads page by page. PetsVM supplies the pet info
 * and its toast and loading states, and PostVM supplies post pages and follow syncing.
 * onViewCreated seeds the pet info and the flag kept in loading, builds the header and grid, then
 * calls onLoad(true), which fetches the info and the first page. Each GetPetInfoResult rebuilds
 * the header, app bar offset changes decide which title elements show, and EventBus events reload
 * the page or close it.
 */
package com.calsatra.ui.home.personal.pet

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.FollowersItem
import com.calsatra.model.Pet
import com.calsatra.model.PostData
import com.calsatra.databinding.FragmentPets2Binding
import com.calsatra.databinding.ItemCircleAlbumBinding
import com.calsatra.di.vm.PetsVM
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.PetState
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.event.TagIdPair
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.StateLayoutEvent
import com.calsatra.ui.StateLayoutFactory
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.album.GroupAlbumFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.TabSubBaseFragment
import com.calsatra.ui.basenew.decoration.GroupAlbumGridDecoration
import com.calsatra.ui.home.HomeAnimations
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.home.personal.PostImageListAdapter
import com.calsatra.ui.home.personal.follow.FollowsFragment
import com.calsatra.ui.pet.PetDetailsActivity
import com.calsatra.ui.post.NormalPostListFragment
import com.calsatra.ui.post.PostCache
import com.calsatra.ui.post.PostChannel
import com.calsatra.ui.post.create.PublishFragment
import com.calsatra.util.CountFormatter
import com.calsatra.util.ImageBrowser
import com.calsatra.util.StatsManager
import com.calsatra.util.cache.VisibilityManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.binding.view.setPaddingBottom
import com.ralvotro.arch.binding.view.setPaddingLeft
import com.ralvotro.arch.binding.view.setPaddingRight
import com.ralvotro.arch.binding.view.setPaddingTop
import com.ralvotro.arch.ui.base.ViewStyle
import com.ralvotro.arch.ui.views.ViewState
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

/**
 *宠物主页
 */
class PetsFragment : TabSubBaseFragment<FragmentPets2Binding, PetsVM, ItemCircleAlbumBinding, PostData>(), AppBarLayout.OnOffsetChangedListener, ItemClickListener<PostData> {

    /**
     * The last offset onOffsetChanged handled; each new offset is compared with it to tell scroll
     * direction. It starts at 0, the fully expanded bar.
     */
    private var verticalOffset = 0

    private val postViewModel by viewModel<PostVM>()
    private val shareViewModel by viewModel<ShareVM>()
    /**
     * Set after an empty page causes a smooth scroll to the last item, so the next empty page does
     * not scroll again. Every other post result clears it.
     */
    private var pendingScroll: Boolean = false

    private val chatButtonAnimator = HomeAnimations()
    /**
     * Grid positions (within each 147-item cycle) whose cells get a 2x2 span; filled once in init
     * and read by the span lookup.
     */
    private val randomPositions = ArrayList<Int>()
    /**
     * Built on the first read of params and reads dto then, so dto must already be set. State
     * layout events are routed to onStateEvent.
     */
    private val headerFactory by lazy {
        StateLayoutFactory.buildStateLayout(
            PetsFragment::class.java.simpleName,
            dto,
            this@PetsFragment::onStateEvent
        )
    }
    /**
     * Shared follow state for the follow button, its click handler and updateFansCount.
     * setFollowsItemData refills it from petInfo each time the header is built.
     */
    private var followersItem = FollowersItem()

    init {
        // One random position per block of 7 items gets a 2x2 span
        for (a in 0..20) {
            // Block a takes a value in [7(a+1), 7(a+1)+7): a=0 gives 7 to 13, a=1 gives 14 to 20.
            randomPositions.add(((7 * (a + 1)) + (Math.random() * 7)).toInt())
        }
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes alter the grid's span layout.
     */
    fun getRandomPositions(): ArrayList<Int> {
        return randomPositions
    }

    /**
     * Whatever the event type, after the base handling this opens PublishFragment.
     */
    override fun onStateEvent(type: StateLayoutEvent, i: Int, h: OwohDto?) {
        super.onStateEvent(type, i, h)
        PageRouter.launchFragment(PublishFragment::class.java)
    }

    /**
     * The first read here triggers the lazy headerFactory build.
     */
    override val params: ViewStyle
        get() = headerFactory

    override fun getLayoutId(): Int {
        return R.layout.fragment_pets2
    }

    override val isImmersive: Boolean
        get() = true

    // Its refresh after an edit ("event_update_pet") and its close after a delete (PetState) come through EventBus.
    override fun isEventBusEnabled() = true

    override fun bindViewModel(vm: PetsVM) {
        // Loading and toast states from PetsVM: Dismiss shows the loading indicator and Idle hides
        // it. A pet info result re-runs setupHeader so the header, follow state and button reflect
        // the fetched pet.
        vm.stateLiveData.observe(this, Observer<ToastState> { state ->
            if (state != null) {
                when (state) {
                    is ErrorToastState -> ToastUtils.showShort(state.resId)
                    is FailToastState -> ToastUtils.showShort(state.resId)
                    is SuccessToastState -> ToastUtils.showShort(state.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is PetsVM.GetPetInfoResult -> setupHeader()
                }
            }
        })

        // PostVM states drive the post grid: pages of results go to loadFinish, and a failure puts
        // the list into the error state.
        postViewModel.stateLiveData.observe(this, Observer { state ->
            if (state != null) {
                when (state) {
                    is ErrorToastState -> ToastUtils.showShort(state.resId)
                    is FailToastState -> ToastUtils.showShort(state.resId)
                    is SuccessToastState -> ToastUtils.showShort(state.resId)
                    is DismissToastState -> showLoading()
                    is IdleToastState -> hideLoading()
                    is PostVM.PostResult -> {
                        loadFinish(state.result, state.refresh)
                        if (state.result.size == 0) {
                            // This size is read after loadFinish has run, so it reflects the adapter
                            // after the empty result was applied.
                            val previousSize = adapter?.items?.size ?: 0
                            // Example: with 30 items, the first empty page scrolls to index 29,
                            // sets pendingScroll and returns before it can be cleared. A second
                            // empty page finds it set, falls through and clears it.
                            if (previousSize > 0 && !pendingScroll) {
                                binding.recyclerView.smoothScrollToPosition((adapter?.items?.size ?: 0) - 1)
                                pendingScroll = true
                                return@Observer
                            }
                        }
                        pendingScroll = false
                    }
                    is PostVM.PostResultFail -> {
                        // The error state is set before resetList empties the list.
                        setLoadState(ViewState.ERROR)
                        resetList()
                    }
                }
            }
        })
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // Hands the binding's refresh layout to the inherited refreshLayout field.
        refreshLayout = binding.refreshLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty Pet is set before setupHeader so the header binds defaults until loadPetInfo
        // answers. Both values are set before setupHeader because it reads them.
        viewModel.petInfo.value = Pet()
        // loading is seeded from dto.isShowOther (another user's pet). It later gates the follow
        // button, hides rightIv1, enables the chat button animation and decides the early return
        // in onOffsetChanged.
        viewModel.loading.value = dto.isShowOther
        setupHeader()
        initRecyclerView()
        // The offset listener is added after the header is set up, since the callback reads its
        // views.
        binding.appBarLayout.addOnOffsetChangedListener(this)
        // The first load goes last, once the adapter from initRecyclerView exists; loadPosts does
        // nothing without one.
        onLoad(true)
    }

    override fun onVisible() {
        super.onVisible()

        // Returning from other pages can change the follow state, so the button and fan count are
        // re-synced from the follow state.
        if (this.dto.isShowOther && !this.dto.petId.isNullOrEmpty()) {
            this.followersItem.isFollowed = this.followersItem.isFollowed
            updateFollowButton(this.followersItem.isFollowed)
            // updateFansCount only changes the count when the follow state differs from petInfo's.
            updateFansCount()
        }
        // Update visibility status.
        adapter?.items?.forEachIndexed { _, item ->
            for (visibilityState in VisibilityManager.visibilityStates) {
                // Each post takes the visibility recorded for its id in VisibilityManager.
                if (item.id == visibilityState.postId) {
                    item.visibility = visibilityState.visibility
                }
            }
        }
        // Posts whose ids VisibilityManager lists as hidden are dropped from the adapter.
        for (visibilityState in VisibilityManager.hiddenPosts) {
            adapter?.items?.removeAll {
                visibilityState.id == it.id
            }
        }
        // A full refresh is needed because items were both changed in place and removed.
        adapter?.notifyDataSetChanged()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Offset 0 is the fully expanded bar; the divider appears only once the bar starts
        // collapsing.
        binding.barView.binding.divider.visibility = when (offset == 0) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        // A 10px margin filters small movements. Example: from -50 to -70, -50 > -60 hides the
        // chat button; from -70 to -50, -60 < -50 shows it. Only when loading holds true.
        if (verticalOffset > offset + 10 && viewModel.loading.value == true) {
            chatButtonAnimator.hide(binding.tvChat)
        } else if (verticalOffset + 10 < offset && viewModel.loading.value == true) {
            chatButtonAnimator.show(binding.tvChat)
        }
        // When this returns, verticalOffset keeps its old value, so the next comparison measures
        // from the last offset that got past this check.
        if (!AppProviders.prefs.account.isLoggedIn() && viewModel.loading.value == false) return

        //标题栏显示逻辑

        if (offset == 0) {
            // At offset 0 the header's avatar and name show and the toolbar's ivLayout and tv are
            // hidden; any other offset swaps them. Each view is set only when its visibility
            // differs.
            if (binding.head.ivHeadLayout.visibility != View.VISIBLE) {
                binding.head.ivHeadLayout.visibility = View.VISIBLE
            }
            if (binding.head.tvName.visibility != View.VISIBLE) {
                binding.head.tvName.visibility = View.VISIBLE
            }
            if (binding.ivLayout.visibility != View.INVISIBLE) {
                binding.ivLayout.visibility = View.INVISIBLE
            }
            if (binding.tv.visibility != View.INVISIBLE) {
                binding.tv.visibility = View.INVISIBLE
            }
        } else {
            if (binding.head.ivHeadLayout.visibility != View.INVISIBLE) {
                binding.head.ivHeadLayout.visibility = View.INVISIBLE
            }
            if (binding.head.tvName.visibility != View.INVISIBLE) {
                binding.head.tvName.visibility = View.INVISIBLE
            }
            if (binding.ivLayout.visibility != View.VISIBLE) {
                binding.ivLayout.visibility = View.VISIBLE
            }
            if (binding.tv.visibility != View.VISIBLE) {
                binding.tv.visibility = View.VISIBLE
            }
        }
        // The offset is clamped to -255 and scaled to 0..1: offset -100 gives 155/255 ≈ 0.61 and
        // offset -300 gives 0.
        val alphaPercent = (255 + (if (offset >= -255) offset else -255)) / 255.toFloat()
        // Below 0.2, which is any offset under -204 (for example -210 gives 45/255 ≈ 0.18), ivUser
        // is hidden rather than faded.
        if (alphaPercent < 0.2) {
            if (binding.ivUser.visibility != View.INVISIBLE) {
                binding.ivUser.visibility = View.INVISIBLE
            }
        } else {
            if (binding.ivUser.visibility != View.VISIBLE) {
                binding.ivUser.visibility = View.VISIBLE
            }
            // A 1 ms animator sets the alpha almost at once.
            val alphaAnimator = ObjectAnimator.ofFloat(binding.ivUser, "alpha", alphaPercent)
            alphaAnimator.duration = 1
            alphaAnimator.start()
        }
        verticalOffset = offset
    }

    override fun onLoad(isRefresh: Boolean, page: Int) {
        super.onLoad(isRefresh, page)
        // Pet info reloads only on refresh, while posts load on every page. A null petId is
        // sent as "".
        if (isRefresh) {
            viewModel.loadPetInfo(dto.petId ?: "")
        }
        loadPosts(isRefresh, dto.petId ?: "")
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Opens the pet's details for viewing, with isAddPet false.
            R.id.right_iv_1 -> {
                PageRouter.launchFragment(
                    PetDetailsActivity::class.java,
                    OwohDto(
                        petId = viewModel.petInfo.value?.id,
                        isAddPet = false
                    )
                )
            }
            R.id.right_tv -> {
                // handled by the safe click listener set in setupHeader()
            }
            // Opens the image browser on one picture, the pet's profile picture as both thumbnail
            // and full image, starting at index 0.
            R.id.ivHead -> {
                val list = ArrayList<PhotoBrowseParams>()
                val dto = PhotoBrowseParams()
                dto.thumbnailUrl = viewModel.petInfo.value?.profilePicture
                dto.url = viewModel.petInfo.value?.profilePicture
                list.add(dto)
                ImageBrowser.showImages(owohActivity, list, 0, shareViewModel)
            }
            // Opens the owner's personal page; isShowOther is true whenever the owner id differs
            // from the signed-in user's id.
            R.id.ivUserHead -> {
                PageRouter.launchFragment(
                    PersonalPageFragment::class.java,
                    OwohDto(
                        userId = viewModel.petInfo.value?.ownerID,
                        isShowOther = viewModel.petInfo.value?.ownerID != AppProviders.prefs.account.userId
                    )
                )
            }
            R.id.tvChat -> {
                //聊天独立页面
                AppProviders.prefs.account.checkLoginBeforeAction {
                    // Missing owner fields become empty strings, so the room is still built before
                    // pet info arrives.
                    val roomBo = RoomBo(
                        viewModel.petInfo.value?.ownerID ?: "",
                        viewModel.petInfo.value?.ownerProfilePicture ?: "",
                        viewModel.petInfo.value?.ownerName ?: "",
                        isGroup = false
                    )
                    // The room travels to the chat screen as JSON under the "bo" extra.
                    val intent = Intent(owohActivity, ChatFragment::class.java)
                    intent.putExtra("bo", GsonUtils.toJson(roomBo))
                    startActivity(intent)
                }
            }
            R.id.llFans -> {

                // Opens the pet's fans list, passing the pet id and name with isPet true.
                PageRouter.launchFragment(
                    FollowsFragment::class.java,
                    OwohDto(
                        id = viewModel.petInfo.value?.id,
                        name = viewModel.petInfo.value?.name ?: "",
                        pageType = "PAGE_TYPE_FANS",
                        isPet = true
                    )
                )
            }
            R.id.llAlbum -> {
                // Opens the pet's album as type 2, titled with the pet's name.
                PageRouter.launchFragment(
                    GroupAlbumFragment::class.java,
                    OwohDto(
                        id = viewModel.petInfo.value?.id,
                        type = 2,
                        title = viewModel.petInfo.value?.name
                    )

                )
            }
        }

    }

    override fun onItemClick(v: View, item: PostData, position: Int) {
        // The whole current list is cached under the pet id before NormalPostListFragment opens at
        // the tapped post.
        PostCache.cachePosts(
            viewModel.petInfo.value?.id ?: "",
            adapter?.items ?: ArrayList()
        )
        val dto = OwohDto(
            petId = viewModel.petInfo.value?.id,
            postData = item,
            pageType = "MY_POST_TYPE",
            title = viewModel.petInfo.value?.name ?: "",
            typeStr = "PET"
        )
        PageRouter.launchFragment(NormalPostListFragment::class.java, dto)
    }

    /**
     * 显示宠物信息
     * */
    fun setupHeader() {
        // Runs on view creation and after every pet info result, so listeners and follow state are
        // set again each time.
        binding.apply {
            setOnClickListeners(tvChat)
            barView.binding.apply {
                setOnClickListeners(rightIv1)
                // rightIv1, which opens the details page, shows only when loading is false.
                rightIv1.visibility = if (viewModel.loading.value == true) View.GONE else View.VISIBLE
                // Must run before the click handler and updateFollowButton so followersItem holds
                // the current pet's state.
                setFollowsItemData() //数据初始化
                rightTv.setSafeOnClickListener(followersItem) {
                    // setSafeOnClickListener (right_tv) has already flipped and drawn the state, so
                    // the sync and the fan count see the new value.
                    followersItem.isFollowed = followersItem.isFollowed
                    // The server sync is debounced and keyed by the pet id.
                    postViewModel.followDebounced(viewModel.petInfo.value?.id ?: "", followersItem)  //数据同步
                    updateFansCount()
                    val target = viewModel.petInfo.value?.id
                    // The follow is tracked with type "USER" and the pet id as target.
                    StatsManager.trackUserFollow(owohActivity, "USER", target ?: "")
                }
                // The button is drawn from petInfo's stored state, which updateFansCount keeps in
                // step with followersItem.
                updateFollowButton(viewModel.petInfo.value?.isFollowed ?: false)
                bindHeadInfo()
            }
        }
    }

    fun bindHeadInfo() {
        binding.let { binding ->
            binding.head.let { header ->
                header.setVariable(2, viewModel.petInfo.value)
                // The name takes the male icon only when isMale is true; false or null shows the
                // female icon.
                header.tvName.text = viewModel.petInfo.value?.name
                header.tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (viewModel.petInfo.value?.isMale == true)
                        ContextCompat.getDrawable(owohActivity, R.drawable.svg_man_3_0)
                    else
                        ContextCompat.getDrawable(
                            owohActivity,
                            R.drawable.svg_woman_3_0
                        ),
                    null
                )
                setOnClickListeners(header.ivAvatar, header.ivOwnerAvatar, header.llFans, header.llAlbum)
            }

            // The collapsed toolbar title repeats the name and icon, since onOffsetChanged swaps
            // it in when the header hides.
            binding.tv.text = viewModel.petInfo.value?.name
            binding.tv.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (viewModel.petInfo.value?.isMale == true)
                    ContextCompat.getDrawable(
                        owohActivity,
                        R.drawable.svg_man_3_0
                    )
                else
                    ContextCompat.getDrawable(
                        owohActivity,
                        R.drawable.svg_woman_3_0
                    ),
                null
            )

        }
    }

    private fun initRecyclerView() {
        val adapter = PostImageListAdapter()
        // Stable ids let the grid keep item views across the full refreshes in onVisible.
        adapter.setHasStableIds(true)
        this.adapter = adapter
        this.adapter?.setClickListener(this)
        recyclerView.adapter = this.adapter
        val view = recyclerView
        view.setHasFixedSize(true)
        view.addItemDecoration(GroupAlbumGridDecoration(4, 4))
        // Four columns: a 2x2 cell takes half a row's width and two rows.
        val layoutManager =
            SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 4);
        // The position is reduced modulo 147, which repeats the random pattern every 147 items.
        // Example: if randomPositions holds 10, positions 10 and 157 are both 2x2.
        layoutManager.spanSizeLookup =
            SpannedGridLayoutManager.SpanSizeLookup { position ->
                if (this.randomPositions.contains(position % 147)) {
                    // The last items stay small so the grid ends evenly
                    if (position > (view.adapter as PostImageListAdapter).items.size - 7)
                        // Example: with 40 items, positions 34 and above stay 1x1 even if picked.
                        SpanSize(1, 1)
                    else
                        SpanSize(2, 2)
                } else {
                    SpanSize(1, 1)
                }
            }
        layoutManager.isItemPrefetchEnabled = true
        view.layoutManager = layoutManager
    }

    /** The paging cursor sent with the pet's posts; a refresh clears it. */
    private var pageCursor: String = ""

    //加载帖子
    private fun loadPosts(isFresh: Boolean, targetId: String) {
        // A refresh clears the cursor, so the first page is requested from the start.
        if (isFresh) {
            pageCursor = ""
        }
        // Nothing loads until initRecyclerView has set the adapter. The current size is sent as
        // the offset, and the last post's id only when there are at least two items: 30 items send
        // offset 30 and the id at index 29, while 1 item sends "".
        adapter?.items?.let{
            postViewModel.getPost(
                PostChannel.PET,
                isFresh, it.size,
                lastPostId = if (it.size >= 2) it[it.size - 1].id else "",
                type = "",
                userId = targetId,
                lastPostTime = pageCursor
            )
        }
    }

    private fun updateFollowButton(followDto: Boolean) {
        binding.barView.binding.apply {
            // The follow button is shown only when loading is true; otherwise it is hidden.
            if (viewModel.loading.value == true) {
                rightTv.visibility = View.VISIBLE
                // Followed shows gray text on a gray shape; not followed shows white on yellow.
                rightTv.text = if (followDto) getText(R.string.following) else getText(R.string.user_profile_follow)
                rightTv.setTextColor(if (followDto) AppProviders.resourceProvider.getColor(R.color.color_bfbfbf) else AppProviders.resourceProvider.getColor(R.color.white))
                rightTv.background =
                    if (followDto)
                        ContextCompat.getDrawable(owohActivity, R.drawable.shape_is_follow_gray)
                    else
                        ContextCompat.getDrawable(owohActivity, R.drawable.fillet_yellow_15)
                // Padding of 16dp horizontally and 4dp vertically is set again after each
                // background change.
                rightTv.setPaddingLeft(ConvertUtils.dp2px( 16f))
                rightTv.setPaddingRight(ConvertUtils.dp2px(16f))
                rightTv.setPaddingTop(ConvertUtils.dp2px(4f))
                rightTv.setPaddingBottom(ConvertUtils.dp2px(4f))
            } else {
                rightTv.visibility = View.GONE
            }
        }

    }

    /**
     * 用宠物信息填充followersItem
     */
    private fun setFollowsItemData() {
        // With no petInfo, followersItem keeps its previous values.
        viewModel.petInfo.value?.let { petInfo ->
            this.followersItem.apply {
                id = petInfo.id
                name = petInfo.name
                profilePicture = petInfo.profilePicture
                // The type is always "pet" here.
                type = "pet"

                isFollowed = petInfo.isFollowed
                isFollowedYou = petInfo.isFollowedYou
                isMutualFollowing = petInfo.isMutualFollowing
            }
        }
        Log.e("kestrel", "**** PetPage setFollowsItemData()  followersItem.id = ${followersItem.id}...isFollowed = ${followersItem.isFollowed}")
    }

    //更新粉丝数量
    private fun updateFansCount() {
        // The count moves only when the new state differs from the shown state and from the mutual
        // flag; for example, shown false, new true and not mutual takes the fan count from 10 to
        // 11.
        if (viewModel.petInfo.value?.isFollowed != followersItem.isFollowed && followersItem.isFollowed && followersItem.isFollowed != followersItem.isMutualFollowing) {
            viewModel.petInfo.value?.apply {
                this.follower = (viewModel.petInfo.value?.follower ?: 0) + 1
            }
            // The count is shown through CountFormatter after being changed on petInfo.
            binding.head.tvFansCount.text = CountFormatter.formatCount(viewModel.petInfo.value?.follower ?: 0)
        } else if (viewModel.petInfo.value?.isFollowed != followersItem.isFollowed && !followersItem.isFollowed && followersItem.isFollowed != followersItem.isMutualFollowing) {
            viewModel.petInfo.value?.apply { this.follower = (viewModel.petInfo.value?.follower ?: 0) - 1 }
            binding.head.tvFansCount.text = CountFormatter.formatCount(viewModel.petInfo.value?.follower ?: 0)
        }
        // Storing the new state makes a repeated call with the same follow state leave the count
        // alone.
        viewModel.petInfo.value?.isFollowed = followersItem.isFollowed
    }

    /**
     * Only the "event_update_pet" tag is handled; it reloads the info and first page for the
     * event's id. Other tags are ignored.
     */
    @Subscribe
    fun onEvents(messageEvent: TagIdPair) {
        messageEvent.let {
            when (messageEvent.tag) {
                "event_update_pet" -> {
                    viewModel.loadPetInfo(messageEvent.id)
                    loadPosts(true, messageEvent.id)
                }
            }
        }
    }

    /**
     * Any deleted-post event reloads the first page for the current pet; the event's content is
     * not read.
     */
    @Subscribe
    fun deletePostToRefresh(event: PostIdHolder) {
        loadPosts(true, viewModel.petInfo.value?.id ?: "")
    }

    /**
     * Any pet state event closes the page.
     */
    @Subscribe
    fun onEvents(messageEvent: PetState) {
        finishPage()
    }

}
