/*
 * Binds each comment row of a post's comment list: the date, either text or a sticker image, the
 * like state, and, when no reply cap is set, an inline reply list with a "more" control. Row
 * actions go to PostVM: deleting your own comment after a long-press dialog, loading more replies,
 * toggling likes, and replying through an input popup. Name and avatar taps open the commenter's
 * profile. The FaceParser companion turns "{{a:b}}" sticker codes into image URLs from
 * CacheUtil.usableStickers, which decides whether a row shows text or an image.
 */
package com.calsatra.ui.post.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.RegexUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemCommentBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.model.Comment
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.base.list.adapter.Vh
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.post.subcomment.ListViewMeasurer
import com.calsatra.util.CacheUtil
import com.calsatra.util.CommentInputPopup
import com.calsatra.util.CountFormatter
import com.calsatra.util.DateUtils
import com.calsatra.util.StatsManager
import com.calsatra.util.AppNavigator
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.html.MentionTagHandler
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * A positive replyLimit caps the number of rows and hides inline replies; the default -1 leaves
 * the list uncapped and shows replies. A comment whose userId equals authorId gets a non-clickable
 * avatar.
 */
open class CommentAdapter(
    context: Context,
    val vm: PostVM,
    val postId: String,
    private val replyLimit: Int = -1,
    headerLayoutId: Int = 0,
    private val listener: MentionTagHandler.TagListener<Comment>,
    val recyclerView: RecyclerView,
    val index: Int? = null,
    private val authorId: String? = null,
    val fromPage: String = ""
) : RecyclerViewAdapter<Comment>(context, R.layout.item_comment, headerLayoutId) {

    var expanded = false

    init {
        // Zero and negative limits never call setMaxItems.
        if (replyLimit > 0) {
            setMaxItems(replyLimit)
        }
    }

    override fun bindContent(holder: Vh<Comment>, item: Comment, position: Int) {
        super.bindContent(holder, item, position)
        val binding = holder.binding as ItemCommentBinding
        var replyAdapter: ReplyAdapter? = null
        // A replyLimit of 0 also lands in the else branch, because only negative limits show
        // replies.
        if (item.totalComment>0&&replyLimit<0){
            // With 3 replies loaded out of 10 total, "more" is shown; once all 10 are loaded it is
            // hidden.
            if (item.comments.size<item.totalComment){
                binding.more.visibility=View.VISIBLE
            }
            else{
                binding.more.visibility=View.GONE
            }
            binding.replyList.visibility= View.VISIBLE
            // The row position and index go to the reply adapter so actions on a reply can refer
            // back to this comment.
            replyAdapter=ReplyAdapter(context,item.comments as ArrayList<Comment>,vm,position,listener,index,fromPage,postId)
            binding.replyList.setAdapter(replyAdapter)
            // Runs after setAdapter so the nested list is sized from the replies just bound.
            ListViewMeasurer.fitToContent(binding.replyList)
        }
        else{
            binding.more.visibility=View.GONE
            binding.replyList.visibility=View.GONE
        }
        binding.date.text = DateUtils.formatChatTime(binding.commentModel?.createdDate)
        val faceUrl = extractFaceUrl(item.content)
        // A non-empty URL means the whole content was a resolvable sticker code.
        if (faceUrl.isNullOrEmpty()) {  //非表情
            binding.content.visibility = View.VISIBLE
            binding.face.visibility = View.GONE
            binding.content.text = item.content
        } else {
            binding.content.visibility = View.GONE
            binding.face.visibility = View.VISIBLE
            ImageBindingAdapters.loadWhatSticker(binding.face, faceUrl, null)

        }
        binding.like.isSelected = item.isLiked

        // Only the logged-in user's own comments get a delete dialog, and returning true consumes
        // the long press either way.
        binding.root.setOnLongClickListener {
            if (item.userId == AppProviders.instance().userAccount.getIdentity()) {
                val dialog = OwohDialog().showDialog(
                    contentText = context.getString(R.string.del_comment),
                    positiveListener = View.OnClickListener {
                        vm.delComment(item, false, position, postId, index)
                    }
                )
                dialog?.show(context)
            }
            true
        }
        // The content view gets the same handler as the row root, so long-pressing the text also
        // offers deletion.
        binding.content.setOnLongClickListener {
            if (item.userId == AppProviders.instance().userAccount.getIdentity()) {
                val dialog = OwohDialog().showDialog(
                    contentText = context.getString(R.string.del_comment),
                    positiveListener = View.OnClickListener {
                        vm.delComment(item, false, position, postId, index)
                    }
                )
                dialog?.show(context)
            }
            true
        }

        binding.more.setSafeOnClickListener {
            // Passes the number of replies already loaded, or 0 when no reply adapter was built,
            // as the offset for the next page.
            val count=replyAdapter?.count?:0
            vm.getSubComments(false,count,commentID = item.id,pos = position)
        }

        binding.like.setSafeOnClickListener {
            AppProviders.instance().userAccount.checkLoginBeforeAction {
                if (position <= 3) {
                    vm.likeComment(item.id, binding.like.isSelected)
                } else {
                    vm.likeComment(item.id, binding.like.isSelected)
                }
                if (binding.like.isSelected) {
                    item.like = item.like - 1
                    item.isLiked = false
                    binding.likeNum.text =
                        CountFormatter.formatCount(binding.commentModel?.like ?: 0)
                } else {
                    item.like = item.like + 1
                    item.isLiked = true
                    binding.likeNum.text =
                        CountFormatter.formatCount(binding.commentModel?.like ?: 1)
                }
                binding.like.isSelected = !binding.like.isSelected
                StatsManager.trackCommentLike(context, fromPage, postId, item.id)
            }

        }

        binding.content.setOnLinkClickListener(object : QMUILinkTextView.OnLinkClickListener {
            override fun onTelLinkClick(p0: String?) {}

            override fun onWebUrlLinkClick(p0: String?) {}

            // Mail links open through an ACTION_VIEW intent, while phone and web link taps are
            // ignored.
            override fun onMailLinkClick(p0: String?) {
                val uri = Uri.parse(p0)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }

        })

        binding.comment.setSafeOnClickListener {
            val commentInputPopup = CommentInputPopup().setup(context,
                R.layout.view_comment_layout_et,
                -1,
                68
            )
            // The popup is anchored to this row and replies to item.id, with a fixed prefix plus
            // the commenter's name as its label.
            commentInputPopup.showCommentInput(
                binding.anchor,
                recyclerView,
                vm,
                postId,
                item.id,
                "\u56de\u590d:"+item.name
            )
        }

        // isShowOther is true only when the commenter is not the logged-in user.
        binding.name.setSafeOnClickListener {
            PageRouter.startFragment(
                PersonalPageFragment::class.java, OwohDto(
                    userId = item.userId,
                    isShowOther = item.userId != AppProviders.instance().userAccount.getIdentity()
                )
            )
        }

        //如果是同一个人，头像不可点击
        if (authorId != item.userId) {
            AppNavigator.bindProfileClick(binding.head, item.userId)
        } else {
            // Holders are recycled, so the listener and clickability must be cleared explicitly,
            // or a click set for an earlier comment would remain.
            binding.head.setOnClickListener(null)
            binding.head.isClickable = false
        }
    }

    companion object FaceParser {

        /**
         * 是表情返回url，非表情返回""
         */
        fun extractFaceUrl(content: String): String {
            when {
                // The shortest valid code, "{{1:1}}", has 7 characters, so content of six or fewer
                // characters can skip the regex.
                content.length <= 6 -> return ""    //任选的长度，表示该字符串一定不为表情格式，减少格式判断消耗

                // The whole string must match. For example, "{{12:3}}" splits on ":" into "{{12"
                // and "3}}", which parse to 12 and 3.
                RegexUtils.isMatch("\\{\\{\\d+:\\d+\\}\\}", content)->{
                    val info = content.split(":")
                    // toIntOrNull returns null for digit runs too long for an Int, which yields
                    // "".
                    val stickerId = info[0].removePrefix("{{").toIntOrNull() ?: return ""
                    val iconId = info[1].removeSuffix("}}").toIntOrNull() ?: return ""
                    // Ids are compared as strings of the parsed numbers, so "{{012:3}}" looks up
                    // sticker "12".
                    val sticker = CacheUtil.usableStickers.find { it.id == "$stickerId" }
                    val icon = sticker?.icons?.find { it.id == "$iconId" }
                    // The gif is preferred and the png is the fallback; "" is returned when the
                    // sticker or icon is not cached or has neither URL.
                    var url = icon?.gif
                    if (url.isNullOrEmpty()) {
                        url = icon?.png
                    }
                    return if (url.isNullOrEmpty()) "" else url
                }
                else -> return ""
            }
        }
    }
}
