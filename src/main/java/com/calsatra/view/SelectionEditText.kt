/*
 * Extends EditText so that each selection or cursor change is passed to one optional listener
 * after the base class has handled it.
 */
package com.calsatra.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class SelectionEditText @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EditText(context, attrs, defStyle) {

    /**
     * Public, so it can be set directly as well as through setOnSelectionChangedListener; while it
     * is null, changes are not reported.
     */
    var listener: OnSelectionChangedListener? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Forwards both ends of the selection; when they are equal, the value is the cursor
        // position.
        listener?.onSelectionChanged(selStart, selEnd)
    }

    interface OnSelectionChangedListener {
        /**
         * EditText选中区域/光标位置改变的回调
         *
         * @param selStart 选中区域开始/光标位置开始
         * @param selEnd 选中区域结束
         */
        fun onSelectionChanged(selStart: Int, selEnd: Int)
    }

    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    fun setOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        this.listener = listener
    }
}
