/*
 * Shows one pet's profile: a header with the pet's details and follow button above a paged list of
 * that pet's posts. The pet id and follow flag are read from the "bundle_tag" extras by getPetId
 * and handed to PetsVM before each load. loadPage fetches pet info through PetsVM and posts
 * through PostVM, and two observers turn their ViewState streams into toasts, list updates and
 * navigation. EventBus subscribers, registered in onCreate and removed in onDestroy, let other
 * screens reload the pet, patch comments in place, refresh the list or close this screen.
 */
package com.calsatra.ui.profile.pets

import android.app.Activity
import androidx.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import cc.shinichi.library.bean.ImageInfo
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityPetsBinding
import com.calsatra.databinding.HeaderItemPetsBinding
import com.calsatra.db.dao.FollowDao
import com.calsatra.model.FollowersItem
import com.calsatra.model.PostData
import com.calsatra.owohim.event.CloseEvent
import com.calsatra.owohim.event.TagIdPair
import com.calsatra.owohim.event.RemindUpdateEvent
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.owohim.event.UserStateChangedEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.base.list.ListActivity
import com.calsatra.ui.base.list.PlaceholderView
import com.calsatra.ui.base.list.adapter.HeaderViewHolder
import com.calsatra.ui.base.list.adapter.RecyclerViewAdapter
import com.calsatra.ui.community.post.PostAdapter
import com.calsatra.ui.community.post.PostHelper
import com.calsatra.ui.community.post.PostType
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.community.publish.PublishActivity
import com.calsatra.ui.community.video.VideoPlayHelper
import com.calsatra.ui.follow.fans.FansListActivity
import com.calsatra.ui.group.album.GroupAlbumActivity
import com.calsatra.ui.group.details.GroupDetailsActivity
import com.calsatra.ui.guide.GuideHelper
import com.calsatra.ui.profile.personal.otherpersonal.OtherPersonalDetailsActivity
import com.calsatra.ui.profile.pets.manage.PetDataDetailsActivity
import com.calsatra.ui.reminder.ReminderActivity
import com.calsatra.ui.share.ShareHelper
import com.calsatra.util.ActivityLauncher
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.ImageViewer
import com.calsatra.util.ext.onClick
import com.calsatra.view.ShowLikerTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ralvotro.common.constant.IntentParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements View.OnClickListener so that one onClick handles both the toolbar icons and the
 * header views wired up in PetsAdapter.bindHeader.
 */
class PetsActivity : ListActivity<ActivityPetsBinding, PetsVM, PostData>(), View.OnClickListener {

    /**
     * Assigned in createAdapter; the observers and event handlers use it directly, so they depend
     * on createAdapter having run first.
     */
    lateinit var adapter: PostAdapter
    private val postID: String? by lazy { intent.getBundleExtra("bundle_tag").getString("POSTID") }
    /**
     * Header binding, null until bindHeader first runs and replaced on every header bind;
     * updateFollowButton dereferences it with !!, so it may only be called from bindHeader or
     * later.
     */
    private var binding2: HeaderItemPetsBinding? = null

    /**
     * Created with the activity; it gets scroll states from the listener in onCreate, is reset on
     * every refresh in loadPage and released in onDestroy.
     */
    private val videoHelper = VideoPlayHelper(this, "EVENT_VIDEO_VIEW")
    /**
     * A second Koin view model that loads the post list and runs like, follow and share actions,
     * while vm (PetsVM) holds the pet's own info.
     */
    private val postVM by viewModel<PostVM>()
    /**
     * Lets onResume skip the redraw check on the resume that follows creation.
     */
    private var firstLoad = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 订阅接收register
        EventBus.getDefault().register(this)

        binding.barView.binding.rightIv1.onClick { onClick(it) }
        binding.barView.binding.rightIv2.onClick { onClick(it) }

        // getPetId also writes vm.follow as a side effect, and the icon choice below reads that
        // value.
        vm.setPetId(getPetId())

        // A true follow flag shows only the first right icon; otherwise the edit icon is added as
        // the second.
        if (vm.follow.value == true) {
            binding.barView.setIcon(rightIcon1 = R.drawable.person_petdata_top_left_icon, rightIcon2 = 0, rightIcon3 = 0)
        } else {
            binding.barView.setIcon(rightIcon1 = R.drawable.person_petdata_top_left_icon, rightIcon2 = R.drawable.svg_edit_tag)
        }
        // The fifth argument is the negated follow flag; the !! holds because getPetId has just
        // stored a primitive Boolean from the bundle.
        binding.placeholder.setEmpty(getString(R.string.empty_post),
                R.mipmap.load_fail,
                getString(R.string.profile_go_creatpost),
                View.OnClickListener {
                    startActivity(Intent(this, PublishActivity::class.java))
                },
                !vm.follow.value!!,
                R.color.color_f5f5f5
        )

