/*
 * A chat input field that reports IME send actions and focus gains to an EditListener and manages
 * the soft keyboard. The init block wires the send action to onSubmit and focus gain to onFocused,
 * and attaches TextLimitWatcher. The three-argument setText replaces the text and can then show
 * the keyboard and move the cursor to the end. Because clearFocus is overridden, clearing focus
 * also hides the keyboard.
 */
package com.calsatra.owohim.business.chat.views

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

class ChatEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : EditText(context, attrs) {
    interface EditListener {
        fun onSubmit(text: String?)
        fun onFocused()
    }

    /**
     * When this is null, send and focus events are dropped, but the send action is still consumed.
     */
    var effectOtherView: EditListener? = null
    private val textWatcher = TextLimitWatcher()

    init {
        // Returning true for IME_ACTION_SEND consumes the action so the IME does not apply its
        // default handling. Every other action returns false and is handled normally.
        setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                effectOtherView?.onSubmit(text!!.toString())
                return@setOnEditorActionListener true
            } else
                return@setOnEditorActionListener false
        }
        setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                effectOtherView?.onFocused()
            }
        }
        addTextChangedListener(textWatcher)
    }

    fun setText(text: CharSequence, requestFocus: Boolean, movingCursor: Boolean) {
        setText(text, TextView.BufferType.EDITABLE)
        applyFocusAndCursor(requestFocus, movingCursor)
    }

    private fun applyFocusAndCursor(requestFocus: Boolean, movingCursor: Boolean) {
        // 请求获得焦点并显示键盘
        if (requestFocus) {
            showKeyboard()
        }
        // 移动光标到末尾
        if (movingCursor) {
            // Selecting at the text length puts the cursor after the last character; for "hi" that
            // is index 2.
            setSelection(text!!.length)
        }
    }

    override fun clearFocus() {
        super.clearFocus()
        hideKeyboard()
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard() {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Casting the context to Activity throws ClassCastException for any other context; the
            // catch below prints it. The keyboard is hidden using the token of whichever view
            // currently has focus, which may not be this field.
            if ((context as Activity).currentFocus != null) {
                imm.hideSoftInputFromWindow(
                        (context as Activity).currentFocus!!.windowToken,
                        0
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示软键盘
     */
    fun showKeyboard() {
        // Focus is forced first. The Handler() uses the calling thread's looper, which must exist,
        // and it posts showSoftInput 1 ms later so that the call runs after the focus request.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        Handler().postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this@ChatEditText, 0)
        }, 1)
    }

    fun clearText() {
        // The empty text reaches TextLimitWatcher, which returns at its first check.
        setText("")
    }

    inner class TextLimitWatcher : TextWatcher {
        lateinit var currentText: CharSequence
        private var lastLength = 0
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            lastLength = s.length
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Empty text, text made only of characters at or below ' ' (for example "  "), and
            // text longer than 500 characters all return without changing anything.
            if (s.toString().isEmpty()) {
                return
            }
            val sTrim = s.toString().trim { it <= ' ' }
            if (sTrim.isEmpty()) {
                return
            }
            if (s.toString().length > 500) {
                return
            }
            currentText = s.toString()
            // setText here would call this watcher again, so the watcher returns when the new text
            // already equals the field's content.
            if (currentText.isNotEmpty() && currentText == this@ChatEditText.text!!.toString()) {
                return
            }
            setText(currentText)
            setSelection(currentText.length)
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
