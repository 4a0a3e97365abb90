/*
 * Lets Html.fromHtml turn custom commentor, replyer and content elements into clickable spans.
 * handleTag records the text length when an element opens; when it closes, it attaches that
 * element's span from the recorded offset to the current end. Each span kind is built once per
 * handler. When tapped, a span reads the objects stored on the view under the tagKey constants and
 * passes them to one TagListener method.
 */
package com.calsatra.util.html

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.calsatra.R
import org.xml.sax.XMLReader

class MentionTagHandler(private val context: Context, private val listener: TagListener<*>) : Html.TagHandler {
    /**
     * Maps a start key to the offset where the latest opening of that element began, so a nested
     * element of the same kind overwrites the outer start.
     */
    private val startPositions: HashMap<Int, Int> = HashMap()
    private val commentorSpan: ClickableSpan = MentionTagHandler.ClickableTagSpan(context,
            MentionTagHandler.commentorSpanType, listener)
    private val replyerSpan: ClickableSpan = MentionTagHandler.ClickableTagSpan(context,
            MentionTagHandler.replyerSpanType, listener)
    private val contentSpan: ClickableSpan = MentionTagHandler.ClickableTagSpan(context,
            MentionTagHandler.contentSpanType, listener)

    override fun handleTag(opening: Boolean, tag: String, editable: Editable,
                           xmlReader: XMLReader) {
        if (!tag.equals(MentionTagHandler.commentorTag, ignoreCase = true)
                && !tag.equals(MentionTagHandler.contentTag, ignoreCase = true)
                && !tag.equals(MentionTagHandler.replyerTag, ignoreCase = true)) {
            return  // we don't handle this tag
        }

        if (opening) {
            val len = editable.length
            if (tag.equals(MentionTagHandler.commentorTag, ignoreCase = true)) {
                startPositions[MentionTagHandler.commentorStartKey] = len
            } else if (tag.equals(MentionTagHandler.replyerTag, ignoreCase = true)) {
                startPositions[MentionTagHandler.replyerStartKey] = len
            } else if (tag.equals(MentionTagHandler.contentTag, ignoreCase = true)) {
                startPositions[MentionTagHandler.contentStartKey] = len
            }
        } else {
            val len = editable.length
            if (tag.equals(MentionTagHandler.commentorTag, ignoreCase = true)) {
                // A closing tag with no recorded opening finds no entry, and the !! then throws.
                val start = startPositions[MentionTagHandler.commentorStartKey]!!
                // For example, "<commentor>Ann</commentor>" opening at length 0 is spanned from
                // offset 0 to 3; with SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge
                // stays outside the span.
                editable.setSpan(commentorSpan, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (tag.equals(MentionTagHandler.replyerTag, ignoreCase = true)) {
                val start = startPositions[MentionTagHandler.replyerStartKey]!!
                editable.setSpan(replyerSpan, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (tag.equals(MentionTagHandler.contentTag, ignoreCase = true)) {
                val start = startPositions[MentionTagHandler.contentStartKey]!!
                editable.setSpan(contentSpan, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    class ClickableTagSpan<T>(private val context: Context, private val spanType: Int,
                              private val listener: TagListener<T>?) : ClickableSpan() {
        private var pressed = false

        fun setPressed(pressed: Boolean) {
            this.pressed = pressed
        }

        override fun onClick(view: View) {
            // The view is the widget the span was tapped in. The tagKeyThree value is cast to
            // String before the span type is checked, so that tag must hold a non-null String for
            // every kind.
            val tagOne = view.getTag(MentionTagHandler.tagKeyOne)
            val tagTwo = view.getTag(MentionTagHandler.tagKeyTwo)
            val tagThree = view.getTag(MentionTagHandler.tagKeyThree) as String
            // Commentor spans send tagOne to onTagClick, replyer spans send tagTwo to
            // onTagLongClick, and content spans send the text tag plus tagOne. The casts to T are
            // unchecked, so a wrong type fails only inside the listener.
            if (spanType == MentionTagHandler.commentorSpanType) {
                listener?.onTagClick(view, tagOne as T)
            } else if (spanType == MentionTagHandler.replyerSpanType) {
                listener?.onTagLongClick(view, tagTwo as T)
            } else if (spanType == MentionTagHandler.contentSpanType) {
                listener?.onTagClickWithText(view, tagThree, tagOne as T, null)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Content spans use the black color resource and the others take the paint's link
            // color. The background follows the pressed flag that ClickableLinkMovementMethod
            // sets.
            if (spanType == MentionTagHandler.contentSpanType) {
                ds.color = context.resources.getColor(R.color.color_black)
            } else {
                ds.color = ds.linkColor
            }
            ds.bgColor = ContextCompat.getColor(context, if (pressed) R.color.mask else
                R.color.trans)
            ds.isUnderlineText = false
        }
    }


    interface TagListener<T> {
        fun onTagClick(view: View, tag: T)
        fun onTagClickWithText(view: View, textStr: String, tag: T, extraTag: T?)
        fun onTagLongClick(view: View, tag: T)
    }

    /**
     * Callers must use the tagKey values as keys with View.setTag on the widget. The start keys
     * only index startPositions, and the span types tell the three spans apart.
     */
    companion object {
        const val commentorTag = "commentor"
        private const val replyerTag = "replyer"
        const val contentTag = "content"
        const val tagKeyOne = -2016
        const val tagKeyTwo = -20162
        const val tagKeyThree = -42163
        private const val commentorStartKey = 10
        private const val replyerStartKey = 11
        private const val contentStartKey = 12
        const val commentorSpanType = 100
        const val replyerSpanType = 101
        const val contentSpanType = 102
    }
}
