/*
 * Binds each PostData in a video detail list to an item_details_video row, showing its thumbnail,
 * like and comment counts, follow state and hashtag text. It also wires every button in the row to
 * PostVM, ShareVM, StatsManager or a new page. convert is the adapter's per-row hook and hands
 * each row to bindItem, which sets every listener again on each bind, so handlers use the row's
 * current item and holder. Both the comment and the more buttons pause GSYVideoManager before
 * opening their sheets.
 */
package com.calsatra.ui.post.video

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.PostData
import com.calsatra.databinding.ItemDetailsVideoBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.di.vm.VideoDetailsAdapterVM
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.follow.LikePersonFragment
import com.calsatra.util.CountFormatter
import com.calsatra.util.HashTagHelper
import com.calsatra.util.StatsManager
import com.calsatra.util.AppNavigator
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import java.io.Serializable

/**
 * The list is handed to BaseQuickAdapter as the row data, and fromPage is passed on to the comment
 * sheet as pageFrom.
 */
class VideoDetailsAdapter(val context: Context, list: MutableList<PostData>, private val postVM: PostVM, private val shareVM: ShareVM, private var position: Int = 0, val fromPage: String) : BaseQuickAdapter<PostData, BaseViewHolder>(R.layout.item_details_video, list) {


    private val textHelper = HashTagHelper()
    /**
     * Reading this before setOnVideoActionListener has run throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    lateinit var listener: OnVideoActionListener
    /**
     * This is reassigned on every bind, so it holds the image view of whichever row was bound
     * last.
     */
    lateinit var videoView: ImageView

