package com.calsatra.ui.post.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.w
import com.calsatra.App
import com.calsatra.R
import com.calsatra.api.ApiError
import com.calsatra.api.ApiSuccess
import com.calsatra.getPrefs
import com.calsatra.getResourceProvider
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
import com.calsatra.ui.ErrorState
import com.calsatra.ui.HideLoadingState
import com.calsatra.ui.HintState
import com.calsatra.ui.ShowLoadingState
import com.calsatra.ui.ToastState
import com.calsatra.ui.UiState
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohListFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.indicator.IndicatorHelper
import com.calsatra.ui.basenew.routeUrl
import com.calsatra.ui.basenew.startFragment
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.post.PostShareHelper
import com.calsatra.ui.post.image.ImageAdapter
import com.calsatra.ui.post.subcomment.ListViewMeasurer
import com.calsatra.ui.post.subcomment.SubCommentAdapter
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.CommentInputPopup
import com.calsatra.util.StatsManager
import com.calsatra.util.bindProfileClick
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.setToggleClickListener
import com.calsatra.util.loadCircleImage
import com.ralvotro.arch.ext.view.setSafeOnClickListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.koin.android.viewmodel.ext.android.viewModel

class PostImageDetailsFragment : OwohListFragment<Comment, PostDetailBinding, CommentVM, ItemCommentNewBinding>() {

    /**
     * Requires either dto.id or a PostData in dto.data; with neither, the non-null assertion
     * throws on first access.
     */
    val postId: String by lazy {
        dto.id ?: postData!!.getId()
    }

    val postData: PostData? by lazy {
        dto.data as PostData?
    }

    private val postVM: PostVM by viewModel()

    private val shareVM: ShareVM by viewModel()

    private val shareHelper: PostShareHelper by lazy { PostShareHelper(postVM) }

    val commentPanel: CommentInputPopup by lazy {
        CommentInputPopup().setup(
            hostActivity,
            R.layout.view_comment_layout_et,
            -1,
            68
        )
    }

    private val hashTags by lazy {
        mutableListOf<HashTagInPost>()
    }

