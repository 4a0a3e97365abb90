/*
 * Shows one post above its comment list, with the post drawn as the header row of a comment
 * adapter. The post is first read from PostDao in onCreate. It is replaced by the PostLoaded,
 * PostAndComments and LikeUpdated states from PostVM, and it is reread from PostDao and FollowDao
 * on every onResume after the first. Follow, like, delete, hide, report and share actions are sent
 * to PostVM, and two observers apply the resulting states to the shared post field and to the
 * views. The follow success states flip the post's isFollowed and set followChanged, which the
 * EventBus handler onAllFollowEvent and onStopAndFinish then consume.
 */
package com.calsatra.ui.community.post.details

import androidx.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.UserManager
import com.calsatra.model.Comment
import com.calsatra.model.PostData as Post
import com.calsatra.databinding.ActivityPostDetailsBinding
import com.calsatra.databinding.HeaderPostContentBinding
import com.calsatra.db.dao.FollowDao
import com.calsatra.db.dao.PostDao
import com.calsatra.owohim.event.ProfileBundle
import com.calsatra.owohim.event.ComposeOptions
import com.calsatra.owohim.event.PostIdHolder
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.FailureState
import com.calsatra.ui.LoadingState
import com.calsatra.ui.MessageState
import com.calsatra.ui.ProgressState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.ui.base.list.ListActivity
import com.calsatra.ui.base.list.adapter.HeaderViewHolder
import com.calsatra.ui.base.list.adapter.RecyclerViewAdapter
import com.calsatra.ui.community.base.view.indicator.IndicatorHelper
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.community.video.comment.CommentListAdapter
import com.calsatra.ui.group.details.GroupDetailsActivity
import com.calsatra.ui.profile.personal.otherpersonal.OtherPersonalDetailsActivity
import com.calsatra.ui.share.ShareHelper
import com.calsatra.util.ActivityLauncher
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.DateUtil
import com.calsatra.util.NumberUtil
import com.calsatra.util.OwohPopWindow
import com.calsatra.util.bindProfileClick
import com.calsatra.util.comment.CommentHelper
import com.calsatra.util.dialog.ConfirmDialog
import com.calsatra.util.ext.onClick
import com.calsatra.util.loadImage
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.ralvotro.common.constant.IntentKeys
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 详情页
 */
class PostDetailsActivity : ListActivity<ActivityPostDetailsBinding, PostVM, Comment>(), View.OnClickListener {
    /**
     * Read once from the "POSTID" extra, falling back to an empty string; it only picks which id
     * onCreate sends to post-view analytics.
     */
    private val postIdLazy = lazy { intent.getStringExtra("POSTID") ?: "" }

    /**
     * Id used for the PostDao lookups, comment loading and the delete, hide, report and like
     * calls, read from the intent on first access.
     */
    private val idLazy = lazy { intent.getStringExtra(IntentKeys.EXTRA_ID) }

    /**
     * Defaults to 0 when the extra is absent; LikeClickListener maps 1 and 2 to analytics mode
     * names and every other value to an empty mode.
     */
    private val modeTypeLazy = lazy { intent.getIntExtra("modeType", 0) }

    /**
     * Passed to the comment adapter as pageFrom, and is empty when the extra is absent.
     */
    private val fromPageLazy = lazy { intent.getStringExtra("FromPage") ?: "" }

    /**
     * Set only by the FollowSuccess and UnfollowSuccess states in PostStateObserver;
     * onAllFollowEvent and onStopAndFinish read it.
     */
    private var followChanged: Boolean = false

    override fun getLayoutId() = R.layout.activity_post_details

    override fun getListMode() = 6

    /**
     * The comment input popup is created on the first getPop call, so the keyboard listener, the
     * input panel and the header's comment button share one instance.
     */
    private val popLazy = lazy { OwohPopWindow().create(this, R.layout.view_comment_layout_et, -1, 68) }

