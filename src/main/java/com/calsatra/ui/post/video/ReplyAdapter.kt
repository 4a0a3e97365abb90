/*
 * A ListView adapter that shows a list of reply comments, one recycled row each, with views cached
 * in a ViewHolder stored as the row's tag. Each row shows the commenter name and the content as
 * HTML, which MentionTagHandler parses for mention tags. When the content holds a sticker URL, the
 * row shows the sticker image instead of the text. A long press on the user's own reply opens a
 * delete confirmation that calls PostVM. The like button first checks that the user is logged in,
 * then calls PostVM, flips its selected state locally and logs the like through StatsManager.
 */
package com.calsatra.ui.post.video

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.Comment
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.util.StatsManager
import com.calsatra.util.html.ClickableLinkMovementMethod
import com.calsatra.util.html.MentionTagHandler
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class ReplyAdapter(private val context: Context,
                   private val list: ArrayList<Comment>,
                   private val vm: PostVM,
                   private val replyType: Int,
                   private val listener: MentionTagHandler.TagListener<Comment>,
                   val groupId: Int?,
                   val fromPage: String,
                   val postID:String
) : BaseAdapter() {

    /**
     * Built once and shared by every row, so each row's links report to the same listener.
     */
    private val linkHandler = MentionTagHandler(context, listener)

    override fun getItem(position: Int): Any {
        return getComment(position)
    }

    /**
     * Every row returns 0, so item ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return list.size
    }

    fun getComment(position: Int): Comment {
        return list[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view: View?
        val holder: ViewHolder
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // is read back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false)
            holder = ViewHolder()
            holder.contentView = view?.findViewById(R.id.reply_content)
            holder.likeView = view?.findViewById(R.id.like)
            holder.faceView = view?.findViewById(R.id.face)

            view?.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val comment = getComment(position)
        // An empty result means the content has no sticker.
        val face = CommentAdapter.extractFaceUrl(comment.content)

        if (face.isEmpty()) {
            holder.faceView?.visibility = View.GONE
            bindHtmlText(comment, comment.content, holder.contentView!!, linkHandler)
        } else {
            holder.faceView?.visibility = View.VISIBLE
            // With a sticker, the text is bound with empty content, so only the name shows next to
            // the image.
            bindHtmlText(comment, "", holder.contentView!!, linkHandler)
            ImageBindingAdapters.loadWhatSticker(holder.faceView, face, null)
        }

        holder.likeView?.isSelected = comment.isLiked

        // The listener is set again on every bind so it captures this row's comment, and it
        // returns true even for other users' replies, which consumes the long press.
        view?.setOnLongClickListener {
            if (comment.userId == AppProviders.prefs.userAccount.getIdentity()) {
                OwohDialog().showDialog(
                    contentText = context.getString(R.string.del_comment),
                    positiveListener = View.OnClickListener {
                        vm.delComment(comment, true, replyType, posInAdapter = groupId)
                    })?.show(context)
            }
            true
        }

        holder.likeView?.setSafeOnClickListener {
            AppProviders.prefs.userAccount.checkLoginBeforeAction(R.string.owoh_login_remind_2) {
                val likeId = comment.id
                // The state passed is the one before the click: a liked row (selected true) sends
                // likeComment(id, true) and then shows as unselected, without waiting for the
                // result.
                vm.likeComment(likeId, holder.likeView!!.isSelected)
                holder.likeView?.isSelected = !holder.likeView!!.isSelected
                StatsManager.trackCommentLike(context,fromPage,postID,comment.id)
            }
        }

        return view!!
    }

    private fun bindHtmlText(comment: Comment,
                             content: String,
                             textView: TextView,
                             linkHandler: MentionTagHandler){
        // Only the name is HTML-encoded, so "A&B" becomes "A&amp;B", while the content goes in raw
        // so its own mention markup is parsed. The custom tags let the handler tell the name span
        // from the content span.
        val texts = String.format("<html><%s>%s:  </%s><%s> %s</%s></html>",
            MentionTagHandler.commentorTag,
            TextUtils.htmlEncode(comment.name ?: ""),MentionTagHandler.commentorTag,
            MentionTagHandler.contentTag,
            content,MentionTagHandler.contentTag)

        // FROM_HTML_MODE_LEGACY needs API 24 (N), so older devices use the overload without flags.
        val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(texts, Html.FROM_HTML_MODE_LEGACY, null, linkHandler)
        } else {
            Html.fromHtml(texts, null, linkHandler)
        }
        textView.text = html
        textView.isClickable = true
        textView.movementMethod = ClickableLinkMovementMethod<Comment>()
        // The comment and raw content are stored on the TextView under MentionTagHandler keys, so
        // code handling clicks on the view can read them back.
        textView.setTag(MentionTagHandler.tagKeyOne, comment)
        textView.setTag(MentionTagHandler.tagKeyThree, content)
    }


    private class ViewHolder {
        var contentView: TextView? = null
        var likeView: View? = null
        var faceView: ImageView? = null
    }

}
