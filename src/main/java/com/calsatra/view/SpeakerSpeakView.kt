/*
 * Shows one comment as a FrameLayout holding a bold name, a text body and an image body. setData
 * fills the name and picks either the text or the image, depending on whether the content resolves
 * to an image URL. setListener is a separate call that makes the name open the commenter's
 * personal page, so callers need both calls to get a clickable row.
 */
package com.calsatra.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.AppProviders
import com.calsatra.model.Comment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.ui.post.PostTextResolver
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setPaddingTop
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * 功能描述：单个发言视图
 */
@Suppress("MemberVisibilityCanBePrivate", "unused", "UNUSED_PARAMETER")
class SpeakerSpeakView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr){

    /**
     * These child views are public, so callers can restyle them after construction.
     */
    val name = TextView(context, attrs, defStyleAttr)
    val content = TextView(context, attrs, defStyleAttr)
    val contentIv = ImageView(context, attrs, defStyleAttr)

    /**
     * The name is added last, so the FrameLayout draws it on top of the body, over the start of
     * the text.
     */
    init {
        //name
        name.textSize = SizeUtils.px2sp(SizeUtils.dp2px(14f).toFloat()).toFloat()
        name.setTextColor(Color.BLACK)
        name.paint.isFakeBoldText = true
        name.maxLines = 1
        //content
        content.textSize = SizeUtils.px2sp(SizeUtils.dp2px(14f).toFloat()).toFloat()
        content.setTextColor(Color.BLACK)
        addView(content)
        //contentIv
        contentIv.setPaddingTop(SizeUtils.dp2px(20f))
        addView(contentIv)
        addView(name, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    /**绑定数据*/
    fun setData(bo: Comment, highlight: Boolean = false){
        name.text = bo.name
        //解析content内容
        val url = PostTextResolver.resolvePlaceholders(bo.content)
        if (url.isEmpty()){
            content.visibility = View.VISIBLE
            contentIv.visibility = View.GONE
            // The text body repeats the name in front, so the body lines up under the bold name
            // view drawn over it.
            content.text = bo.name + "  " +bo.content

            // A highlighted comment is shown in grey; otherwise the colour is reset to black,
            // because this view may be rebound with other data.
            if (highlight){
                content.setTextColor(Color.parseColor("#666666"))
            }else{
                content.setTextColor(Color.BLACK)
            }
        }else{
            contentIv.visibility = View.VISIBLE
            content.visibility = View.GONE

            // Images are always laid out at a fixed 140×160dp, whatever the source size.
            contentIv.layoutParams = LayoutParams(SizeUtils.dp2px(140f), SizeUtils.dp2px(160f))
            ImageBindingAdapters.loadWhatSticker(contentIv, url)
        }

        // Visibility and size can change here, so the view is laid out again, not just redrawn.
        invalidate()
        requestLayout()
    }

    fun setListener(bo: Comment) {
        name.setSafeOnClickListener {
            // isShowOther is true when the commenter is not the signed-in user.
            PageRouter.startFragment(PersonalPageFragment::class.java, OwohDto(userId = bo.userId, isShowOther = bo.userId != AppProviders.getPrefs().userInfo.id))
        }
    }

}
