/*
 * Tracks which ClickableTagSpan the finger is on, so the span can be drawn pressed and its text
 * selected while it is touched. A down records the span and sets its pressed flag, which
 * updateDrawState turns into a background. Moving off the span clears both. Any other action also
 * clears them and, only if a span was still held, hands the event to LinkMovementMethod, which
 * fires the click on an up. Every event returns true.
 */
package com.calsatra.util.html

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod<T> : LinkMovementMethod() {
    private var activeSpan: MentionTagHandler.ClickableTagSpan<T>? = null

    override fun onTouchEvent(textView: TextView, stringBuilder: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activeSpan = findSpanAt(textView, stringBuilder, event)

            if (activeSpan != null) {
                activeSpan!!.setPressed(true)

                Selection.setSelection(stringBuilder
                        , stringBuilder.getSpanStart(activeSpan)
                        , stringBuilder.getSpanEnd(activeSpan))
            }
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val span = findSpanAt(textView, stringBuilder, event)

            if (activeSpan != null && span !== activeSpan) {
                activeSpan!!.setPressed(false)
                activeSpan = null

                Selection.removeSelection(stringBuilder)
            }
        } else {
            if (activeSpan != null) {
                activeSpan!!.setPressed(false)
                super.onTouchEvent(textView, stringBuilder, event)
            }

            activeSpan = null

            Selection.removeSelection(stringBuilder)
        }

        return true
    }

    private fun findSpanAt(textView: TextView, spannable: Spannable,
                           event: MotionEvent): MentionTagHandler.ClickableTagSpan<T>? {
        // Touch coordinates are relative to the view, so removing padding and adding scroll maps
        // them into the layout; e.g. x 50 with left padding 10 and no scroll becomes layout x 40.
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= textView.totalPaddingLeft
        y -= textView.totalPaddingTop

        x += textView.scrollX
        y += textView.scrollY

        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

        val spans = spannable.getSpans(offset, offset,
                MentionTagHandler.ClickableTagSpan::class.java)

        return if (spans.isNotEmpty()) spans[0] as MentionTagHandler.ClickableTagSpan<T> else null
    }
}