    private val hashTagAdapter by lazy {
        object : TagAdapter<HashTagInPost>(hashTags) {
            override fun getView(parent: FlowLayout?, position: Int, t: HashTagInPost): View {
                val binding: ViewHashTagPostBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(App.instance.appContext),
                    R.layout.view_hash_tag_post,
                    null, false
                )
                binding.tv.text = "#${t.getHashtag()}"
                binding.tv.setSafeOnClickListener {
                    startFragment(
                        TopicDetailsTabFragment::class.java,
                        OwohDto(
                            id = t.getId(),
                            type = "GROUP",
                            name = t.getHashtag(),
                            keyword = ""
                        )
                    )
                }
                return binding.root
            }
        }
    }

    private var currentCommentId = ""
    private var followState = FollowersItem()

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
        vm.eventLiveData.observe(this, CommentStateObserver(this, this))
        postVM.eventLiveData.observe(this, PostStateObserver(this, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With needRefresh, a passed-in post is shown at once and then fetched again so stale
        // counts are replaced. Without it, the network is used only when no post was passed.
        if (dto.needRefresh) {
            postData?.let {
                bindPost(it)
                postVM.getPostDetail(it.getId())
            } ?: postVM.getPostDetail(postId)
        } else {
            postData?.let {
                bindPost(it)
            } ?: postVM.getPostDetail(postId)
        }
        StatsManager.trackPostDetail(hostActivity, dto.id ?: postId)
        // Close the comment input once the soft keyboard is hidden
        KeyboardUtils.registerSoftInputChangedListener(hostActivity) { height ->
            if (height == 0) {
                commentPanel.dismiss()
            }
        }
    }

    /**
     * This can run twice for one screen: once with the passed-in post and again when the
     * "getOnlyPost" result arrives. Every step must therefore overwrite earlier state rather than
     * add to it.
     */
    private fun bindPost(post: PostData) {
        // The post id becomes the parent id for replies and deletions started from comment rows.
        currentCommentId = post.getId()
        binding.etPanel.root.setSafeOnClickListener {
            commentPanel.showCommentInput(
                binding.etPanel.root,
                binding.bcl.recyclerView,
                postVM,
                post.getId()
            )
        }
        loadCircleImage(
            binding.etPanel.avatar,
            getPrefs().getUser().getProfilePic()
        )
        shareHelper.showMoreMenu(
            barView!!.binding.rightIv1,
            hostActivity, post, shareVM
        )
        (headBinding as PostDetailHeadBinding?)?.let { header ->
            IndicatorHelper(hostActivity, header.ind)
                .showCircleIndicator(header.banner, post.getImages()?.size ?: 0)
            header.date.text = post.getDateDistance()
            header.banner.adapter = ImageAdapter(childFragmentManager, post.getImages())
            header.setVariable(2, post)
            post.showLikePersons(header.content.whoLike)
            post.showLikePersons(header.content.whoLikeTips)
            println("=======================================" + post.getHashtags())
            header.content.flowLayout.adapter = hashTagAdapter
            if (!post.getHashtags().isNullOrEmpty()) {
                header.content.flowLayout.visibility = View.VISIBLE
                post.getHashtags()?.let {
                    // The list is cleared before refilling so a second bind does not duplicate
                    // tags.
                    hashTags.clear()
                    hashTags.addAll(it)
                }
                hashTagAdapter.notifyDataChanged()
            } else {
                header.content.flowLayout.visibility = View.GONE
            }
            header.content.like.isSelected = post.isLikedByMe()
            header.content.ellipsisView?.setData(post, postVM, false, false)
            bindProfileClick(header.head, post.getUserId(), post.getProfilePic())
            header.follow.visibility = if (post.isOwnPost()) View.GONE else View.VISIBLE

            header.name.setSafeOnClickListener {
                startFragment(
                    PersonalPageFragment::class.java,
                    OwohDto(
                        isOtherUser = post.getUserId() != getPrefs().getUser().getUserId(),
                        userId = post.getUserId()
                    )
                )
            }

            followState = FollowManager.getFollowState(post)
            // The button takes 1 for following and 0 for not following.
            header.follow.setState(if (followState.isFollowing()) 1 else 0)
            header.follow.setToggleClickListener(followState) {
                followState.updateFollowing(followState.isFollowing())
                postVM.followOrUnFollowUser(followState.getUserId(), followState)
                post.setFollowed(followState.isFollowing())
                StatsManager.trackFollow(
                    hostActivity,
                    if (followState.isUser()) "USER" else "PET",
                    followState.getUserId()
                )
            }
            header.content.like.setToggleClickListener(post) {
                header.setVariable(2, post)
                postVM.likePost(post.getId(), it, post)
            }
            header.content.comment.setSafeOnClickListener {
                commentPanel.showCommentInput(
                    binding.etPanel.root,
                    binding.bcl.recyclerView,
                    postVM,
                    post.getId()
                )
            }
            header.content.share.setSafeOnClickListener {
                // A true visibility flag leads to the private-post dialog instead of sharing. The
                // share then happens only after the visibility change comes back as public.
                if (post.getVisibility()) {
                    showPrivacyDialog(hostActivity, post)
                } else {
                    shareVM.sharePost(hostActivity, post)
                }
            }
        }

        println("=============================================" + post.getCategory())
    }

    private fun showPrivacyDialog(context: Context, post: PostData) {
        OwohDialog().config(
            title = getResourceProvider().getString(R.string.share_post_is_private),
            onConfirm = View.OnClickListener {
                //先更新帖子的状态
                postVM.updatePostVisibility(post, true)
            },
            confirmName = getResourceProvider().getString(R.string.set_as_public),
            buttonName = getResourceProvider().getString(R.string.common_cancel)
        )?.show(context)
    }

    override fun onLoad(refresh: Boolean, page: Int) {
        // A refresh drops the cursor so paging restarts from the first page.
        if (refresh) {
            cursor = ""
        }
        commentVM.getComments(postId, page, cursor)
    }

    override fun bindComment(b: ItemCommentNewBinding, c: Comment, position: Int) {
        b.speaker.setListener(c)
        b.speaker.setData(c)
        b.like.isSelected = c.isLiked()
        b.likeNum.text = c.toJsonText()
        b.replyTv.text = getString(R.string.owoh_input_revert).removeSuffix(":")
        bindProfileClick(b.head, c.getUserId(), "")
        // "more" stays visible only while fewer replies are loaded than the comment's total.
        if (c.getComments().isNotEmpty()) {
            if (c.getTotalComment() == c.getComments().size) {
                b.more.visibility = View.GONE
            } else {
                b.more.visibility = View.VISIBLE
            }
            // Row bindings are recycled, so the adapter is created once per binding and only its
            // list is replaced on each bind.
            if (b.subComment.adapter == null) {
                b.subComment.adapter = SubCommentAdapter(hostActivity) { canDelete, comment ->
                    if (canDelete) {
                        OwohDialog().config(
                            title = App.instance.getString(R.string.del_comment),
                            onConfirm = View.OnClickListener {
                                commentVM.deleteComment(comment, true, 0, index = position)
                            }
                        )?.show(context)
                    }
                }
            }
            (b.subComment.adapter as SubCommentAdapter).apply {
                with(comments) {
                    clear()
                    addAll(c.getComments())
                }
            }
            // The nested list is resized to its full content after each refill, otherwise it keeps
            // the height of the previous comment.
            ListViewMeasurer.fitToContent(b.subComment)
        } else {
            b.more.visibility = View.GONE
        }
        // Returning true consumes the long press even for other users' comments, so the row's
        // click action does not also fire.
        b.root.setOnLongClickListener {
            // Only the author of a comment is offered deletion.
            if (c.getUserId() == getPrefs().getUser().getUserId())
                OwohDialog().config(
                    title = App.instance.getString(R.string.del_comment),
                    onConfirm = View.OnClickListener {
                        commentVM.deleteComment(c, false, position, currentCommentId, position)
                    }
                )?.show(context)
            true
        }
        b.speaker.setOnLongClickListener {
            if (c.getUserId() == getPrefs().getUser().getUserId())
                OwohDialog().config(
                    title = App.instance.getString(R.string.del_comment),
                    onConfirm = View.OnClickListener {
                        commentVM.deleteComment(c, false, position, currentCommentId, position)
                    }
                )?.show(context)
            true
        }
        b.root.setSafeOnClickListener {
            // Replies go to the post id captured in bindPost, with this comment's id as the
            // target.
            commentPanel.showCommentInput(
                it,
                binding.bcl.recyclerView,
                postVM,
                currentCommentId, c.getId(), getString(R.string.owoh_input_revert) + c.getName()
            )
        }
        b.like.setToggleClickListener(c) {
            b.likeNum.text = c.toJsonText()
            postVM.likeOrDislike(
                c.getId(),
                c.isLiked()
            )
        }

        b.more.setSafeOnClickListener {
            // The number of replies already loaded is the offset, so the next batch continues
            // after them.
            commentVM.loadSubComments(
                c.getId(),
                c.getComments().size,
                cursor
            )
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Re-applies the follow state on return, since another screen may have changed it; the
        // button and like mark are then redrawn from it.
        followState.updateFollowing(followState.isFollowing())
        (headBinding as PostDetailHeadBinding?)?.let {
            it.follow.setState(if (followState.isFollowing()) 1 else 0)
        }
        (headBinding as PostDetailHeadBinding?)?.let {
            it.content.like.isSelected = postData?.isLikedByMe() ?: false
        }
    }

    private class CommentStateObserver(
        private val fragment: OwohListFragment<*, *, *, *>,
        private val host: PostImageDetailsFragment
    ) : Observer<UiState> {
        override fun onChanged(event: UiState?) {
            event?.run {
                when (this) {
                    is ToastState -> {
                        w.b(message)
                    }
                    is ErrorState -> {
                        w.b(message)
                    }
                    is HintState -> {
                        w.b(message)
                    }
                    is HideLoadingState -> {
                        fragment.hostActivity.dismissLoading()
                    }
                    is ShowLoadingState -> {
                        fragment.hostActivity.showLoading()
                    }
                    is ApiSuccess -> {
                        when (this.apiTag) {
                            "refComment" -> {
                                host.onLoad(true, 0)
                            }
                            "getSubComments" -> {
                                val parentId = commentId
                                // The cursor is taken only while empty, so the first response's
                                // cursor is kept until a refresh clears it.
                                if (host.cursor.isEmpty()) {
                                    host.cursor = cursor
                                }
                                // If the parent comment is no longer in the list, the loaded
                                // replies are dropped.
                                host.commentsAdapter.comments.find {
                                    it.getId() == parentId
                                }?.getComments()
                                    ?.addAll(resultList as List<Comment>)
                                host.commentsAdapter.notifyDataSetChanged()
                            }
                            "getOnlyComment" -> {
                                // Page 0 is a fresh load, so earlier comments are removed before
                                // the new ones are appended.
                                if (page == 0) {
                                    host.commentsAdapter.comments.clear()
                                }
                                if (host.cursor.isEmpty()) {
                                    host.cursor = cursor
                                }
                                host.appendData(resultList as List<Comment>)
                            }
                        }
                    }
                    is ApiError -> {
                        when (apiTag) {
                            "getOnlyComment" -> {
                                // Only a failed comment page reports a load failure; other failed
                                // calls leave the list state unchanged.
                                host.onLoadFailed()
                            }
                        }
                    }
                }
            }
        }
    }

    private class PostStateObserver(
        private val fragment: OwohListFragment<*, *, *, *>,
        private val host: PostImageDetailsFragment
    ) : Observer<UiState> {
        override fun onChanged(event: UiState?) {
            event?.run {
                when (this) {
                    is ToastState -> {
                        w.b(message)
                    }
                    is ErrorState -> {
                        w.b(message)
                    }
                    is HintState -> {
                        w.b(message)
                    }
                    is HideLoadingState -> {
                        fragment.hostActivity.dismissLoading()
                    }
                    is ShowLoadingState -> {
                        fragment.hostActivity.showLoading()
                    }
                    is ApiSuccess -> {
                        when (this.apiTag) {
                            "refComment" -> {
                                host.onLoad(true, 0)
                            }
                            "getOnlyPost" -> {
                                // Article posts have their own detail screen, so this one routes
                                // there and closes.
                                if ((this.resultT as PostData).getType() == "article") {
                                    routeUrl("owoh://article_detail?id=${host.postId}")
                                    host.popBack()
                                }
                                host.bindPost(this.resultT as PostData)
                            }
                            "API_TAG_SETPOSTVISIBILITY" -> {
                                if (this.isSuccess) {
                                    if ((this.resultT as PostVisibilityResponse).getVisibility() == "public") {
                                        // The share runs only for a response about this screen's
                                        // post. A visibility result for any other post is ignored.
                                        if ((this.resultT as PostVisibilityResponse).getPostID() == host.postData?.getId()) {
                                            host.shareVM.sharePost(
                                                host.hostActivity,
                                                host.postData
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is ApiError -> {
                        when (apiTag) {
                            "getOnlyPost" -> {
                            }
                        }
                    }
                    is PostVM.DelPostResult -> {
                        // A deleted or hidden post can no longer be shown, so the screen closes.
                        host.popBack()
                    }
                    is PostVM.HidePostResult -> {
                        host.popBack()
                    }
                }
            }
        }

    }

    companion object

}
