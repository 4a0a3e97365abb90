package com.calsatra.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A text field with its character count under it ("12" or "12/200" once [maxLength] is set);
 * [listener] hears each new length.
 */
class EditTextCount @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface CountListener {
        fun onLengthChanged(length: Int)
    }

    val contentTv = EditText(context)
    private val countTv = TextView(context)

    var listener: CountListener? = null

    /** 0: no limit. */
    var maxLength: Int = 0
        set(value) {
            field = value
            contentTv.filters = if (value > 0) arrayOf(InputFilter.LengthFilter(value)) else arrayOf()
            showCount()
        }

    var hint: CharSequence?
        get() = contentTv.hint
        set(value) {
            contentTv.hint = value
        }

    var text: String?
        get() = contentTv.text.toString()
        @JvmName("setTextValue") set(value) {
            contentTv.setText(value ?: "")
        }

    /** The text as typed. */
    val content: String get() = contentTv.text.toString()

    init {
        orientation = VERTICAL
        addView(contentTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        countTv.gravity = Gravity.END
        addView(countTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        contentTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showCount()
                listener?.onLengthChanged(s?.length ?: 0)
            }
        })
        showCount()
    }

    fun setText(value: String?) {
        text = value
    }

    private fun showCount() {
        val length = contentTv.text.length
        countTv.text = if (maxLength > 0) "$length/$maxLength" else "$length"
    }
}
