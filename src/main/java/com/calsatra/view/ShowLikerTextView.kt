/*
 * Shows who liked a post: a bold, single-line liker text with a count label beside it, inside a
 * horizontal container. Assigning postData is the only entry point. Its setter hides the view for
 * null; otherwise it fills the count label and reorders the post's liked users. Tapping the liker
 * text opens the liker list for the post that postData holds at that moment.
 */
package com.calsatra.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.PostData as Post
import com.calsatra.model.UserInfo
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.follow.LikePersonFragment
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * 文 件 名: ShowLikerTextView
 */
class ShowLikerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    private val primaryColor = ContextCompat.getColor(App.getInstance(), R.color.owoh_primary)
    private val titleColor = ContextCompat.getColor(App.getInstance(), R.color.text_title)
    /**
     * All three child views are built with this view's own attrs and style, so XML attributes
     * given to this view also reach them.
     */
    private val likerTv = TextView(context, attrs, defStyleAttr)
    private val countTv = TextView(context, attrs, defStyleAttr)
    private val container = LinearLayout(context, attrs, defStyleAttr)
   init {
       // The size goes from 13dp to pixels and then back to sp, so it ends up near 13dp whatever
       // the user's font scale.
       likerTv.textSize = SizeUtils.px2sp(SizeUtils.dp2px(13f).toFloat()).toFloat()
       likerTv.setTextColor(Color.BLACK)
       likerTv.paint.isFakeBoldText = true
       likerTv.ellipsize = TextUtils.TruncateAt.END
       likerTv.isSingleLine = true
       likerTv.setSafeOnClickListener {
           PageRouter.startFragment(LikePersonFragment::class.java, OwohDto(postId = postData?.id))
       }

       countTv.textSize = SizeUtils.px2sp(SizeUtils.dp2px(13f).toFloat()).toFloat()
       countTv.setTextColor(Color.BLACK)
       countTv.isSingleLine = true


       // A weight of 1 lets the liker text take the remaining width and ellipsize at the end,
       // while the count label keeps its full width.
       container.addView(likerTv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
       container.addView(countTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

       addView(container)
   }

    /**
     * The setter refreshes the views before it stores the value, so refreshLikers must work only
     * from its argument and never read the field.
     */
    var postData = null as Post?
        set(value) {
            refreshLikers(value)
            invalidate()
            field = value
        }

    private fun refreshLikers(post: Post?) {
        if (post == null){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Only likes beyond the first three are counted, e.g. like = 5 gives "等2人点赞"; three or
        // fewer show the plain label.
        if (post.like > 3) {
            countTv.text = "等${(post.like - 3)}人点赞"
        } else {
            countTv.text = "点赞"
        }

        // This changes the post object itself. The signed-in user is dropped and, if the post is
        // liked, put back at index 0, so that user appears once and first.
        post.likedUsers = post.likedUsers.filter { !it.isCurrentUser() } as ArrayList<UserInfo>
        if (post.isLiked) {
            post.likedUsers.add(0, AppProviders.getPrefs().userInfo)
        }
        // Names are joined with no separator between them.
        var names = ""
        post.likedUsers.forEach {
            names += it.name
        }
    }
}
