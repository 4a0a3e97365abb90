/*
 * Shows one post with images above a paged list of its comments and their nested replies. The post
 * comes from the arguments or is fetched by postVM, and bindPost wires the header's banner,
 * hashtags, like, follow, comment and share controls to it. onLoad asks CommentVM for comment
 * pages using the shared pageTag cursor. CommentStateObserver fills the list and appends replies,
 * and PostStateObserver rebinds the post, reloads comments after post actions and closes the page
 * on delete or hide. One commentPanel serves every comment and reply input, and it closes when the
 * soft keyboard hides.
 */
package com.calsatra.ui.post.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.model.Comment
import com.calsatra.model.FollowersItem
import com.calsatra.model.HashTagInPost
import com.calsatra.model.PostData
import com.calsatra.response.PostVisibilityResponse
import com.calsatra.databinding.ItemCommentNewBinding
import com.calsatra.databinding.PostDetailBinding
import com.calsatra.databinding.PostDetailHeadBinding
import com.calsatra.databinding.ViewHashTagPostBinding
import com.calsatra.di.vm.CommentVM
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.ui.basenew.PageRouter.routeUrl
import com.calsatra.ui.basenew.PageRouter.startFragment
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.post.PostShareHelper
import com.calsatra.ui.post.image.ImageAdapter
import com.calsatra.ui.post.subcomment.ListViewMeasurer
import com.calsatra.ui.post.subcomment.SubCommentAdapter
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.AppNavigator.bindProfileClick
import com.calsatra.util.CommentInputPopup
import com.calsatra.util.ImageBindingAdapters.loadCircleImage
import com.calsatra.util.StatsManager
import com.calsatra.util.cache.FollowManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.calsatra.util.extension.setSafeOnClickListener as setItemClickListener

/**
 * List fragment whose rows are Comment items bound in onBind and whose header is the post bound in
 * bindPost. The base class's pageTag, adapter and helper are also written by the two nested
 * observers.
 */
class PostImageDetailsFragment : OwohListFragment<Comment, PostDetailBinding, CommentVM, ItemCommentNewBinding>() {

    /**
     * Requires either args.id or a PostData in dto.data; with neither, the non-null assertion
     * throws on first access.
     */
    val postId: String by lazy {
        // An id in args takes precedence over the post's own id. The value is computed once, so
        // binding a later post does not change it.
        args.id ?: postData!!.id
    }

    /**
     * Read once from args. It stays null when only an id was passed, and onViewCreated then
     * fetches the post.
     */
    val postData: PostData? by lazy {
        args.postData
    }

    private val postVM: PostVM by viewModel()

    private val shareVM: ShareVM by viewModel()

    private val shareHelper: PostShareHelper by lazy { PostShareHelper(postVM) }

    /**
     * Created on first use because it needs hostActivity. The bottom bar, the header comment
     * button and taps on rows all open this same popup.
     */
    val commentPanel: CommentInputPopup by lazy {
        CommentInputPopup().setup(
            hostActivity,
            R.layout.view_comment_layout_et,
            -1,
            68
        )
    }

    /**
     * Handed to the tag adapter by reference, so bindPost must mutate this list in place and
     * notify rather than replace it.
     */
    private val hashTags by lazy {
        mutableListOf<HashTagInPost>()
    }

