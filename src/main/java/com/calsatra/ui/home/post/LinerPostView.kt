/*
 * Renders one feed post as a vertical stack of sub-views inside a LinearLayout. On the first call,
 * when there are no children yet, setData builds the child list: a header, a media block chosen by
 * displayType, a content block, an optional comment block and comment box, and a grey divider
 * last. Later calls on the same view only add or remove the comment block and move the divider, so
 * the media block chosen on the first call stays. After this layout step, every call binds post
 * data, images and click handlers into the lazily created bindings. Hashtags pass through one
 * mutable list that the tag adapter reads and setHashTags refills.
 */
package com.calsatra.ui.home.post

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemSubPostArticleBinding
import com.calsatra.databinding.ItemSubPostCommentEtBinding
import com.calsatra.databinding.ItemSubPostContentBinding
import com.calsatra.databinding.ItemSubPostIv1Binding
import com.calsatra.databinding.ItemSubPostIv2Binding
import com.calsatra.databinding.ItemSubPostIv3Binding
import com.calsatra.databinding.ItemSubPostIv4Binding
import com.calsatra.databinding.ItemSubPostListCommentBinding
import com.calsatra.databinding.ItemSubPostSignalCommentBinding
import com.calsatra.databinding.ItemSubPostTopBinding
import com.calsatra.databinding.ItemSubPostVideoBinding
import com.calsatra.databinding.ViewHashTagPostBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.FeedItem
import com.calsatra.model.HashTagInPost
import com.calsatra.model.PostData
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.post.PostShareHelper
import com.calsatra.ui.post.PostVideoHelper
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.util.AppNavigator
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.ImageBrowser
import com.calsatra.util.ImageSizer
import com.calsatra.util.StatsManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class LinerPostView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {
    /**
     * Each sub-layout is inflated without a parent only when its binding is first read, so blocks
     * a post never shows are never created; the !! throws if DataBindingUtil.bind returns null.
     */
    private val topView: ItemSubPostTopBinding by lazy { DataBindingUtil.bind<ItemSubPostTopBinding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_top, null, false))!!   }
    private val imageView1: ItemSubPostIv1Binding by lazy { DataBindingUtil.bind<ItemSubPostIv1Binding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_iv1, null, false))!!   }
    private val imageView2: ItemSubPostIv2Binding by lazy { DataBindingUtil.bind<ItemSubPostIv2Binding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_iv2, null, false))!!   }
    private val imageView3: ItemSubPostIv3Binding by lazy { DataBindingUtil.bind<ItemSubPostIv3Binding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_iv3, null, false))!!   }
    private val imageView4: ItemSubPostIv4Binding by lazy { DataBindingUtil.bind<ItemSubPostIv4Binding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_iv4, null, false))!!   }
    private val videoView: ItemSubPostVideoBinding by lazy { DataBindingUtil.bind<ItemSubPostVideoBinding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_video, null, false))!!   }
    private val articleView: ItemSubPostArticleBinding by lazy { DataBindingUtil.bind<ItemSubPostArticleBinding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_article, null, false))!!   }
    private val contentView: ItemSubPostContentBinding by lazy { DataBindingUtil.bind<ItemSubPostContentBinding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_content, null, false))!!   }
    private val signalCommentView: ItemSubPostSignalCommentBinding by lazy { DataBindingUtil.bind<ItemSubPostSignalCommentBinding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_signal_comment, null, false))!!   }
    private val listCommentView: ItemSubPostListCommentBinding by lazy { DataBindingUtil.bind<ItemSubPostListCommentBinding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_list_comment, null, false))!!   }
    private val commentEtView: ItemSubPostCommentEtBinding by lazy { DataBindingUtil.bind<ItemSubPostCommentEtBinding>(LayoutInflater.from(context).inflate(R.layout.item_sub_post_comment_et, null, false))!!   }
    /**
     * A plain View used as the bottom separator; its size and colour are set each time it is added
     * in setData.
     */
    private val dividerView: View by lazy { View(context) }
    /**
     * This list is the backing data of hashTagAdapter, so setHashTags changes it in place instead
     * of replacing it.
     */
    private val hashTagList: MutableList<HashTagInPost> by lazy {  arrayListOf<HashTagInPost>() }
    private val hashTagAdapter: TagAdapter<HashTagInPost> by lazy {
        object : TagAdapter<HashTagInPost>(hashTagList) {
            override fun getView(parent: FlowLayout?, position: Int, t: HashTagInPost): View {
                // Tag views are inflated from the app's top activity rather than this view's
                // context, and the !! throws if there is no top activity at that moment.
                val binding = DataBindingUtil.inflate<ViewHashTagPostBinding>(LayoutInflater.from(App.instance.topActivity!!), R.layout.view_hash_tag_post, null, false)
                binding.tv.text = "#"+t.hashtag
                binding.tv.setSafeOnClickListener {
                    // Every tag opens topic details as a "GROUP" topic.
                    PageRouter.startFragment(TopicDetailsTabFragment::class.java, OwohDto(id = t.id, pageFrom = "GROUP", hashTag = t.hashtag))
                }
                return binding.root
            }
        }
    }

    /**
     * Children are stacked top to bottom on a white background.
     */
    init{
        orientation =  LinearLayout.VERTICAL
        setBackgroundColor(android.graphics.Color.parseColor("#ffffff"))
    }

    /**
     * Pass useSignalComment true to show one comment and false to show the comment list;
     * hideCommentEt true leaves out the comment box. The child list is built only on the first
     * call, so these flags and displayType are fixed by that call, except for the comment block.
     */
    fun setData(bo: FeedItem, vm: PostVM, shareVM: ShareVM, showTop:Boolean = true, useSignalComment: Boolean = true, hideCommentEt: Boolean = true, showCommentBox:Boolean = false){
        // A new share helper is made on every call and is used only to bind the header's more
        // button.
        val postShareHelper = PostShareHelper(vm)

        // An empty child list marks the first call since the view was created; later calls go to
        // the else branch.
        if(childCount ==0){

            addView(topView.root)
            // 1 to 4 choose an image grid with that many cells, 10 a video and 14 an article card;
            // any other value adds no media block.
            when(bo.displayType){
                1->{
                    addView(imageView1.root)
                }
                2->{
                    addView(imageView2.root)
                }
                3->{
                    addView(imageView3.root)
                }
                4->{
                    addView(imageView4.root)
                }
                10->{
                    addView(videoView.root)
                }
                14->{ // article post
                    addView(articleView.root)
                }
            }
            // Article posts get no content block, comment block or comment box, so the bindings
            // for those are skipped for type 14 further down as well.
            if(bo.displayType!= 14){ // article post
                addView(contentView.root)
                val flowLayout = contentView.flowLayout
                // The shared tag adapter is attached once, here; setHashTags later only refreshes
                // its data.
                bindHashTagAdapter(flowLayout)
                // With an empty comment list no comment view is added at all.
                if(bo.post.comments.size>0)   {
                    if(useSignalComment) addView(signalCommentView.root)
                    else addView(listCommentView.root)
                }
                if(!hideCommentEt) {
                    commentEtView.setVariable(2, bo.post)
                    addView(commentEtView.root) // 添加评论框
                }
            }

            // The divider spans the full width and is 10 dp tall, converted to pixels for the
            // current screen density.
            dividerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,com.blankj.utilcode.util.ConvertUtils.dp2px(10F))
            dividerView.setBackgroundColor(android.graphics.Color.parseColor("#f7f7f7"))
            addView(dividerView) // 添加下分割线

            requestLayout();
        }else if(bo.displayType!= 14) { // article post
            // Later calls for an article post skip this block and keep the child views from the
            // first call; the bindings below still run.
            // The divider is taken out and appended again at the end so it stays the last child
            // after a comment view is added.
            if(indexOfChild(dividerView)>=0) removeView(dividerView)
            // The chosen comment view is added only if it is not already a child, so repeated
            // calls do not add it twice; with no comments it is removed again.
            if(bo.post.comments.size>0)   {
                if(useSignalComment) {
                    if(indexOfChild(signalCommentView.root)<0)  addView(signalCommentView.root)
                }
                else    {
                    if(indexOfChild(listCommentView.root)<0)  addView(listCommentView.root)
                }
            }else
                if(useSignalComment)  removeView(signalCommentView.root)
                else   removeView(listCommentView.root)

            dividerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,com.blankj.utilcode.util.ConvertUtils.dp2px(10F))
            dividerView.setBackgroundColor(android.graphics.Color.parseColor("#f7f7f7"))
            addView(dividerView)

            requestLayout();
        }

        // From here on, every call binds the current post, whether or not the children were just
        // built.
        topView.setVariable(2, bo.post)
        // Binds the header's more button for this post through the share helper.
        postShareHelper.bindMoreButton(topView.more, context, bo.post, shareVM)
        // Tapping the avatar opens the profile for the post's user and pet ids.
        AppNavigator.bindProfileClick(topView.head, bo.post.userId, bo.post.petId)

        // images!! and the fixed indexes require type n to carry at least n images; fewer images,
        // or null, throw here.
        when(bo.displayType){
            1->{

                ImageBindingAdapters.loadWhatSticker(imageView1.container1,bo.post.images!![0].thumbnailUrl)
                imageView1.container1.scaleType = if(ImageSizer().isExtremeRatio(bo.post.images!![0].width,bo.post.images!![0].height)){
                    ImageView.ScaleType.CENTER_CROP
                }else
                    ImageView.ScaleType.FIT_CENTER
                imageView1.longImageText?.visibility = if( ImageSizer().isExtremeRatio(bo.post.images!![0].width,bo.post.images!![0].height) ) View.VISIBLE else View.GONE
                // A single image takes clicks on the whole block; the grids below take clicks on
                // each cell, passing the cell's index as the start position.
                bindImageClicks(imageView1.root, bo.post, 0, shareVM)
            }
            2->{
                ImageBindingAdapters.loadWhatSticker(imageView2.container2Image1,bo.post.images!![0].thumbnailUrl)
                ImageBindingAdapters.loadWhatSticker(imageView2.container2Image2,bo.post.images!![1].thumbnailUrl)
                bindImageClicks(imageView2.container2Image1, bo.post, 0, shareVM)
                bindImageClicks(imageView2.container2Image2, bo.post, 1, shareVM)
            }
            3->{
                ImageBindingAdapters.loadWhatSticker(imageView3.container3Image1,bo.post.images!![0].thumbnailUrl)
                ImageBindingAdapters.loadWhatSticker(imageView3.container3Image2,bo.post.images!![1].thumbnailUrl)
                ImageBindingAdapters.loadWhatSticker(imageView3.container3Image3,bo.post.images!![2].thumbnailUrl)
                bindImageClicks(imageView3.container3Image1, bo.post, 0, shareVM)
                bindImageClicks(imageView3.container3Image2, bo.post, 1, shareVM)
                bindImageClicks(imageView3.container3Image3, bo.post, 2, shareVM)
            }
            4->{
                ImageBindingAdapters.loadWhatSticker(imageView4.container4Image1,bo.post.images!![0].thumbnailUrl)
                ImageBindingAdapters.loadWhatSticker(imageView4.container4Image2,bo.post.images!![1].thumbnailUrl)
                ImageBindingAdapters.loadWhatSticker(imageView4.container4Image3,bo.post.images!![2].thumbnailUrl)
                ImageBindingAdapters.loadWhatSticker(imageView4.container4Image4,bo.post.images!![3].thumbnailUrl)
                bindImageClicks(imageView4.container4Image1, bo.post, 0, shareVM)
                bindImageClicks(imageView4.container4Image2, bo.post, 1, shareVM)
                bindImageClicks(imageView4.container4Image3, bo.post, 2, shareVM)
                bindImageClicks(imageView4.container4Image4, bo.post, 3, shareVM)
            }
            10-> {
                videoView.mask?.backButton?.visibility = View.GONE
                videoView.mask?.fullscreenButton?.visibility = View.GONE

                // In the feed the video mask is shown with its back and fullscreen buttons hidden
                // before playback is started.
                videoView.mask.visibility = View.VISIBLE
                videoView.mask.backButton.visibility = View.GONE
                videoView.mask.fullscreenButton.visibility = View.GONE

                // The string passed here is the event name handed to the video helper for this
                // playback.
                PostVideoHelper().playPostVideo(videoView.mask, bo.post, "EVENT_VIDEO_VIEW")
            }
            14->{ // article post
                // The cover image is loaded only when the article has images; otherwise
                // contentImage keeps whatever it showed before.
                if(!bo.post.images.isNullOrEmpty()) {
                    ImageBindingAdapters.loadWhatSticker(articleView.contentImage,bo.post.images!![0].thumbnailUrl)
                    // Both sides of the cover are set from ImageSizer values instead of the
                    // image's own size.
                    articleView.contentImage.layoutParams.width=ImageSizer().getContentHeight()
                    articleView.contentImage.layoutParams.height=ImageSizer().getVideoHeight()
                }
                articleView.content.text = bo.post.content
                articleView.title.text = bo.post.intro
                // Empty or null text hides its view so no blank gap is left.
                articleView.content.visibility = if(bo.post.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                articleView.title.visibility = if(bo.post.intro.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        if(bo.displayType!= 14) { // article post
            contentView.setVariable(2, bo.post)
            bo.post.showLikePersons(contentView.whoLike)
            // As on the post's own page: Comment opens the post, Share its share sheet.
            contentView.comment.setSafeOnClickListener { AppNavigator.openPostDetail(context, bo.post) }
            contentView.share.setSafeOnClickListener { shareVM.sharePost(context, bo.post) }

            // The like icon shows the post's current liked state before any click.
            contentView.like.isSelected = bo.post.isLikedByMe
            // The like action runs only after the login check passes; the post binding is
            // refreshed before likePost is sent.
            contentView.like.setSafeOnClickListener(bo.post) {
                AppProviders.prefs().loginUser.checkLoginBeforeAction(R.string.owoh_login_remind_2) {
                    contentView.setVariable(2, bo.post)
                    vm.likePost(bo.post.id, it, bo.post)
                }
            }

            contentView.contentEllipsis.setData(bo.post, vm)
            // Empty or null hashtags hide the tag row; otherwise the shared list is replaced and
            // the adapter is told to redraw.
            if (bo.post.hashtags.isNullOrEmpty())   contentView.flowLayout.visibility = View.GONE
            else  {
                contentView.flowLayout.visibility = View.VISIBLE
                setHashTags(bo.post.hashtags)
            }
            // Logs the comment count at error level on every bind.
            Log.e("nova", "bo.post.comments.size == " + bo.post.comments.size)
            when{

                bo.post.comments.size>0->{
                    when (useSignalComment){
                        true->{
                            // If firstComment is null, the single-comment view keeps the data from
                            // its previous bind.
                            var comment = bo.post.firstComment
                            comment?.let {
                                Log.e("nova","comment.id == "+it.id)
                                signalCommentView.setVariable(2, it)
                                signalCommentView.content.setListener(it)
                                signalCommentView.content.setData(it)
                                signalCommentView.like.isSelected = it.isCommentLiked()
                                signalCommentView.likeNum.text = it.getLikeCountText()
                                // On click the icon and count are read again from the comment, so
                                // they show the state it holds when the click lands, and that same
                                // liked state is sent to likeComment.
                                signalCommentView.like.setSafeOnClickListener(it) { _ ->
                                    signalCommentView.like.isSelected = it.isCommentLiked()
                                    signalCommentView.likeNum.text = it.getLikeCountText()
                                    vm.likeComment(it.id, it.isCommentLiked())
                                }
                            }
                        }
                        false->{
                            // The list view gets the whole post and reads its comments through
                            // data binding.
                            listCommentView.setVariable(2, bo.post)
                        }
                    }


                }
            }

            // The comment box is bound again with the current post when it is shown, since the
            // view may have been built for an earlier one.
            if(!hideCommentEt) {
                commentEtView.setVariable(2, bo.post)
            }

        }


        // Asks for a redraw after all the changes made to the children above.
        invalidate()
    }

    /**
     * The click opens every image of the post in the image browser, starting at index; the URL
     * list is rebuilt from bo.images on each click.
     */
    private fun bindImageClicks(view: View, bo: PostData, index: Int, shareVM: ShareVM) {
        if (context == null) {
            return
        }

        view.setSafeOnClickListener {
            val urls = ArrayList<PhotoBrowseParams>()
            bo.images?.forEach { image ->
                val param = PhotoBrowseParams().apply {
                    url = image.url
                    thumbnailUrl= image.thumbnailUrl
                }
                urls.add(param)

                // One stats event is sent per image on each click, with an empty id when the image
                // has none.
                StatsManager.trackPostImage(context, bo.id, image.id ?: "")
            }

            // The cast throws if this view's context is not an Activity.
            ImageBrowser.showImages(context as Activity, urls, index,shareVM)
        }
    }



    /**
     * Attaches the one shared adapter, so tags set later show in this TagFlowLayout.
     */
    fun bindHashTagAdapter(fl: TagFlowLayout){
        fl.adapter = hashTagAdapter
    }

    fun setHashTags(list : List<HashTagInPost>?){
        // A null list leaves the tags from the previous call in place.
        if (list == null) return

        hashTagList.clear()
        hashTagList.addAll(list)
        // notifyDataChanged makes the TagFlowLayout rebuild its tag views from hashTagList.
        hashTagAdapter.notifyDataChanged()
    }
}
