/*
 * Binds each post in a video detail list to an ItemDetailsVideoBinding. It loads the first media
 * item's image, sets the follow-button state and like/comment counts, and renders tags in the
 * content text. Click handlers change the bound Post in place, as with the like toggle and the
 * likers list. They hand server work to the shared PostVM, or open dialogs and activities. The
 * adapter's fields hold only the most recent bind's view and the shared tag parser, so rows keep
 * no per-item state here.
 */
package com.calsatra.ui.community.video.adapter

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.App2
import com.calsatra.R
import com.calsatra.data.model.CoroutineUtil
import com.calsatra.model.PostData as Post
import com.calsatra.databinding.ItemDetailsVideoBinding
import com.calsatra.ui.community.post.PostVM
import com.calsatra.ui.community.video.FullScreenVideoActivity
import com.calsatra.ui.community.video.VideoMoreDialog
import com.calsatra.ui.follow.like.LikePersonActivity
import com.calsatra.util.AnalyticsUtil
import com.calsatra.util.CommentDialog
import com.calsatra.util.CountFormatter
import com.calsatra.util.TextTagParser
import com.calsatra.util.ViewExtUtil
import com.calsatra.util.ext.ViewClicks
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.io.Serializable

class VideoDetailsAdapter
constructor(val context: Context, list: List<Post>, private val postVM: PostVM,
                    var layoutMode: Int, val fromPage: String)
    : BaseQuickAdapter<Post, BaseViewHolder>(R.layout.item_details_video, list) {

    // Reassigned on every bind, so it points at the image view of the row bound most recently, not
    // at the row on screen. Reading it before any bind throws
    // UninitializedPropertyAccessException.
    lateinit var videoView:ImageView
    //接口类型
    @JvmField
    var listener: VideoDetailsListener? = null
    // A single parser instance is shared by every row this adapter binds.
    private val tagParser = TextTagParser()

    override fun convert(holder: BaseViewHolder, item: Post) {
        bindItem(holder, item)
    }

    // When getBinding returns null for the item view, the whole bind is skipped, and the recycled
    // view keeps whatever an earlier bind left in it.
    protected fun bindItem(holder: BaseViewHolder, post: Post) {
        val adapterVM = VideoDetailsAdapterVM(post)
        val itemView = holder.itemView
        val root = DataBindingUtil.getBinding<ItemDetailsVideoBinding>(itemView)
        if (root != null) {

            root.vm = adapterVM
            root.like.isSelected = post.isLiked
            root.btnFocus.tag = post.postId
            // The author's own posts hide the follow button and also show the share count.
            var isSelf = App2.getInstance().userInfo.userId == post.authorId
            if (isSelf) {
                root.btnFocus.visibility = View.GONE
            } else {
                root.btnFocus.visibility = View.VISIBLE
                if (post.isFollowing) {
                    root.btnFocus.setState(2)
                } else {
                    root.btnFocus.setState(0)
                }
            }
            videoView = root.videoLayout.videoView

            // This requires media to be non-null and non-empty: a null list or an empty list
            // throws here.
            Glide.with(context).load(post.media!!.get(0).url).into(videoView)

            // The fullscreen button shows for landscape or square media. For example, 1920x1080
            // and 1080x1080 show it, and 1080x1920 hides it.
            val ratio = post.media!!.get(0).width
            if (ratio >= post.media!!.get(0).height) {
                ViewClicks.show(root.fullscreen)
            } else {
                ViewClicks.hide(root.fullscreen)
            }
            if (isSelf) {
                    root.tvLikeCommentNum.text = context.getString(R.string.like_comment_view_num,
                            CountFormatter.format(post.likeCount),
                            CountFormatter.format(post.commentCount!!),
                            CountFormatter.format(post.shareCount!!))
            } else {
                root.tvLikeCommentNum.text = context.getString(R.string.like_comment_num,
                        CountFormatter.format(post.likeCount),
                        CountFormatter.format(post.commentCount!!))
            }
            //全屏按钮
            ViewClicks.onClick(root.fullscreen, {
                val context = root.root.context
                val intent = Intent(context, FullScreenVideoActivity::class.java)
                // The whole Post travels under the "data" extra, so the cast fails at click time
                // if the Post is not Serializable.
                intent.putExtra("data", post as Serializable)
                root.root.context.startActivity(intent)
            })
            //点赞按钮
            ViewClicks.onClick(root.like, {
                val like = root.like
                // The selected state, the count and the likers are updated before scheduleLikePost
                // is called, so the row shows the new state at once.
                CoroutineUtil.runOnLogin(App2.getInstance().userInfo) {
                    like.isSelected = !like.isSelected
                    if (like.isSelected) {
                        // likeCount must be non-null. For example, 41 becomes 42 on like and goes
                        // back to 41 on unlike.
                        post.likeCount = post.likeCount!! + 1
                    } else {
                        post.likeCount = post.likeCount!! - 1
                    }
                    post.isLiked = like.isSelected
                    // In both branches, the current user is dropped from the likers. When liking,
                    // the current user is then inserted at index 0.
                    val likers = post.likers.filterNot { it.userId == App2.getInstance().userInfo.userId }
                    if (like.isSelected) {
                        // The existing likers list is cleared and refilled from the filtered copy,
                        // so anything else holding the same list object sees the change.
                        post.likers.clear()
                        post.likers.addAll(likers)
                        post.likers.add(0, App2.getInstance().userInfo)
                    } else {
                        post.likers.clear()
                        post.likers.addAll(likers)
                    }
                    // This repeats the bind-time text logic, so the visible counts follow the new
                    // likeCount straight away.
                    if (post.authorId == App2.getInstance().userInfo.userId) {
                                root.tvLikeCommentNum.text = context.getString(R.string.like_comment_view_num,
                                        CountFormatter.format(post.likeCount),
                                        CountFormatter.format(post.commentCount!!),
                                        CountFormatter.format(post.shareCount!!))

                    } else {
                        root.tvLikeCommentNum.text = context.getString(R.string.like_comment_num,
                                CountFormatter.format(post.likeCount),
                                CountFormatter.format(post.commentCount!!))
                    }
                    postVM.scheduleLikePost(post.postId, like, post)

                    // layoutMode is a var read at click time, so a change made after binding
                    // affects which source page is tracked.
                    var sourcePage: String = when (layoutMode) {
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

                    AnalyticsUtil.trackLike(context, sourcePage, "VIDEO", post.postId)
                }
            })
            //评论按钮
            ViewClicks.onClick(root.comment, {
                // Playback is paused before the comment dialog covers the video.
                GSYVideoManager.onPause()
                val dialog = CommentDialog()
                // layoutPosition is read when the click happens, so the dialog gets the row's
                // current position even if rows have shifted since binding.
                dialog.setup(post, holder.layoutPosition, fromPage)
                // This needs the adapter's context to be an AppCompatActivity, or the cast throws.
                // The tag taken from the current time makes each dialog instance's tag distinct.
                dialog.show((context as AppCompatActivity).supportFragmentManager, System.currentTimeMillis().toString())
            })
            //转发按钮
            ViewClicks.onClick(root.repeat, {
                // The first media item's toString is sent, or an empty string when the list is
                // empty. content must be non-null.
                postVM.sharePost(post.postId, if (post.media!!.isNotEmpty()) post.media!![0].toString() else "", post.content!!)
            })
            //点赞列表
            ViewClicks.onClick(root.tvLikeThrong, {
                val intent = Intent(context, LikePersonActivity::class.java)
                intent.putExtra("post_id", post.postId)
                context.startActivity(intent)
            })
            //关注按钮
            ViewClicks.onClick(root.btnFocus, {
                // A post with a petId follows or unfollows the pet. Otherwise it targets the
                // author, whose authorId must then be non-null.
                if (post.petId != null) {
                    postVM.followOrUnFollowPet(post.postId, post.petId!!, holder.layoutPosition)
                    AnalyticsUtil.trackFollow(context, "VIDEO", post.petId!!)
                } else {
                    postVM.followOrUnFollowUser(post.postId, post.authorId!!, holder.layoutPosition)
                    AnalyticsUtil.trackFollow(context, "VIDEO", post.authorId!!)
                }
            })
            //更多按钮
            ViewClicks.onClick(root.tvMore, {
                // Playback is paused here too before the more-options dialog opens.
                GSYVideoManager.onPause()
                val dialog = VideoMoreDialog()
                dialog.setPost(post)
                dialog.show((context as AppCompatActivity).supportFragmentManager, System.currentTimeMillis().toString())
            })

            //判断话题
            root.tagText.visibility = View.GONE

            val content = post.content
            // parseTags runs on every bind, because the content differs from row to row.
            val tags = tagParser.parseTags(content)
            val tagstr = StringBuffer("")
            for (i in tags.indices) {
                if (i == tags.size - 1) {
                    tagstr.append(tags[i])
                } else {
                    tagstr.append(tags[i] + "  ")
                }
            }
            tagParser.applyTags(root.tvContent, content, tags, object : TextTagParser.TextTagListener {
                override fun onTagClick(str: String) {
                    // Text starting with "#" loads hashtag info with the "#" removed. Any other
                    // tag is matched against mention names after dropping its first character, so
                    // "@Amy" matches a mention named "Amy".
                    if (str.startsWith("#")) {
                        postVM.loadHashTagInfo(str.substring(1))
                    } else if (post.mentions != null) {
                        var isGoto = false
                        post.mentions!!.forEach {
                            val userId = it.userId
                            if (it.name == str.substring(1)) {
                                // Only the first mention whose name matches triggers navigation.
                                // The second argument is true when that mention is not the current
                                // user.
                                if (!isGoto) {
                                    postVM.goToDetails(userId, userId != App2.getInstance().userInfo.userId)
                                }
                                isGoto = true
                            }
                        }
                    }
                }
            }, post.mentions)
            ViewExtUtil.bindPersonalInfo(root.llPersonalInfo, post.authorId, post.petId, post.postId)
        }
    }

    interface VideoDetailsListener

    // This writes the same field that Java callers can also set directly through @JvmField.
    fun setListener(listener: VideoDetailsListener) {
        this.listener = listener
    }
}
