/*
 * A vertical text block that starts clamped to four lines and has a more/retract button under it.
 * setXContent sets the text, colours hashtags and user tags through HashTagHelper with a
 * LinkClickHandler, and installs link handlers. It then posts a check that runs after layout to
 * decide whether the button is needed. onClick flips between the clamped and unlimited line
 * counts. expanded holds the current state, and setXContent sets it only when expandAll is true.
 */
package com.calsatra.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.model.PostData as Post
import com.calsatra.di.vm.PostVM
import com.calsatra.util.HashTagHelper
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView

/**
 * 功能描述：可展开的文本内容视图
 */
@Suppress("MemberVisibilityCanPrivate", "unused")
class TextViewDeployable  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    val contentTv = QMUILinkTextView(context)
    /**
     * This id is set on the button so onClick can tell its clicks apart.
     */
    val btnTvId = 97884
    val btnTv = TextView(context)
    /**
     * Only used by init, which passes its initial empty value to setXContent.
     */
    var content = ""
    /**当前展开状态*/
    private var expanded = false
    /**
     * The clamp used when collapsed and the threshold the posted check compares the line count
     * against.
     */
    private var collapsedLines = 4

    init {
        orientation = LinearLayout.VERTICAL
        //contentTv
        contentTv.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        contentTv.maxLines = collapsedLines
        contentTv.setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(12f), SizeUtils.dp2px(16f), 0)
        contentTv.ellipsize = TextUtils.TruncateAt.END
        addView(contentTv)
        //btnTv
        val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.RIGHT
        btnTv.id = btnTvId
        btnTv.layoutParams = layoutParams
        btnTv.paint.isFakeBoldText = true
        btnTv.setTextColor(Color.BLACK)
        // sp2px gives pixels, so the size is set in pixel units to keep it at 14sp.
        btnTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.sp2px(14f).toFloat())
        btnTv.setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(4f), SizeUtils.dp2px(20f), 0)
        btnTv.text = context.getString(R.string.social_more)
        btnTv.setOnClickListener(this)
        addView(btnTv)

        // The styled attributes are read and then recycled; recycle must run once the array is no
        // longer needed.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewDeployable)
            for (i in 0 until ta.indexCount) {
                when (val attr = ta.getIndex(i)) {
                    else -> {
                    }
                }
            }
            ta.recycle()
        }
        // With empty content, this call returns before it posts the layout check.
        setXContent(content)
    }

    override fun onClick(v: View?) {
        if (v?.id != null && v.id == btnTvId) {  // 展开或折叠文本;
            // Each click swaps the button label and the line limit together, so they stay in step.
            if (expanded) {
                btnTv.text = context.getString(R.string.social_more)
                contentTv.maxLines = collapsedLines
                invalidate()

                expanded = false
            } else {
                btnTv.text = context.getString(R.string.retract)
                contentTv.maxLines = Integer.MAX_VALUE
                invalidate()

                expanded = true
            }
        }
    }

    /**设置内容*/
    fun setXContent(content: String?, vm: PostVM?=null, postData: Post?=null, expandAll: Boolean = false) {
        // expandAll shows every line and hides the button; the posted check below is skipped for
        // it.
        if (expandAll) {
            expanded = true
            contentTv.maxLines = Integer.MAX_VALUE
            btnTv.visibility = View.GONE
        }
        val htmlHelper = HashTagHelper()
        val tags = htmlHelper.extractTags(content)
        // Tags are processed only if there is a hashtag or the post has user tags; otherwise the
        // text is set as is.
        if (tags.isEmpty() && postData?.usertags.isNullOrEmpty()) {
            contentTv.text = content
        }else{
            var stringTags = StringBuffer("")
            for (i in tags.indices) {
                if (i == tags.size - 1) {
                    stringTags.append(tags[i])
                } else {
                    stringTags.append(tags[i] + "  ")
                }
            }
            // Tags are drawn in this colour, and taps go to LinkClickHandler with the given view
            // model and post.
            htmlHelper.applyTagsWithColor(contentTv, content, tags, LinkClickHandler(vm, postData), "#62C4FF", postData?.usertags)
        }

        invalidate()

        // Each call replaces the link listener. Mail links open a VIEW intent on the URL; phone
        // and web links do nothing.
        contentTv.setOnLinkClickListener(object: QMUILinkTextView.OnLinkClickListener {
            override fun onTelLinkClick(url: String?) {
            }

            override fun onMailLinkClick(url: String?) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val content_url = Uri.parse(url)
                intent.data = content_url
                context.startActivity(intent)
            }

            override fun onWebUrlLinkClick(url: String?) {

            }

        })

        //动态判断是否需要展开收拢按钮
        //先判断内容是否为空
        if (content.isNullOrBlank())return
        // The check is posted because contentTv.layout is only available after the text has been
        // laid out.
        contentTv.post(object :Runnable{
            override fun run() {
                val layout = contentTv.layout
                if (layout != null && !expandAll) {
                    // 如果有多行文本，则显示展开收拢的按钮
                    val lineCount = layout.lineCount
                    if (lineCount > 0) {
                        // An ellipsis on the last line means the text is cut off, so the button is
                        // needed.
                        if (layout.getEllipsisCount(lineCount - 1) > 0) {
                            btnTv.visibility = View.VISIBLE
                        } else {
                            // Without an ellipsis, the button is shown only when there are more
                            // than four lines, e.g. six lines while expanded keeps retract
                            // visible.
                            if (lineCount <= collapsedLines) {
                                btnTv.visibility = View.GONE
                            } else {
                                btnTv.visibility = View.VISIBLE
                            }
                        }
                    }
                    invalidate()
                }
            }
        })
    }
}