        // The header fields start blank and stay so until loadPetInfo delivers the pet's data.
        vm.name.value = ""
        vm.breed.value = ""
        vm.location.value = ""
        vm.description.value = ""
        vm.weight.value = ""

        // Each scroll state change is passed to the video helper together with the current
        // dataList, so it can decide playback for the visible rows.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                videoHelper?.handleScroll(recyclerView, newState, dataList)
            }
        })
        GuideHelper.show(binding.root.context, "PET_FIRST_ENTER")
    }

    /**
     * Pauses the shared GSY player, then saves a video-view record only when AnalyticsUtil reports
     * both a playing post id and a playing user id.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()

        if (!AnalyticsUtil.getPlayingPostId().isNullOrEmpty() && !AnalyticsUtil.getPlayingUserId().isNullOrEmpty()) {
            Log.e("PetsLog", "PostListFragment onPause() 去暂停postID = ${AnalyticsUtil.getPlayingPostId()}")
            AnalyticsUtil.saveVideoView(this, "EVENT_VIDEO_VIEW", false, AnalyticsUtil.getPlayingPostId(), AnalyticsUtil.getPlayingUserId())
        }

    }

    /**
     * Releases the helper before releasing every GSY video, then drops the EventBus subscription
     * registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoHelper?.release()
        GSYVideoManager.releaseAllVideos()
        // 解除订阅
        EventBus.getDefault().unregister(this)
    }

    /**
     * For the "event_update_pet" tag, the pet info is reloaded for the event's id, while the post
     * list is refreshed for vm.petId; a null id does nothing.
     */
    @Subscribe
    fun onEvents(event: TagIdPair) {
        when (event.tag) {
            "event_update_pet" -> {
                Log.e("PetsLog", "${event.id}")
                event.id?.let {
                    vm.loadPetInfo(it)
                    requestPosts(true, vm.petId)
                }
            }
        }
    }

    /**
     * Fires on any user state change, including the one PetsStateObserver posts after a follow
     * result, so a follow toggle here ends with a fresh loadPetInfo.
     */
    @Subscribe
    fun onAllFollowEvent(event: UserStateChangedEvent) {
        vm.loadPetInfo(vm.petId)
    }

    @Subscribe
    fun onEvents(event: CloseEvent) {
        finish()
    }

    /**
     * 提醒更新通知
     */
    @Subscribe
    fun onUpdateRemindEvent(event: RemindUpdateEvent) {
        // Needs pet info to be loaded already, because the id is taken from vm.petInfo with !!.
        Log.e("PetsLog", "")
        vm.loadPetInfo(vm.petInfo.value!!.id)
    }

    /**
     * The page argument is not used; requestPosts keeps its own cursor. Each call rereads the pet
     * id, and only a refresh resets the video helper and reloads the pet info.
     */
    override fun loadPage(isRefresh: Boolean, page: Int) {

        vm.setPetId(getPetId())
        if (isRefresh) {
            videoHelper?.reset()

            vm.petId?.let { vm.loadPetInfo(it) }
        }
        requestPosts(isRefresh, vm.petId)
    }

    /**
     * Does nothing when petId is null. The cursor is the last post's id only when at least two
     * posts are listed, and the offset is the list size: with 10 posts the cursor is
     * dataList[9].postId and the offset is 10, while with 1 post the cursor is "" and the offset
     * is 1.
     */
    private fun requestPosts(isRefresh: Boolean, petId: String?) {
        petId?.let {
            if (isRefresh) {
                page = 0
            }
            val data = dataList
            val lastPostId = if (data.size < 2) "" else data[data.size - 1].postId
            postVM.loadPostsByType(PostType.PET,
                    isRefresh = isRefresh,
                    offset = dataList.size,
                    cond = lastPostId,
                    tag = "",
                    petId = it
            )
        }
    }

    /**
     * On later resumes the whole list is redrawn only when PostHelper.containsPost matches the key
     * built from the PET type string followed by the pet id.
     */
    override fun onResume() {
        super.onResume()

        if (firstLoad) {
            firstLoad = false
        } else {
            if (PostHelper.containsPost(dataList, PostType.PET.toString() + "" + vm.petId)) {
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Finds the comment by post id and comment id and sets isLiked from isReply(); only when liked
     * is likeCount set, to getPos() + 1, so a position of 4 gives 5. The row is redrawn at index +
     * 1 because the header fills adapter position 0.
     */
    @Subscribe
    fun onEvents(event: PostVM.PostCommentKey) {
        for ((index, post) in dataList.withIndex()) {
            if (post.postId == event.getPostId()) {
                val comment = post.comments?.firstOrNull { it.commentId == event.getCommentId() }
                if (null == comment) {
                    continue
                }
                comment.isLiked = event.isReply()
                if (comment.isLiked) {
                    comment.likeCount = if (comment.isLiked) event.getPos() + 1 else event.getPos() - 1
                }
                adapter.notifyItemChanged(index + 1)
            }

        }
    }


    /**
     * A non-null comment is put at the front unless it already is the first one, so only the head
     * is checked for duplicates; a null comment clears them all. commentCount then follows the
     * list size, e.g. 3 comments plus a new one gives 4.
     */
    @Subscribe
    fun onEvents(event: PostVM.PostCommentPair) {

        for ((index, post) in dataList.withIndex()) {
            if (post.postId == event.getPostId()) {
                val comment = event.getComment()
                val comments = post.comments!!
                if (comment != null) {
                    if (comments.size == 0 || comments[0].commentId != comment.commentId) {
                        comments.add(0, comment)
                    }
                } else {
                    comments.clear()
                }
                post.commentCount = comments.size
                adapter.notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * 删除广场动态刷新列表
     */
    @Subscribe
    fun deletePostToRefresh(event: PostIdHolder) {
        // Any deleted post triggers a full reload of the list rather than removing a single row.
        requestPosts(true, vm.petId)
    }


    /**
     * The header layout passed here puts the header at adapter position 0, so data index i is
     * shown at position i + 1, the offset used by every notifyItemChanged in this class.
     */
    override fun createAdapter(): RecyclerViewAdapter<PostData> {
        getPetId()
        adapter = PetsAdapter(this,
                postVM,
                placeholderView,
                R.layout.header_item_pets,
                "",
                intent.getBundleExtra("bundle_tag").getString("", "")
        )
        adapter.setPetId(getPetId())
        return adapter
    }

    /**
     * The same value is passed to setVariable in bindHeader when the header is bound to vm.
     */
    override fun getVariableId(): Int {
        return 6
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pets
    }

    override fun createViewModelLazy(): Lazy<PetsVM> {
        return viewModel()
    }

    /**
     * PetsVM states go to PetsStateObserver and PostVM states go to PetsEventObserver; a
     * GoToDetailsResult from vm.events opens the user's details with the id under "userID".
     */
    override fun bindViewModel(vm: PetsVM) {
        vm.states.observe(this, PetsStateObserver(this, this, vm))
        postVM.states.observe(this, PetsEventObserver(this, this, vm))
        vm.events.observe(this, Observer { ev ->
            when (ev) {
                is PostVM.GoToDetailsResult -> {
                    val bundle = Bundle()
                    bundle.putString("userID", ev.getId())
                    bundle.putBoolean("is_show_otherpersonal_details", true)
                    ActivityLauncher.navigate(this@PetsActivity, OtherPersonalDetailsActivity::class.java, bundle)
                }
            }
        })
    }

    /**
     * right_iv_1 opens the pet data screen with request code 201, and right_iv_2 has no action.
     * The fans screen gets the negated follow flag, and the album screen gets isCanUpd 2. A follow
     * tap sends the pet's follow data to PostVM, and PetsEventObserver reloads the pet info when
     * DetailFollowOrUnFollowPetResult comes back.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_iv_1 -> {
                val bundle = Bundle()
                bundle.putString("", vm.petId)
                bundle.putBoolean("", false)
                ActivityLauncher.navigate(this@PetsActivity, PetDataDetailsActivity::class.java, bundle, 201)
            }
            R.id.right_iv_2 -> {
            }
            R.id.fans -> {
                val bundle = Bundle()
                bundle.putString("", getPetId())
                bundle.putBoolean("", !vm.follow.value!!)
                ActivityLauncher.navigate(this@PetsActivity, FansListActivity::class.java, bundle)
            }
            R.id.album_layout -> {
                startActivity(Intent(this, GroupAlbumActivity::class.java).apply {
                    putExtra(IntentParams.groupName, vm.petInfo.value?.name)
                    putExtra(IntentParams.groupId, vm.petInfo.value?.id)
                    putExtra(IntentParams.isCanUpd, 2)
                    putExtra("PAGE", "")
                })
            }
            R.id.remind -> {
                Intent(this@PetsActivity, ReminderActivity::class.java).apply {
                    putExtra("", getPetId())
                }.let { startActivity(it) }
            }
            R.id.toPlay -> {
                ToastUtils.showShort(R.string.comming_soon)
            }
            R.id.ll_follow_layout -> {
                val other = FollowDao.toFollowData(vm.petInfo.value)
                val petUser = postVM.hidePost(other.userId) as FollowersItem
                postVM.followOrUnFollowPet(vm.petId, "", followItem = petUser)
            }
        }
    }

    /**
     * Each call rewrites vm.follow from the bundle, defaulting to true, and returns "" when no id
     * is present.
     */
    private fun getPetId(): String {
        val bundle = intent.getBundleExtra("bundle_tag")
        vm.follow.value = bundle.getBoolean("", true)

        val petId = bundle.getString("", "")

        return petId
    }

    /**
     * The layout's selected state is the inverse of the title's, and icon and text switch between
     * the following and follow variants.
     */
    private fun updateFollowButton(isFollow: Boolean) {
        binding2!!.apply {
            llFollowLayout.isSelected = !isFollow
            tvFollowTitle.isSelected = isFollow
            if (isFollow) {
                followIcon.setImageResource(R.drawable.home_praise_icon_add_sel)
                tvFollowTitle.text = getText(R.string.following)
            } else {
                followIcon.setImageResource(R.drawable.archives_icon_addfollow)
                tvFollowTitle.text = getText(R.string.profile_unfollow_title)
            }
        }
    }

    /**
     * Declared inner so the header can reach the activity's vm, its onClick and binding2.
     */
    inner class PetsAdapter(context: Context, vm: PostVM, placeholder: PlaceholderView<PostData>
                            , layoutId: Int, groudId: String?, file: String?
    ) : PostAdapter(context, vm, placeholder, layoutId,
            groupId = groudId, file = file) {
        /**
         * Runs on every header bind: it stores the binding, binds it to vm and sets the click
         * listeners again, and it updates the follow button only once pet info has loaded. Tapping
         * the avatar opens a one-image viewer at index 0, using avatarUrl as both the original and
         * the thumbnail.
         */
        override fun bindHeader(holder: HeaderViewHolder<PostData>) {
            super.bindHeader(holder)
            val binding = (holder.binding as HeaderItemPetsBinding)
            binding2 = binding

            binding2?.let { hw ->

                hw.setVariable(6, this@PetsActivity.vm)
                hw.head.onClick {
                    val list = ArrayList<ImageInfo>()
                    ImageInfo().apply {
                        originUrl = hw.vm?.petInfo?.value?.avatarUrl
                        thumbnailUrl = hw.vm?.petInfo?.value?.avatarUrl
                        list.add(this)
                    }
                    ImageViewer.show(context as Activity, list, 0)
                }
                hw.llFollowLayout.onClick {
                    this@PetsActivity.onClick(it)
                }
                hw.fans.onClick { this@PetsActivity.onClick(it) }
                hw.albumLayout.onClick { this@PetsActivity.onClick(it) }
                hw.remind.onClick { this@PetsActivity.onClick(it) }
                hw.toPlay.onClick { this@PetsActivity.onClick(it) }

                // hw.vm is non-null here because it was set just above.
                hw.vm!!.petInfo.value?.let {

                    this@PetsActivity.updateFollowButton(it.isFollowed)
                }
            }

        }
    }

    /**
     * Handles PetsVM states. A pet info result sets the toolbar title from the pet's name and
     * redraws the whole list, header included. A follow result sets isFollowed only when str
     * equals "Followed", then broadcasts the pet info as a UserStateChangedEvent.
     */
    class PetsStateObserver(private val activity: BaseActivity<*, *>,
                            private val petsActivity: PetsActivity, private val vm: PetsVM) : Observer<ViewState> {

        override fun onChanged(viewState: ViewState?) {
            when (viewState) {
                null                    -> return
                is ErrorState           -> {

                    ToastUtils.showShort(viewState.message)

                }
                is ErrorState2          -> {

                    ToastUtils.showShort(viewState.message)

                }
                is MessageState         -> {

                    ToastUtils.showShort(viewState.message)
                }
                is LoadingState2 -> {
                    activity.resetAppContext()
                }
                is LoadingState -> {
                    activity.dismissDialog()
                }
                is PetsVM.GetPetInfoResult -> {
                    petsActivity.binding.barView.binding.title.text = vm.petInfo.value!!.name
                    petsActivity.adapter.notifyDataSetChanged()
                }
                is PetsVM.FollowOrUnFollowPetResult -> {
                    vm.petInfo.value?.isFollowed = viewState.str == "Followed"
                    EventBus.getDefault().post(UserStateChangedEvent(null, null, followResult = vm.petInfo.value))
                }
            }
        }
    }


    /**
     * Handles PostVM states: like clicks, paged post results, group lookup, follow results and
     * share links, along with the shared toasts and loading states.
     */
    class PetsEventObserver(private val activity: BaseActivity<*, *>,
                            private val petsActivity: PetsActivity, private val vm: PetsVM) : Observer<ViewState> {

        override fun onChanged(viewState: ViewState?) {

            when (viewState) {
                null                                 -> return
                is ErrorState                        -> {
                    ToastUtils.showShort(viewState.message)
                }
                is ErrorState2                       -> {
                    ToastUtils.showShort(viewState.message)
                }
                is MessageState                      -> {
                    ToastUtils.showShort(viewState.message)
                }
                is LoadingState2                     -> {
                    activity.resetAppContext()
                }
                is LoadingState                      -> {
                    activity.dismissDialog()
                }
                is PostVM.PostLikeClick              -> {
                    // The loop keeps the last post with a matching id, and a miss (-1) leaves the
                    // list untouched.
                    var postPos = -1
                    for ((i, p) in petsActivity.dataList.withIndex()) {
                        if (viewState.post.postId == p.postId) {
                            postPos = i
                        }
                    }
                    if (postPos >= 0) {
                        petsActivity.dataList.removeAt(postPos)
                        petsActivity.dataList.add(postPos, viewState.post)
                        if (viewState.post.hasLikers) {
                            // Posts that have likers update only the like icon and the likers text
                            // of the visible row, skipping a rebind. A row that is off screen gets
                            // only the data change.
                            val recyclerView: RecyclerView = petsActivity.binding.placeholder.recyclerView
                            val viewHolder = recyclerView.layoutManager?.findViewByPosition(postPos + 1)
                            if (viewHolder != null) {
                                val clickLike = viewHolder.findViewById<View>(R.id.like)
                                clickLike?.let { like ->
                                    like.isSelected = viewState.post.isLiked
                                }
                                viewHolder.findViewById<ShowLikerTextView>(R.id.who_like).setPostData(viewState.post)
                            }
                        } else {
                            petsActivity.adapter.notifyItemChanged(postPos + 1)
                        }
                    }
                }
                is PostVM.PostResult                 -> {
                    // After the list is updated, the page count goes up, followState becomes true
                    // when any post is listed, and lastTime takes the first post's createTime,
                    // which must be non-null.
                    petsActivity.loadDataFinish(
                            viewState.isRefresh,
                            viewState.result,
                            viewState.isLoadFinish)
                    petsActivity.page += 1
                    vm.followState.value = petsActivity.binding.placeholder.dataList.size != 0

                    petsActivity.binding.placeholder.dataList?.let {
                        if (it.size > 0) {
                            vm.lastTime = (it[0] as PostData).createTime!!
                        }
                    }
                }
                is PostVM.PostResultFail             -> {
                    petsActivity.resetLoading()
                }
                is PostVM.GetGroupInfoResult         -> {
                    // A null group result shows a load-failure toast; otherwise the group details
                    // screen opens with the id, name and cover.
                    if (viewState.result != null) {
                        val intent = Intent(petsActivity, GroupDetailsActivity::class.java)
                        intent.putExtra(IntentParams.groupId, viewState.result.id)
                        intent.putExtra(IntentParams.groupName, viewState.result.name)
                        intent.putExtra(IntentParams.groupHead, viewState.result.cover)
                        petsActivity.startActivity(intent)
                    } else {
                        ToastUtils.showShort(R.string.group_chat_load_fail)
                    }
                }
                is PostVM.DetailFollowOrUnFollowPetResult -> {
                    vm.loadPetInfo(vm.petId)
                }
                is PostVM.ShareUrlSuccess            -> {
                    ShareHelper.share(viewState.shareData, petsActivity)
                }
            }

        }
    }
}
