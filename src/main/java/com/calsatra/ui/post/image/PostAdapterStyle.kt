/*
 * Binds a mixed feed of FeedItem rows in one of two styles chosen at construction. The style picks
 * both the layout map passed to the base adapter and, in attachRecyclerView, the layout manager.
 * getItemViewType hands each item's displayType to the base adapter, which inflates the matching
 * binding. bindViewHolder then wires that binding: full rows go to the post view with the display
 * flags, and waterfall cards load their first thumbnail and open the post or the advertisement on
 * tap. Like taps and video masks go through the post view model.
 */
package com.calsatra.ui.post.image

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.databinding.ItemAroundHeadBinding
import com.calsatra.databinding.ItemPostModeWaterfallAdBinding
import com.calsatra.databinding.ItemPostModeWaterfallArticleBinding
import com.calsatra.databinding.ItemPostModeWaterfallImageBinding
import com.calsatra.databinding.ItemPostModeWaterfallVideoBinding
import com.calsatra.databinding.ItemPostNormalBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.FeedItem
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.location.post.NearbyAdapter
import com.calsatra.util.AppNavigator
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.Vh
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

/**
 * The feed's post adapter. Item view types are FeedItem.displayType, laid out after PostLayoutMaps:
 * as a waterfall two staggered columns of cards (image, video, article and advertisement cards),
 * otherwise full LinerPostView rows (given the four display flags) under an optional "around" head.
 */
class PostAdapterStyle(
    private val vm: PostVM,
    private val shareVM: ShareVM,
    private val isWaterfall: Boolean = false,
    private val showTop: Boolean = true,
    private val useSignalComment: Boolean = true,
    private val hideCommentEt: Boolean = true,
    private val showCommentBox: Boolean = false
) : BaseListAdapter<ViewDataBinding, FeedItem>(if (isWaterfall) waterfallLayouts else normalLayouts) {

    /** The items, as the list pages read them. */
    val data: MutableList<FeedItem> get() = items

    /**
     * The display type must be a key of the chosen layout map, or the base adapter has no layout
     * for it.
     */
    override fun getItemViewType(position: Int): Int = items[position].displayType

    /** Lays the list out for this style and shows the posts in it. */
    fun attachRecyclerView(recyclerView: RecyclerView) {
        // The waterfall style lays cards in two vertical staggered columns with an 8 dp gap
        // decoration; the normal style uses a single vertical list.
        if (isWaterfall) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.addItemDecoration(WaterfallItemDecoration(SizeUtils.dp2px(8f)))
        } else {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        // The adapter is set after the layout manager, so the first layout already uses the chosen
        // style.
        recyclerView.adapter = this
    }

    /**
     * Same as attachRecyclerView.
     */
    fun bindToRecyclerView(recyclerView: RecyclerView) = attachRecyclerView(recyclerView)

    /** Videos in full-width rows keep their own proportions. */
    fun initVideoPlayerConfig() {
        // Sets the video player's global show type, so it affects every player that reads it
        // afterwards.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
    }

    override fun bindViewHolder(vh: Vh<ViewDataBinding, FeedItem>, position: Int) {
        // The base adapter binds first; the branches below then add the images and click handlers
        // that depend on the binding type.
        super.bindViewHolder(vh, position)
        val item = items[position]
        val post = item.post
        val root = vh.itemView
        // The binding's class, set by the item's display type, decides which branch runs; unknown
        // bindings get only the base binding.
        when (val binding = vh.getBinding()) {
            is ItemPostNormalBinding ->
                binding.postView.setData(item, vm, shareVM, showTop, useSignalComment, hideCommentEt, showCommentBox)
            is ItemAroundHeadBinding -> {
                // The nearby feed's head: the users around, in a horizontal row across the columns.
                (root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
                // The head row scrolls sideways inside the feed.
                binding.around.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                // The row's users come from the item's comments list.
                binding.around.adapter = NearbyAdapter(root.context, item.comments)
            }
            is ItemPostModeWaterfallImageBinding -> {
                // Loads the first image's thumbnail; with no images the URL is null.
                ImageBindingAdapters.loadImage(binding.contentImage, post.images?.firstOrNull()?.thumbnailUrl)
                // The like state is set on each bind because recycled views keep the last item's
                // selection.
                binding.like.isSelected = post.isLikedByMe
                // Sets binding variable 2 to the item before sending the like for the post.
                binding.like.setSafeOnClickListener(post) { binding.setVariable(2, item); vm.likePost(post.id, it, post) }
                root.setSafeOnClickListener { AppNavigator.openPostDetail(root.context, post) }
            }
            is ItemPostModeWaterfallVideoBinding -> {
                ImageBindingAdapters.loadImage(binding.contentImage, post.images?.firstOrNull()?.thumbnailUrl)
                binding.like.isSelected = post.isLikedByMe
                binding.like.setSafeOnClickListener(post) { binding.setVariable(2, item); vm.likePost(post.id, it, post) }
                // The video mask is set up only when the post has images; the card still opens the
                // post on tap without it.
                if (!post.images.isNullOrEmpty()) {
                    vm.setupVideoMask(binding.mask, post, "EVENT_VIDEO_VIEW") {
                        AppNavigator.openPostDetail(root.context, post)
                    }
                }
                root.setSafeOnClickListener { AppNavigator.openPostDetail(root.context, post) }
            }
            is ItemPostModeWaterfallArticleBinding -> {
                // Article cards have no like button, only the thumbnail and a tap into the post.
                ImageBindingAdapters.loadImage(binding.contentImage, post.images?.firstOrNull()?.thumbnailUrl)
                root.setSafeOnClickListener { AppNavigator.openPostDetail(root.context, post) }
            }
            is ItemPostModeWaterfallAdBinding -> {
                // Advertisement cards take their thumbnail from item.adv, not from the post.
                ImageBindingAdapters.loadImage(binding.contentImage, item.adv.images?.firstOrNull()?.thumbnailUrl)
                // An advertisement opens its route, or its page when it has no route.
                root.setSafeOnClickListener { PageRouter.routeUrl(item.adv.route.ifEmpty { item.adv.url }) }
            }
        }
    }
}