    public override fun convert(holder: BaseViewHolder, item: PostData) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder, item: PostData) {
        // A new VideoDetailsAdapterVM is created on every bind, so the view model never carries
        // over from a recycled row.
        val adapterVM = VideoDetailsAdapterVM(item)
        // All the row setup below runs only when bind returns a non-null binding.
        val binding = DataBindingUtil.bind<ItemDetailsVideoBinding>(holder.itemView)
             binding?.setVm(adapterVM)
        binding?.apply {
            like.isSelected = item.isLikedByMe
            follow.tag = item.id
            val followers = FollowManager.toUserBo(item)
            // The post's owner gets no follow button. Other users see state 1 when FollowManager
            // reports them as followed, and state 0 otherwise.
            if (AppProviders.prefs.user.userId == item.userId) {
                follow.visibility = View.GONE
            } else {
                follow.visibility = View.VISIBLE
                if (FollowManager.isFollowed(followers))
                    follow.setNowState(1)
                else follow.setNowState(0)
            }
            //加载视频
            videoView = videoLayout.videoView
            // Only the first image is used. A null or empty list skips both the thumbnail and the
            // fullscreen visibility.
            item.images?.let {
                if (it.isNullOrEmpty()) return@let
                Glide.with(context)
                    .load(it[0].thumbnailUrl)
                    .into(videoView)

                // Width at least height shows fullscreen: 1920x1080 is visible, 1080x1920 is
                // INVISIBLE and still keeps its layout space.
                fullscreen.apply {
                    visibility = if (it[0].width >= it[0].height)
                        View.VISIBLE
                    else View.INVISIBLE
                }

            }

            // The owner's text also has the read count, while everyone else sees only likes and
            // comments.
            if (item.userId == AppProviders.prefs.user.userId) {
                tvLikeCommentNum.text = context.getString(R.string.like_comment_view_num, item.likeCountText, CountFormatter.formatCount(item.totalComment!!), CountFormatter.formatCount(item.readCount!!))
            } else {
                tvLikeCommentNum.text = context.getString(R.string.like_comment_num, item.likeCountText, CountFormatter.formatCount(item.totalComment!!))
            }

            fullscreen.setSafeOnClickListener {

                // The whole post is passed under the "bo" extra as a Serializable.
                context.startActivity(Intent(context, FullScreenVideoFragment::class.java).apply { putExtra("bo", item as Serializable) })

            }

            // The count text is rebuilt from the item's current fields before likePost is called.
            like.setSafeOnClickListener(item) {

                if (item.userId == AppProviders.prefs.user.userId) {
                    tvLikeCommentNum.text = context.getString(R.string.like_comment_view_num, item.likeCountText, CountFormatter.formatCount(item.totalComment!!), CountFormatter.formatCount(item.readCount!!))
                } else {
                    tvLikeCommentNum.text = context.getString(R.string.like_comment_num, item.likeCountText, CountFormatter.formatCount(item.totalComment!!))
                }


                postVM.likePost(item.id, like)

                //统计
                context?.apply {
                    // The like is recorded with the type "NORMAL" and an empty second field.
                    StatsManager.trackPostLike(context, "NORMAL", "", item.id)
                }

            }

            comment.setSafeOnClickListener {
                GSYVideoManager.onPause()
                // tempPos is the row's layout position at click time, not its position when it was
                // bound.
                VideoCommentFragment().show(context, OwohDto(pageFrom = fromPage, postData = item, tempPos = holder.layoutPosition), f = 0.5f)
            }

            repeat.setSafeOnClickListener {
                // The stats page is set to "VIDEO" before sharePost runs.
                StatsManager.setCurrentPage("VIDEO")
                shareVM.sharePost(context, item)
            }




            tvLikeThrong.setSafeOnClickListener {
                PageRouter.startFragment(LikePersonFragment::class.java, OwohDto(postId = item.id))
            }

            // A post with a petId follows the pet, and any other post follows its user. Each path
            // reports the same id to StatsManager.
            follow.setSafeOnClickListener(followers) {

                // item.isFollowed is copied from followers after the click listener flipped it, so a
                // later rebind of this row shows the same state.
                item.isFollowed = FollowManager.isFollowed(followers)

                Log.e("dev","videoDetailsAdapter item.isFollowed = ${item.isFollowed}")

                //关注业务
                if (item.petId != null) {
                    postVM.followOrUnFollowPet(item.id, item.petId!!, pos = holder.layoutPosition)

                    //流量统计
                    StatsManager.trackUserFollow(context, "VIDEO", item.petId!!)
                } else {
                    postVM.followOrUnFollowUser(item.id, item.userId!!, pos = holder.layoutPosition)

                    //流量统计
                    StatsManager.trackUserFollow(context, "VIDEO", item.userId!!)
                }


            }


            tvMore.setSafeOnClickListener {
                GSYVideoManager.onPause()
                // This opens the content details sheet with the value 0.3f, while the comment
                // sheet uses 0.5f.
                ContentDetailsFragment().show(context, OwohDto(postData = item), f = 0.3f)
            }



            // The tagText view is hidden on every bind.
            tagText.visibility = View.GONE

            // content tag
            val tagsList = textHelper.extractTags(item.content)
            // The tags are joined with two spaces between them and nothing after the last one, so
            // [#a, #b] becomes "#a  #b".
            val tagStr = StringBuffer()
            for (j in tagsList.indices) {
                if (j == tagsList.size - 1) {
                    tagStr.append(tagsList[j])
                } else {
                    tagStr.append(tagsList[j] + "  ")
                }
            }
            textHelper.applyTagsPlain(tvContent, item.content, tagsList, object : HashTagHelper.TagSelectListener {
                override fun onTagSelected(tag: String) {
                    // A tag starting with "#" opens group info for the name without the "#".
                    if (tag.startsWith("#")) {
                        postVM.getGroupInfo(tag.substring(1), true)
                    } else if (item.usertags != null) {
                        // only the first matching user tag opens a profile
                        var found = false
                        for (userTag in item.usertags!!) {
                            // Any other tag loses its first character and is compared to the user
                            // tag names, so a five-character tag matches a four-character name.
                            if (userTag.name == tag.substring(1)) {
                                // Only the first match navigates. The flag is true when the tagged
                                // user is not the current user.
                                if (!found) postVM.goToDetails(userTag.id, userTag.id != AppProviders.prefs.user.userId)
                                found = true
                            }
                        }
                    }
                }
            }, item.usertags)



            // The profile header click gets the user, pet and post ids, and AppNavigator decides
            // the target.
            AppNavigator.bindProfileClick(llPersonalInfo, item.userId, item.petId, postID = item.id)

        }

    }

    fun setOnVideoActionListener(listener: OnVideoActionListener) {
        this.listener = listener
    }


    /**
     * This interface declares no members.
     */
    interface OnVideoActionListener


}