    /**
     * onCreate already reads the post from PostDao, so the first onResume after it skips the
     * reload and only later resumes refresh the post and its follow state.
     */
    private var shouldSkipFirstOnResume = true

    /**
     * Assigned in createAdapter; onCreate reads it only after super.onCreate, and any earlier read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var commentAdapter: CommentListAdapter

    /**
     * Shared with the adapter header and both observers; it stays null until PostDao or a PostVM
     * state supplies it, and the click handlers that need it either skip or dereference it with
     * !!.
     */
    private var post: Post? = null
    private var currentComment: Comment? = null

    /**
     * Set by CommentAdapter.bindHeader, so it stays null until the header row has been bound;
     * onResume and the LikeUpdated branch use safe calls for that reason.
     */
    var headerBinding: HeaderPostContentBinding? = null

    /**
     * Builds the adapter with the post header layout as its header row, and sets the text and
     * image that the placeholder shows when there are no comments.
     */
    override fun createAdapter(): RecyclerViewAdapter<Comment> {
        commentAdapter = CommentAdapter(this, this, vm, getId(), R.layout.header_post_content, commentListener, recyclerView, getFromPage())
        placeholderView.setEmpty(getString(R.string.empty_comment), R.mipmap.load_fail)
        return commentAdapter as RecyclerViewAdapter<Comment>
    }

    /**
     * Reply clicks are ignored here; a click on a commenter opens that user's profile screen.
     */
    private var commentListener = object : CommentHelper.OnCommentClickListener<Comment> {
        override fun onReplyClick(view: View, content: String, commentUser: Comment, replyTo: Comment?) {
        }

        override fun onUserClick(view: View, commentUser: Comment) {
            val bundle = Bundle()
            bundle.putString("userID", commentUser.userId)
            // The flag is false only when the commenter is the current user; for example, tapping
            // your own comment opens the profile screen with the flag false.
            bundle.putBoolean("is_show_otherpersonal_details", commentUser.userId != UserManager.getInstance().user.userId)
            ActivityLauncher.start(this@PostDetailsActivity, OtherPersonalDetailsActivity::class.java, bundle)
        }
    }

    /**
     * The header's comment view, registered by bindHeader through setCommentView; clicks on the
     * input panel do nothing until the header has been bound.
     */
    private var commentView: View? = null

    override fun createViewModel(): Lazy<PostVM> = viewModel()

