/*
 * Shows a post's text, capped at two lines, with a "more" / "retract" toggle in the bottom-right
 * corner that expands or collapses it. Hashtags and user tags in the text are coloured and
 * clickable through HashTagHelper, and web links go to PageRouter. setData fills in the text and
 * decides whether the toggle is needed. It checks the laid-out text in a posted callback, because
 * the line count only exists after layout. `expanded` and `content.maxLines` are kept in step by
 * both setData and the toggle's click handler.
 */
package com.calsatra.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.PostData
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.home.PersonalPageFragment
import com.calsatra.util.HashTagHelper
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class EllipsisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val content = QMUILinkTextView(context)
    /**
     * Row drawn over the bottom-end corner of the text: a fading mask followed by the toggle
     * label; the whole row is the click target.
     */
    val ll = LinearLayout(context, attrs, defStyleAttr)
    val btn = TextView(context, attrs, defStyleAttr)
    val mask = View(context, attrs, defStyleAttr)
    private val maxLines = 2
    /**
     * True while the text shows without a line limit; each toggle click flips it and sets maxLines
     * to match.
     */
    private var expanded = false


    private class TagClickListener(
        private val vm: PostVM,
        private val bo: PostData
    ) : HashTagHelper.TagClickListener {

        /**
         * A tag starting with "#" loads group info by the name without the "#". Any other tag is
         * matched, after dropping its first character, against the post's user tags. `opened`
         * makes sure only the first matching user tag opens a personal page, even if several
         * entries share that name. isShowOther is false when the tagged id is the signed-in user's
         * own identity.
         */
        override fun onTagClicked(str: String) {
            if (str.startsWith("#")) {
                vm.getGroupInfo(str.substring(1), true, true)
            } else {
                bo.usertags?.let { tags ->
                    var opened = false
                    tags.forEach {
                        if (it.name == str.substring(1)) {
                            if (!opened) {
                                PageRouter.launchFragment(
                                    PersonalPageFragment::class.java, OwohDto(
                                        userId = it.id,
                                        isShowOther = it.id != AppProviders.prefs.userAccount.getIdentity()
                                    )
                                )
                                opened = true
                            }
                        }
                    }
                }
            }
        }

    }

    init {
        btn.text = context.getString(R.string.social_more)
        btn.setBackgroundColor(Color.WHITE)
        // Converts 15dp to pixels and then to sp, so the text size comes from the dp value rather
        // than being given directly as 15sp.
        btn.setTextSize(SizeUtils.px2sp(SizeUtils.dp2px(15f).toFloat()).toFloat())
        btn.setTextColor(Color.parseColor("#adadad"))
        // Toggles the text between collapsed and fully expanded
        ll.setSafeOnClickListener {
            // The if-expression's last value becomes the new `expanded`. Collapsing goes back to
            // the 2-line cap, and expanding lifts it to Int.MAX_VALUE.
            expanded = if (expanded) {
                btn.text = context.getString(R.string.social_more)
                content.maxLines = maxLines
                ll.invalidate()
                false
            } else {
                btn.text = context.getString(R.string.retract)
                content.maxLines = Int.MAX_VALUE
                ll.invalidate()
                true
            }
        }

        content.setTextSize(SizeUtils.px2sp(SizeUtils.dp2px(15f).toFloat()).toFloat())
        content.setTextColor(Color.BLACK)
        content.setOnLinkClickListener(LinkClickListener())
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Anchors the toggle row to the bottom-right of the FrameLayout, so it covers the end of
        // the last visible line.
        params.gravity = Gravity.BOTTOM or Gravity.END
        ll.layoutParams = params
        ll.orientation = LinearLayout.HORIZONTAL
        mask.setBackgroundResource(R.drawable.item_mask2)
        // The mask is 80dp wide and as tall as the row, so the gradient fades out the text just
        // left of the label.
        ll.addView(mask, SizeUtils.dp2px(80f), ViewGroup.LayoutParams.MATCH_PARENT)
        ll.addView(btn)
        // Added after the text so the row is drawn on top of it.
        addView(content)
        addView(ll)


    }

    fun setData(bo: PostData, postVM: PostVM, collapse: Boolean = true, showBtn: Boolean = true) {
        // The tags extracted here are passed to applyTagsWithColor, which styles and wires them on
        // `content` after the plain text is set.
        val tagHelper = HashTagHelper()
        val tags = tagHelper.extractTags(bo.content)
        content.text = bo.content

        val userTagStr = StringBuffer("")
        for (i in tags.indices) {
            if (i == tags.size - 1) {
                userTagStr.append(tags[i])
            } else {
                userTagStr.append(tags[i] + "  ")
            }
        }
        tagHelper.applyTagsWithColor(
            content,
            bo.content,
            tags,
            TagClickListener(postVM, bo),
            "#ff62C4FF", bo.usertags
        )

        // With showBtn false, only the row is hidden before returning. maxLines, expanded and the
        // view's own visibility are left as they were.
        if (!showBtn) {
            ll.visibility = View.GONE
            return
        } else {
            // 如果内容长度为0，直接隐藏
            if (bo.content.isNullOrEmpty()) {
                visibility = View.GONE
                return
            } else {
                visibility = View.VISIBLE
                // With collapse false, the text shows in full and the button is hidden; the posted
                // check below then returns without doing anything.
                if (!collapse) {
                    expanded = true
                    content.maxLines = Int.MAX_VALUE
                    btn.visibility = View.GONE
                } else {
                    expanded = false
                    content.maxLines = maxLines

                }
                // Runs after the next layout pass, when content.layout is available. If layout is
                // still null, the button keeps its current visibility.
                content.post {
                    val layout = content.layout
                    if (layout == null || !collapse) return@post
                    val lines = layout.lineCount
                    if (lines <= 0) return@post
                    // 根据文字是否以省略号结尾来判断缩起按钮是否可用
                    if (layout.getEllipsisCount(lines - 1) > 0) {
                        // 文字已经内容已经大于指定行数，也就是说可以缩起
                        btn.visibility = View.VISIBLE
                    } else {
                        // If the last line is not ellipsized, the button is shown only when the
                        // text has more than 2 lines. For example, a 2-line text hides it and a
                        // 3-line text shows it.
                        if (lines <= maxLines) {
                            btn.visibility = View.GONE
                        } else {
                            btn.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        invalidate()
    }

    private class LinkClickListener : QMUILinkTextView.OnLinkClickListener {
        override fun onMailLinkClick(mailAddress: String?) {

        }

        /**
         * A null URL is routed as an empty string. Mail and phone links are ignored.
         */
        override fun onWebUrlLinkClick(url: String?) {
            Log.d("alex", "[EllipsisView] onWebUrlLinkClick - url: $url")
            PageRouter.routeUrl(url ?: "")
        }

        override fun onTelLinkClick(phoneNumber: String?) {

        }

    }


}
