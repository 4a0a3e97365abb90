/*
 * A TextView that draws span decorations after the text: one space is appended per span, and each
 * span covers its own space.
 */
package com.calsatra.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView

class SnakeTextView @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr){

    /**
     * 设置文字带背景样式
     */
    fun setBgText(textStr: String, spanList: MutableList<RoundBgSpan>) {
        var builder = StringBuilder(textStr)
        var cursorNumber = builder.length
        // Example: text "ab" with two spans becomes "ab" plus two spaces, with spans over indices
        // 2–3 and 3–4 in list order.
        repeat(spanList.count()) {
            builder.append(" ")
        }
        var string = SpannableString(builder)
        spanList.forEach {
            string.setSpan(it, cursorNumber, cursorNumber+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            cursorNumber++
        }
        text = string
        invalidate()
    }
}