    private val hashTagAdapter by lazy {
        object : TagAdapter<HashTagInPost>(hashTags) {
            override fun getView(parent: FlowLayout?, position: Int, t: HashTagInPost): View {
                val binding: ViewHashTagPostBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(App.appContext),
                    R.layout.view_hash_tag_post,
                    null, false
                )
                binding.tv.text = "#${t.hashtag}"
                // Tapping a tag opens that topic's page with the tag's id and text.
                binding.tv.setSafeOnClickListener {
                    startFragment(
                        TopicDetailsTabFragment::class.java,
                        OwohDto(
                            id = t.id,
                            pageFrom = "GROUP",
                            hashTag = t.hashtag
                        )
                    )
                }
                return binding.root
            }
        }
    }

    /**
     * Holds the bound post's id and is used as the post id for row replies and top-level deletes.
     * It stays empty until bindPost runs.
     */
    private var currentCommentId = ""
    /**
     * Follow snapshot of the post's author. bindPost replaces it and onVisible reads it to resync
     * the button.
     */
    private var followState = FollowersItem()
    /**
     * Last post passed to bindPost. onVisible reads its like flag, and the visibility result
     * shares it.
     */
    private var boundPost: PostData? = null

    override fun getLayoutId(): Int {
        return R.layout.post_detail
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.post_detail_head
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_comment_new
    }

    override fun observeViewModel(vm: CommentVM) {
        super.observeViewModel(vm)
        // Each observer gets this fragment twice: once as the base list type for loading calls and
        // once as this class for its own members.
        vm.stateLiveData.observe(this, CommentStateObserver(this, this))
        postVM.stateLiveData.observe(this, PostStateObserver(this, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With needRefresh, a passed-in post is shown at once and then fetched again so stale
        // counts are replaced. Without it, the network is used only when no post was passed.
        // getPostWithoutComment fetches the post without its comments (GET /post/{id}?no-comment) and
        // answers with PostWithArticleResult.
        if (args.mustRef) {
            postData?.let {
                bindPost(it)
                postVM.getPostWithoutComment(it.id)
            } ?: postVM.getPostWithoutComment(postId)
        } else {
            postData?.let {
                bindPost(it)
            } ?: postVM.getPostWithoutComment(postId)
        }
        // Stats use the passed id when there is one, otherwise the resolved postId.
        StatsManager.trackPostDetail(hostActivity, args.id ?: postId)
        // Close the comment input once the soft keyboard is hidden
        KeyboardUtils.registerSoftInputChangedListener(hostActivity) { height ->
            if (height == 0) {
                commentPanel.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Removes the keyboard listener added in onViewCreated before the view goes away. Without
        // this, the popup could still be dismissed for a view that no longer exists.
        KeyboardUtils.unregisterSoftInputChangedListener(hostActivity.window)
        super.onDestroyView()
    }

    private fun bindPost(post: PostData) {
        currentCommentId = post.id
        boundPost = post
        // Each bind replaces this handler, so the bottom input always targets the latest bound
        // post.
        binding.etPanel.root.setSafeOnClickListener {
            commentPanel.showCommentInput(
                binding.etPanel.root,
                binding.bcl.recyclerView,
                postVM,
                post.id
            )
        }
        loadCircleImage(
            binding.etPanel.avatar,
            AppProviders.prefs.user.profilePicture
        )
        shareHelper.bindMoreButton(
            barView.binding.rightIv1,
            hostActivity, post, shareVM
        )
        (helper.headBinding as PostDetailHeadBinding?)?.let { header ->
            IndicatorHelper(hostActivity, header.ind)
                .showCircleIndicator(header.banner, post.images?.size ?: 0)
            // This block runs only when the list has a header binding. The indicator above is
            // given the image count, or 0 when images is null.
            header.date.text = post.dateDistance
            header.banner.adapter = ImageAdapter(childFragmentManager, post.images)
            header.setVariable(2, post)
            post.showLikePersons(header.content.whoLike)
            post.showLikePersons(header.content.whoLikeTips)
                        // The adapter is set on every bind. For example, null or empty hashtags
                        // only hide the layout and leave the backing list's old contents in place.
                        header.content.flowLayout.adapter = hashTagAdapter
            if (!post.hashtags.isNullOrEmpty()) {
                header.content.flowLayout.visibility = View.VISIBLE
                post.hashtags?.let {
                    hashTags.clear()
                    hashTags.addAll(it)
                }
                hashTagAdapter.notifyDataChanged()
            } else {
                header.content.flowLayout.visibility = View.GONE
            }
            header.content.like.isSelected = post.isLikedByMe
            header.content.contentEllipsis.setData(post, postVM, false, false)
            bindProfileClick(header.head, post.userId, post.petId)
            // The follow button is hidden for the user's own posts.
            header.follow.visibility = if (post.isOwnPost) View.GONE else View.VISIBLE

            header.name.setSafeOnClickListener {
                // isShowOther is true unless the author is the signed-in account.
                startFragment(
                    PersonalPageFragment::class.java,
                    OwohDto(
                        isShowOther = post.userId != AppProviders.prefs.userAccount.userId,
                        userId = post.userId
                    )
                )
            }

            // A fresh snapshot is taken on each bind. The button shows state 1 when FollowManager
            // reports the author as followed and 0 otherwise.
            followState = FollowManager.toUserBo(post)
            header.follow.setNowState(if (FollowManager.isFollowed(followState)) 1 else 0)
            // The click listener flips the cached follow state before this block runs.
            header.follow.setItemClickListener(followState) {
                // Pets and users go through separate calls, and both receive the snapshot as item.
                if (followState.isPet) {
                    postVM.followOrUnFollowPet(id = followState.id, item = followState)
                } else {
                    postVM.followOrUnFollowUser(id = followState.id, item = followState)
                }
                // The post's own follow flag is copied from the cache after the request is issued,
                // so later reads of post match the button.
                post.isFollowed = FollowManager.isFollowed(followState)
                StatsManager.trackUserFollow(
                    hostActivity,
                    if (followState.isPet) "PET" else "USER",
                    followState.id
                )
            }
            header.content.like.setItemClickListener(post) {
                // The header binding is reset to this post before the like request is sent.
                header.setVariable(2, post)
                postVM.likePost(post.id, it, post)
            }
            header.content.comment.setSafeOnClickListener {
                commentPanel.showCommentInput(
                    binding.etPanel.root,
                    binding.bcl.recyclerView,
                    postVM,
                    post.id
                )
            }
            header.content.share.setSafeOnClickListener {
                // A private post is not shared here. The dialog offers to make it public, and the
                // share happens when the visibility result arrives in PostStateObserver.
                if (post.isPrivate) {
                    showPrivacyDialog(hostActivity, post)
                } else {
                    shareVM.sharePost(hostActivity, post)
                }
            }
        }

            }

    private fun showPrivacyDialog(context: Context, post: PostData) {
        // The positive button asks postVM to set the post public. Nothing is shared directly from
        // this dialog.
        OwohDialog().showDialog(
            contentText = AppProviders.resourceProvider.getString(R.string.share_post_is_private),
            positiveListener = View.OnClickListener {
                //先更新帖子的状态
                postVM.updatePostVisibility(post, true)
            },
            positiveText = AppProviders.resourceProvider.getString(R.string.set_as_public),
            negativeText = AppProviders.resourceProvider.getString(R.string.common_cancel)
        )?.show(context)
    }

    override fun onLoad(refresh: Boolean, offset: Int) {
        // A refresh drops the cursor (pageTag) so paging restarts from the first page.
        if (refresh) {
            pageTag = ""
        }
        // offset comes from the list helper. The observers fill pageTag only while it is empty, so
        // after a refresh the next first-page response sets the cursor again.
        viewModel.loadComments(postId, offset, pageTag)
    }

    override fun onBind(b: ItemCommentNewBinding, c: Comment, position: Int) {
        b.speaker.setListener(c)
        b.speaker.setData(c)
        b.like.isSelected = c.isCommentLiked()
        b.likeNum.text = c.getLikeCountText()
        // The reply label reuses the input prefix string with its trailing colon removed.
        b.replyTv.text = getString(R.string.owoh_input_revert).removeSuffix(":")
        bindProfileClick(b.head, c.userId, "")
        // The more button shows only while replies remain unloaded. For example, totalComment 5
        // with 2 loaded shows it, and 5 of 5 hides it.
        if (c.comments.isNotEmpty()) {
            if (c.totalComment == c.comments.size) {
                b.more.visibility = View.GONE
            } else {
                b.more.visibility = View.VISIBLE
            }
            // The row's position is stored on the view because the delete lambda below is created
            // only once per recycled view. For example, a view first bound at 3 and later rebound
            // at 7 reads 7 from the tag, not the 3 captured when the adapter was made.
            b.subComment.tag = position
            // The reply adapter is built only the first time this view is bound. Only the reply
            // author's deletable replies open the confirm dialog.
            if (b.subComment.adapter == null) {
                b.subComment.adapter = SubCommentAdapter(hostActivity) { canDelete, comment ->
                    if (canDelete) {
                        OwohDialog().showDialog(
                            contentText = App.instance.getString(R.string.del_comment),
                            positiveListener = View.OnClickListener {
                                viewModel.deleteComment(comment, true, 0, position = b.subComment.tag as Int)
                            }
                        )?.show(context)
                    }
                }
            }
            (b.subComment.adapter as SubCommentAdapter).apply {
                // The reply list is refilled in place on each bind, and ListViewMeasurer then
                // sizes the list view to the new content.
                with(comments) {
                    clear()
                    addAll(c.comments)
                }
                notifyDataSetChanged()
            }
            ListViewMeasurer.fitToContent(b.subComment)
        } else {
            b.more.visibility = View.GONE
        }
        // Only the comment's author gets the delete dialog, but the long press is consumed for
        // everyone by returning true.
        b.root.setOnLongClickListener {
            if (c.userId == AppProviders.prefs.userAccount.userId)
                OwohDialog().showDialog(
                    contentText = App.instance.getString(R.string.del_comment),
                    positiveListener = View.OnClickListener {
                        viewModel.deleteComment(c, false, position, currentCommentId, position)
                    }
                )?.show(context)
            true
        }
        b.speaker.setOnLongClickListener {
            if (c.userId == AppProviders.prefs.userAccount.userId)
                OwohDialog().showDialog(
                    contentText = App.instance.getString(R.string.del_comment),
                    positiveListener = View.OnClickListener {
                        viewModel.deleteComment(c, false, position, currentCommentId, position)
                    }
                )?.show(context)
            true
        }
        // Tapping a row opens the input as a reply to this comment under the bound post id,
        // prefilled with the reply prefix and the commenter's name.
        b.root.setSafeOnClickListener {
            commentPanel.showCommentInput(
                it,
                binding.bcl.recyclerView,
                postVM,
                currentCommentId, c.id, getString(R.string.owoh_input_revert) + c.name
            )
        }
        b.like.setItemClickListener(c) {
            b.likeNum.text = c.getLikeCountText()
            // likeComment sends the comment like (GET /like-comment/{id}).
            postVM.likeComment(
                c.id,
                c.isCommentLiked()
            )
        }

        b.more.setSafeOnClickListener {
            // The next page of replies starts after those already loaded; for example, 2 shown
            // asks from offset 2. It sends the same pageTag as the top-level list.
            viewModel.loadSubComments(
                c.id,
                c.comments.size,
                pageTag
            )
        }
    }

    /**
     * On each return to view, the follow button and like state are resynced from followState and
     * boundPost. A like flag of false is used when no post is bound yet.
     */
    override fun onVisible() {
        super.onVisible()
        (helper.headBinding as PostDetailHeadBinding?)?.let {
            it.follow.setNowState(if (FollowManager.isFollowed(followState)) 1 else 0)
        }
        (helper.headBinding as PostDetailHeadBinding?)?.let {
            it.content.like.isSelected = boundPost?.isLikedByMe ?: false
        }
    }

    /**
     * Handles CommentVM events: toasts, loading display, comment pages and reply pages.
     */
    private class CommentStateObserver(
        private val fragment: OwohListFragment<*, *, *, *>,
        private val host: PostImageDetailsFragment
    ) : Observer<ToastState> {
        override fun onChanged(event: ToastState?) {
            // resId, apiTag, str1, str2, int1 and resultList are read from the event itself
            // through run's receiver.
            event?.run {
                when (this) {
                    is ErrorToastState -> {
                        ToastUtils.showShort(resId)
                    }
                    is FailToastState -> {
                        ToastUtils.showShort(resId)
                    }
                    is SuccessToastState -> {
                        ToastUtils.showShort(resId)
                    }
                    is IdleToastState -> {
                        fragment.hostActivity.hideLoading()
                    }
                    is DismissToastState -> {
                        fragment.hostActivity.showLoading()
                    }
                    is AnyListResult<*> -> {
                        when (this.apiTag) {
                            "refComment" -> {
                                // Reloads from the first page with a cleared cursor.
                                host.onLoad(true, 0)
                            }
                            "getSubComments" -> {
                                // str1 names the parent comment, and new replies are appended to
                                // its loaded list. If no loaded row has that id, the replies are
                                // dropped, but the whole list is still redrawn.
                                val parentId = str1
                                if (host.pageTag.isEmpty()) {
                                    host.pageTag = str2
                                }
                                host.adapter.items.find {
                                    it.id == parentId
                                }?.let { parent ->
                                    parent.comments = parent.comments + (resultList as List<Comment>)
                                }
                                host.adapter.notifyDataSetChanged()
                            }
                            "getOnlyComment" -> {
                                // int1 of 0 marks a first page, so existing rows are cleared
                                // before loading. The cursor is taken from str1 only when pageTag
                                // is empty.
                                if (int1 == 0) {
                                    host.adapter.items.clear()
                                }
                                if (host.pageTag.isEmpty()) {
                                    host.pageTag = str1
                                }
                                host.helper.loadData((resultList as List<Comment>).toMutableList())
                            }
                        }
                    }
                    is AnyErrorResult -> {
                        when (apiTag) {
                            "getOnlyComment" -> {
                                // A failed page only ends the helper's loading state, and the rows
                                // already shown stay.
                                host.helper.finishLoad()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles PostVM events: toasts, loading, the fetched post, visibility changes, and post
     * deletion or hiding.
     */
    private class PostStateObserver(
        private val fragment: OwohListFragment<*, *, *, *>,
        private val host: PostImageDetailsFragment
    ) : Observer<ToastState> {
        override fun onChanged(event: ToastState?) {
            event?.run {
                when (this) {
                    is ErrorToastState -> {
                        ToastUtils.showShort(resId)
                    }
                    is FailToastState -> {
                        ToastUtils.showShort(resId)
                    }
                    is SuccessToastState -> {
                        ToastUtils.showShort(resId)
                    }
                    is IdleToastState -> {
                        fragment.hostActivity.hideLoading()
                    }
                    is DismissToastState -> {
                        fragment.hostActivity.showLoading()
                    }
                    // A comment or reply sent from this screen reloads the comments.
                    is PostVM.CommentResult, is PostVM.RefreshAdapter -> {
                        // Reloading goes through onLoad with refresh true, so the cursor restarts.
                        host.onLoad(true, 0)
                    }
                    is PostVM.PostWithArticleResult -> {
                        // postData here is the result's own field. A result without a post is
                        // ignored.
                        val post = postData ?: return@run
                        // A post of type article opens the article page by postId and finishes
                        // this page. bindPost runs in both cases.
                        if (post.type == "article") {
                            routeUrl("owoh://article_detail?id=${host.postId}")
                            host.finishPage()
                        }
                        host.bindPost(post)
                    }
                    is AnyListResult<*> -> {
                        when (this.apiTag) {
                            "API_TAG_SETPOSTVISIBILITY" -> {
                                // Sharing happens only when boolean1 is set, the response says
                                // public, and its postID is this page's post. Any other result
                                // does nothing.
                                if (this.boolean1) {
                                    if ((this.resultT as PostVisibilityResponse).visibility == "public") {
                                        if ((this.resultT as PostVisibilityResponse).postID == host.postId) {
                                            host.shareVM.sharePost(
                                                host.hostActivity,
                                                host.boundPost
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is PostVM.DelPostResult -> {
                        // Deleting the post closes the page.
                        host.finishPage()
                    }
                    is PostVM.HidePostResult -> {
                        // Hiding the post closes the page too.
                        host.finishPage()
                    }
                }
            }
        }

    }

    companion object

}
