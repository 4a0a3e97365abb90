/*
 * Binds sub-comments to ListView rows, each row showing a SpeakerSpeakView plus a like icon and
 * count. Rows are reused through a ViewHolder kept in the view's tag. A long press on the user's
 * own comment calls callbacks with true. A tap on like, once login is checked, calls it with
 * false. getCount and getView read the public comments list directly.
 */
package com.calsatra.ui.post.subcomment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.Comment
import com.calsatra.util.extension.setSafeOnClickListener
import com.calsatra.view.SpeakerSpeakView

class SubCommentAdapter(private val context: Context, private val callbacks: (Boolean, Comment) -> Unit) : BaseAdapter() {

    val comments = mutableListOf<Comment>()

    fun getComment(position: Int) = comments[position]

    override fun getItem(position: Int) = getComment(position)
    override fun getCount() = comments.size
    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int) = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder

        val currentView: View?

        if (convertView == null) {
            viewHolder = ViewHolder()
            currentView = LayoutInflater.from(context).inflate(R.layout.item_sub_comment_new, parent, false)
            with(viewHolder) {
                speakerView = currentView?.findViewById(R.id.ssv) as SpeakerSpeakView?
                speakerView?.content?.setTextColor(Color.parseColor("#666666"))
                likeIcon = currentView?.findViewById(R.id.like) as ImageView?
                likeCount = currentView?.findViewById(R.id.likeNum) as TextView?
            }
            currentView?.tag = viewHolder
        } else {
            currentView = convertView
            viewHolder = currentView.tag as ViewHolder
        }

        val comment = getComment(position)

        with(viewHolder) {
            speakerView?.setListener(comment)
            speakerView?.setData(comment, true)

            likeIcon?.isSelected = comment.isCommentLiked()
            likeCount?.text = comment.getLikeCountText()
        }

        // Listeners are set again on every bind so they capture this row's comment, not the one a
        // recycled view last showed; the long press is always consumed, even on others' comments.
        currentView?.setOnLongClickListener {
            if (comment.userId == AppProviders.prefs.userAccount.userId) {
                callbacks(true, comment)
            }
            true
        }

        viewHolder.likeIcon?.setSafeOnClickListener(comment) {
            // The icon and count are re-read from comment before callbacks runs, so a change made
            // by the callback shows only on a later bind.
            AppProviders.prefs.userAccount.checkLoginBeforeAction(R.string.owoh_login_remind_2) {
                with(viewHolder) {
                    likeIcon?.isSelected = comment.isCommentLiked()
                    likeCount?.text = comment.getLikeCountText()
                }
                callbacks(false, comment)
            }
        }

        return currentView!!
    }
}