    /**
     * Three streams are observed: post states, one-off events (of which only ToUserProfile is
     * handled) and comment reply states.
     */
    override fun initObservers(vm: PostVM) {
        vm.state.observe(this, PostStateObserver(this, this))
        vm.event.observe(this, Observer<BaseEvent> {
            if (it is PostVM.ToUserProfile) {
                val bundle = Bundle()
                bundle.putString("userID", it.userId)
                // The flag is always true here, unlike onUserClick, which compares the user id
                // with the current user.
                bundle.putBoolean("is_show_otherpersonal_details", true)
                ActivityLauncher.start(this@PostDetailsActivity, OtherPersonalDetailsActivity::class.java, bundle)
            }
        })
        vm.commentState.observe(this, CommentStateObserver(this, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Analytics runs before super.onCreate and uses the POSTID extra unless it is blank, and
        // the EXTRA_ID value otherwise.
        if (!getPostID().isBlank()) {
            AnalyticsUtil.trackPostView(this, getPostID())
        } else {
            AnalyticsUtil.trackPostView(this, getId())
        }
        super.onCreate(savedInstanceState)
        // Unregistering first keeps register from throwing when this instance is already
        // subscribed, since EventBus rejects a duplicate registration.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        val postDtoList = PostDao.queryByPostId(getId())
        // A null query result counts as size 0, so the cached post is used only when at least one
        // row exists.
        if (postDtoList?.size ?: 0 > 0) {
            // Queries the cache again and converts the first row into the shared post.
            post = PostDao.toPost(PostDao.queryByPostId(getId())!![0])
            post?.let {
                commentAdapter.setCommentCount(it.commentCount)
                if (it.userId == UserManager.getInstance().user.userId) {
                    // The follow button is hidden on the user's own post.
                    binding.btn.visibility = View.GONE
                } else {
                    binding.btn.visibility = View.VISIBLE
                }
                // State 1 marks the author as followed and 0 as not followed, the same mapping
                // used everywhere else in this file.
                binding.btn.setState(if (it.isFollowed) 1 else 0)
                binding.head.bindProfileClick(it.userId, it.petId)
            }
        }

        // When the keyboard closes (height 0), the comment popup is hidden; the first keyboard
        // change also creates the popup through getPop.
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if (height == 0) {
                    getPop().hide()
                }
            }
        })
        // All header bar and input panel clicks go through onClick, which branches on the view id.
        binding.back.onClick { onClick(it) }
        binding.more.onClick { onClick(it) }
        binding.btn.onClick { onClick(it) }
        binding.etPanel.root.onClick { onClick(it) }
        // The input panel shows the current user's avatar and opens that user's profile when
        // tapped.
        binding.etPanel.head.loadImage(UserManager.getInstance().user.avatar)
        binding.etPanel.head.bindProfileClick(UserManager.getInstance().user.userId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> onBackPressed()
            R.id.more -> {
                // The author gets a delete sheet; everyone else gets hide and report options, and
                // the action is chosen by the row index.
                if (post?.userId == UserManager.getInstance().user.userId) {
                    QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem(getString(R.string.del_post)).addItem(getString(R.string.common_cancel))
                    .setOnSheetItemClickListener { dialog, _, position, _ ->
                        dialog.dismiss()
                        // Row 0 is delete; row 1 (cancel) only dismisses the sheet.
                        if (position == 0) {
                            ConfirmDialog().build(getString(R.string.del_post) ?: getString(R.string.del_post), confirmListener = View.OnClickListener {
                                // The delete runs only after confirmation, and its outcome arrives
                                // as DeleteSuccess or DeleteFailed.
                                vm.deletePost(getId())
                            })?.show(v!!.context)
                        }
                    }.build().show()
                } else {
                    QMUIBottomSheet.BottomListSheetBuilder(this)
                    .addItem(getString(R.string.hide_post)).addItem(getString(R.string.report_post)).addItem(getString(R.string.common_cancel))
                    .setOnSheetItemClickListener { dialog, _, position, _ ->
                        dialog.dismiss()
                        // Row 2 (cancel) matches no branch, so the sheet just closes.
                        when (position) {
                            0 -> {
                                vm.hidePost(getId())
                            }
                            1 -> {
                                vm.reportPost(getId())
                            }
                        }
                    }.build().show()
                }
            }
            R.id.send -> {

            }
            // Opens the comment popup anchored to the header's comment view for the post id from
            // EXTRA_ID.
            R.id.et_panel -> {
                if (commentView != null) {
                    getPop().show(commentView!!, recyclerView, vm, getId())
                }
            }
            R.id.btn -> {
                post?.let {
                    // A post with a pet id follows or unfollows the pet; otherwise it acts on the
                    // author, and the result arrives as FollowSuccess or UnfollowSuccess.
                    if (it.petId != null) {
                        vm.toggleFollowPet(it.postId, it.petId!!)
                        AnalyticsUtil.trackFollow(this, "VIDEO", it.petId!!)
                    } else {
                        vm.toggleFollowUser(it.postId, it.userId!!)
                        AnalyticsUtil.trackFollow(this, "VIDEO", it.userId!!)
                    }
                }
            }
        }
    }

    private fun getPostID() = postIdLazy.value

    private fun getId() = idLazy.value

    private fun getModeType() = modeTypeLazy.value

    private fun getFromPage() = fromPageLazy.value

    /**
     * The page argument is not used; the offset is the number of comments already loaded, so with
     * 20 comments shown the next request starts at 20.
     */
    override fun loadData(refresh: Boolean, page: Int) {
        // Only the first load shows the loading indicator, and the flag is cleared so that later
        // loads do not show it.
        if (initialLoad) {
            showLoading()
            initialLoad = false
        }
        vm.loadComments(refresh, getId(), dataList.size)
    }

    override fun onResume() {
        super.onResume()
        if (shouldSkipFirstOnResume) {
            shouldSkipFirstOnResume = false
        } else {
            // The pet id is the follow key whenever the post has one, matching the btn click
            // branch. The follow state is not read while no post is known yet.
            val followKey = post?.petId ?: post?.userId
            // FollowDao is queried only when a follow key exists; when no row is found, the button
            // keeps its current state.
            val isFollowDto = if (followKey == null) null else FollowDao.find(followKey)
            if (isFollowDto != null) {
                post?.isFollowed = isFollowDto.isFollowed
                // The post is non-null here because a non-null followKey can only come from a
                // non-null post.
                binding.btn.setState(if (post?.isFollowed!!) 1 else 0)
            }
            // A null list conversion ends the refresh, and the loop adopts the entry whose id
            // matches EXTRA_ID.
            val data = PostDao.toPostList(PostDao.queryByPostId(getId())) ?: return
            for (post in data) {
                if (post.postId == getId()) {
                    // The loop variable shadows the field, so the assignment needs this.post.
                    this.post = post
                    binding.setPost(post)
                    // The header may not be bound yet, so the like state and like users are
                    // updated only when it is.
                    headerBinding?.like?.let {
                        it.isSelected = post.isLiked
                    }
                    headerBinding?.likeUsers?.setPostData(post)
                }
            }
        }
    }

    /**
     * Keeps a reference to the activity, so the header can read the shared post and publish its
     * binding and comment view back to it.
     */
    class CommentAdapter(
        val activity: PostDetailsActivity,
        context: Context,
        vm: PostVM,
        postId: String,
        headerLayoutId: Int,
        listener: CommentHelper.OnCommentClickListener<Comment>,
        recyclerView: RecyclerView,
        fromPage: String
    ) : CommentListAdapter(context,
            vm,
            postId,
            headerLayoutId = headerLayoutId,
            listener = listener,
            recyclerView = recyclerView,
            pageFrom = fromPage) {

        /**
         * Beyond the base binding, the header is filled only when the activity already has a post;
         * otherwise it keeps the content from the base binding.
         */
        override fun bindHeader(vh: HeaderViewHolder<Comment>) {
            super.bindHeader(vh)
            activity.post?.let {
                val postContentBinding = vh.binding as HeaderPostContentBinding
                activity.headerBinding = postContentBinding
                postContentBinding.let { header ->
                    IndicatorHelper(activity, header.ind).bind(header.contentImage, activity.post?.images?.size ?: 0)
                    header.tagText.visibility = View.GONE
                    // The view count is shown only to the post's author.
                    if (activity.post?.userId != UserManager.getInstance().user.userId) {
                        header.views.visibility = View.GONE
                    } else {
                        header.views.visibility = View.VISIBLE
                        header.views.text = context
                                .getString(R.string.details_view,
                                        NumberUtil.format(activity.post!!.viewCount!!))
                    }
                    // Registers the header's comment view, so that et_panel clicks in onClick can
                    // anchor the popup to it.
                    activity.setCommentView(header.comment)
                    header.setPost(activity.post)

                    header.date.text = DateUtil.formatTime(activity.post!!.createTime)

                    header.like.isSelected = activity.post!!.isLiked

                    // A new pager adapter is created on each header bind from the post's current
                    // image list.
                    val imageAdapter = PostImagePagerAdapter(activity.supportFragmentManager, activity.post!!.images!!)
                    header.contentImage.adapter = imageAdapter
                    imageAdapter.notifyDataSetChanged()

                    header.likeUsers.setPostData(activity.post)

                    // Each click creates a small listener object around this adapter, so the
                    // handler reads the activity's post at click time rather than at bind time.
                    header.comment.onClick { view -> CommentClickListener(this).onCommentClicked(view) }

                    header.share.onClick { view -> ShareClickListener(this).onShareClicked(view) }

                    header.like.onClick { view -> LikeClickListener(header, this).onLikeClicked(view) }

                    header.content.setXContent(activity.post!!.content, vm, activity.post)
                }
            }
        }

        /**
         * Opens the shared popup for the post's own postId rather than the EXTRA_ID value.
         */
        inner class CommentClickListener(private val adapter: CommentAdapter) {
            fun onCommentClicked(it: View) {
                val popup = adapter.activity.getPop()
                val recyclerView: RecyclerView = adapter.activity.recyclerView
                val postVM: PostVM = adapter.vm
                val postId = adapter.activity.post!!.postId
                popup.show(it, recyclerView, postVM, postId)
            }
        }

        inner class ShareClickListener(private val adapter: CommentAdapter) {
            fun onShareClicked(it: View) {
                AnalyticsUtil.trackShare(adapter.activity, "DETAIL", adapter.activity.post!!.postId)
                val postVM: PostVM = adapter.vm
                val postId: String = adapter.activity.post!!.postId
                // The first image becomes the share picture, or an empty string when the post has
                // no images; the post content becomes the title.
                val pic: String = if (adapter.activity.post!!.images!!.isNotEmpty()) adapter.activity.post!!.images!![0].toString() else ""
                val title: String = adapter.activity.post?.content!!
                postVM.sharePost(postId, pic, title)
            }
        }

        /**
         * The like is applied to the view and post before the request is sent, and only for a
         * logged-in user, since checkLogin gates the whole block.
         */
        inner class LikeClickListener(private val header: HeaderPostContentBinding, private val adapter: CommentAdapter) {
            fun onLikeClicked(view: View) {
                UserManager.getInstance().user.checkLogin(R.string.owoh_login_remind_2) {
                    header.like.isSelected = !header.like.isSelected
                    adapter.activity.post?.let {
                        it.isLiked = header.like.isSelected
                        // The current user's entries are removed first, so liking puts the user
                        // first in the list exactly once and unliking removes them.
                        val likeList = it.likeUsers
                                .filter { item ->
                                    !item.isSelf
                                }
                        if (header.like.isSelected) {
                            // For example, a post with 5 likes becomes 6 with the user at the
                            // front, and unliking it again brings it back to 5 without the user.
                            it.likeCount = it.likeCount + 1
                            it.likeUsers.clear()
                            it.likeUsers.addAll(likeList)
                            it.likeUsers.add(0, UserManager.getInstance().user)
                        } else {
                            it.likeCount = it.likeCount - 1
                            it.likeUsers.clear()
                            it.likeUsers.addAll(likeList)
                        }
                        header.likeUsers.setPostData(adapter.activity.post)
                    }
                    // The server result arrives later as LikeUpdated, which replaces the shared
                    // post and resets the like view from it.
                    adapter.vm.likePost(adapter.activity.getId(), header.like, adapter.activity.post)
                    val mode = when (adapter.activity.getModeType()) {
                        1 -> {
                            "NORMAL"
                        }
                        2 -> {
                            "WATERFALL"
                        }
                        else -> {
                            ""
                        }
                    }
                    AnalyticsUtil.trackLike(adapter.context, mode, "DETAIL", adapter.activity.post!!.postId)
                }
            }
        }
    }

    /**
     * 关注状态变化后同步关注按钮，否则重新加载评论
     */
    @Subscribe
    fun onAllFollowEvent(event: ProfileBundle) {
        // Follow events are ignored until a post is known.
        val update = post
        if (update == null) {
            return
        }
        // followChanged is set only after this screen's own follow or unfollow succeeds. The next
        // ProfileBundle then only syncs the button and clears the flag, and any other
        // ProfileBundle reloads comments from the first page. The checks are not exclusive, so a
        // later matching target overwrites an earlier one, with pet last.
        if (followChanged) {
            if (event.primaryProfile != null) {
                if (update.userId == event.primaryProfile?.targetId || update.petId == event.primaryProfile?.targetId) {
                    update.isFollowed = event.primaryProfile?.isFollowed!!
                    binding.btn.setState(if (update.isFollowed) 1 else 0)
                }
            }
            if (event.secondaryProfile != null) {
                if (update.userId == event.secondaryProfile?.targetId || update.petId == event.secondaryProfile?.targetId) {
                    update.isFollowed = event.secondaryProfile?.isFollowed!!
                    binding.btn.setState(if (update.isFollowed) 1 else 0)
                }
            }
            if (event.groupInfo != null) {
                // FollowSuccess posts this screen's own post as groupInfo, so its userId or petId
                // matches here.
                if (update.userId == event.groupInfo?.userId || update.petId == event.groupInfo?.petId) {
                    update.isFollowed = event.groupInfo?.isFollowed!!
                    binding.btn.setState(if (update.isFollowed) 1 else 0)
                }
            }
            if (event.petInfo != null) {
                // petInfo is matched only through its uid against the post author, and userProfile
                // only through its pet id.
                if (update.userId == event.petInfo?.uid) {
                    update.isFollowed = event.petInfo?.isFollowed!!
                    binding.btn.setState(if (update.isFollowed) 1 else 0)
                }
            }
            if (event.userProfile != null) {
                if (update.petId == event.userProfile?.petId) {
                    update.isFollowed = event.userProfile?.isFollowed!!
                    binding.btn.setState(if (update.isFollowed) 1 else 0)
                }
            }
            // The flag is cleared whether or not any target matched.
            followChanged = false
        } else {
            // Reloads from the first page while passing the current comment count as the offset
            // argument.
            vm.loadComments(true, getId(), dataList.size)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the follow broadcast in onStopAndFinish still
        // goes out when leaving by back.
        onStopAndFinish()
    }

    /**
     * 关注状态变化时发送FollowToRefreshEvent，然后结束页面
     */
    private fun onStopAndFinish() {
        // ComposeOptions is sent only while a follow change is still unconsumed.
        // onAllFollowEvent clears the flag, so a change already synced by an event sends nothing
        // here.
        if (followChanged) {
            EventBus.getDefault().post(ComposeOptions(true))
            Log.e("PostDetails", "发送FollowToRefreshEvent")
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so no ProfileBundle reaches a destroyed screen.
        EventBus.getDefault().unregister(this)
    }

    /**
     * initObservers passes the activity as both arguments; the first is used for the loading
     * indicator and the second for everything else.
     */
    class PostStateObserver(
        private val baseActivity: BaseActivity,
        private val activity: PostDetailsActivity
    ) : Observer<ViewState> {

        override fun onChanged(state: ViewState?) {
            state?.let {
                when (it) {
                    is ErrorState -> {
                        ToastUtils.showShort(it.message)
                    }
                    is FailureState -> {
                        ToastUtils.showShort(it.msg)
                    }
                    is MessageState -> {
                        ToastUtils.showShort(it.message)
                    }
                    is ProgressState -> {
                        // ProgressState shows the loading indicator and LoadingState hides it.
                        baseActivity.showLoading()
                    }
                    is LoadingState -> {
                        baseActivity.hideLoading()
                    }
                    is PostVM.LikeUpdated -> {
                        activity.post = it.post
                        activity.headerBinding?.like?.let { like ->
                            like.isSelected = it.post.isLiked
                        }
                        activity.headerBinding?.likeUsers?.setPostData(it.post)
                    }
                    is PostVM.CommentsLoaded -> {
                        activity.binding.placeholder.setData(it.isRefresh, it.data, it.isEnd)
                        // Only appended pages advance the page counter; a refresh leaves it
                        // unchanged.
                        if (!it.isRefresh) {
                            activity.page = activity.page + 1
                        }
                        // Video playback is paused whenever comment data arrives.
                        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause()
                    }
                    is PostVM.CommentsRefreshed -> {
                        activity.binding.placeholder.setData(true, it.data, false)
                        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause()
                    }
                    is PostVM.PostAndComments -> {
                        // Applies the same post and follow button setup as onCreate, then hands
                        // the comments to the list.
                        activity.hideLoading()
                        it.post?.let { post ->
                            activity.post = post
                            activity.binding.setPost(post)
                            activity.commentAdapter.setCommentCount(post.commentCount)
                            if (post.userId == UserManager.getInstance().user.userId) {
                                activity.binding.btn.visibility = View.GONE
                            } else {
                                activity.binding.btn.visibility = View.VISIBLE
                            }
                            activity.binding.btn.setState(if (post.isFollowed) 1 else 0)
                            activity.binding.head.bindProfileClick(post.userId, post.petId)
                        }
                        activity.onDataLoaded(it.isRefresh, it.comments, it.hasMore, true)
                    }
                    is PostVM.PostLoaded -> {
                        activity.hideLoading()
                        // A null post closes the screen; otherwise the post is applied and refresh
                        // starts the comment load.
                        if (it.post == null) {
                            activity.finish()
                        } else {
                            it.post?.let { post ->
                                activity.post = post
                                activity.binding.setPost(post)
                                activity.commentAdapter.setCommentCount(post.commentCount)
                                if (post.userId == UserManager.getInstance().user.userId) {
                                    activity.binding.btn.visibility = View.GONE
                                } else {
                                    activity.binding.btn.visibility = View.VISIBLE
                                }
                                activity.binding.btn.setState(if (post.isFollowed) 1 else 0)
                                activity.binding.head.bindProfileClick(post.userId, post.petId)
                                activity.refresh()
                            }
                        }
                    }
                    is PostVM.DeleteSuccess -> {
                        ToastUtils.showLong(activity.getString(R.string.del_suc))
                        // Only a negative index closes the screen and broadcasts PostIdHolder.
                        // Other indices just show the success message.
                        if (it.index < 0) {
                            EventBus.getDefault().post(PostIdHolder(it.postId))
                            activity.finish()
                        }
                    }
                    is PostVM.DeleteFailed -> {
                        ToastUtils.showLong(activity.getString(R.string.del_post_faled))
                    }
                    is PostVM.CommentDeleted -> {
                        if (it.isReply) {
                            val deleteComment = it.comment
                            // Replies are removed by equality with the deleted comment, and the
                            // parent's reply count drops by one.
                            activity.dataList[it.position].replies.removeAll { reply ->
                                reply == deleteComment
                            }

                            activity.dataList[it.position].let { comment ->
                                comment.replyCount = comment.replyCount - 1
                            }
                            activity.commentAdapter.notifyDataSetChanged()
                        } else {
                            activity.dataList.removeAt(it.position)
                            // The adapter position is offset by one because the header takes row
                            // 0; for example, the comment at list index 2 is adapter row 3.
                            activity.commentAdapter.notifyItemRemoved(it.position + 1)
                        }
                    }
                    is PostVM.DeleteCommentFailed -> {
                        ToastUtils.showLong(activity.getString(R.string.del_comment_failed))
                    }
                    is PostVM.RepliesLoaded -> {
                        // Loaded replies are appended to the parent comment, using the same
                        // one-row header offset.
                        activity.dataList[it.position].replies.addAll(it.replies)
                        activity.commentAdapter.notifyItemChanged(it.position + 1)
                    }
                    is PostVM.OpenFailed -> {
                        ToastUtils.showLong(activity.getString(R.string.open_failed))
                    }
                    is PostVM.ReportSuccess -> {
                        ToastUtils.showLong(activity.getString(R.string.report_suc))
                    }
                    is PostVM.ReportFailed -> {
                        ToastUtils.showLong(activity.getString(R.string.report_failed))
                    }
                    is PostVM.GroupLoaded -> {
                        // A loaded group opens its details screen with its id, name and avatar; a
                        // null group only shows a toast.
                        if (it.group != null) {
                            val intent = Intent(activity, GroupDetailsActivity::class.java)
                            intent.putExtra(IntentKeys.EXTRA_ID, it.group!!.groupId)
                            intent.putExtra(IntentKeys.EXTRA_NAME, it.group!!.name)
                            intent.putExtra(IntentKeys.EXTRA_AVATAR, it.group!!.avatar)
                            activity.startActivity(intent)
                        } else {
                            ToastUtils.showShort(R.string.group_chat_load_fail)
                        }
                    }
                    is PostVM.HideSuccess -> {
                        // Hiding broadcasts PostIdHolder and closes the screen, just like a delete
                        // with a negative index.
                        EventBus.getDefault().post(PostIdHolder(it.postId))
                        activity.finish()
                        ToastUtils.showLong(activity.getString(R.string.common_success))
                    }
                    is PostVM.HideFailed -> {
                        ToastUtils.showLong(activity.getString(R.string.common_fail))
                    }
                    is PostVM.FollowSuccess -> {
                        val update = activity.post
                        if (update != null) {
                            // The state is flipped locally rather than read from the server, so
                            // both follow success states toggle the current value.
                            update.isFollowed = !update.isFollowed
                            activity.binding.btn.setState(if (update.isFollowed) 1 else 0)
                            EventBus.getDefault().post(ProfileBundle(null, null, groupInfo = update))
                            // The flag is set after the post, so with EventBus's default
                            // synchronous delivery this screen's own ProfileBundle is handled
                            // while the flag still holds its earlier value.
                            activity.followChanged = true
                        }
                    }
                    is PostVM.UnfollowSuccess -> {
                        val update = activity.post
                        if (update != null) {
                            update.isFollowed = !update.isFollowed
                            activity.binding.btn.setState(if (update.isFollowed) 1 else 0)
                            // Unlike FollowSuccess, this posts no ProfileBundle. The flag stays
                            // true until another ProfileBundle arrives, or until onStopAndFinish
                            // sends ComposeOptions.
                            activity.followChanged = true
                        }
                    }
                    is PostVM.ShareReady -> {
                        ShareHelper.share(it.shareData, activity)
                    }
                }
            }
        }
    }

    /**
     * Tracks which comment a reply targets: ReplySelected stores it and ReplyCleared resets it to
     * null.
     */
    class CommentStateObserver(
        private val baseActivity: BaseActivity,
        private val activity: PostDetailsActivity
    ) : Observer<ViewState> {
        override fun onChanged(state: ViewState?) {
            state?.let { viewState ->
                when (viewState) {
                    is ErrorState -> {
                        ToastUtils.showShort(viewState.message)
                    }
                    is FailureState -> {
                        ToastUtils.showShort(viewState.msg)
                    }
                    is MessageState -> {
                        ToastUtils.showShort(viewState.message)
                    }
                    is ProgressState -> {
                        baseActivity.showLoading()
                    }
                    is LoadingState -> {
                        baseActivity.hideLoading()
                    }
                    is PostVM.ReplyCleared -> {
                        activity.currentComment = null
                    }
                    is PostVM.ReplySelected -> {
                        activity.currentComment = viewState.comment
                    }
                }
            }
        }
    }

    /**
     * Returns the single popup instance, creating it on the first call.
     */
    fun getPop() = popLazy.value

    /**
     * Called from bindHeader, so the comment view is replaced each time the header is bound again.
     */
    fun setCommentView(view: View) {
        commentView = view
    }

    /**
     * True until the first loadData call, which uses it to show the loading indicator once.
     */
    private var initialLoad = true
}
