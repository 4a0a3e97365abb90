/*
 * Shows a single line of text in a popup dropped below an anchor view, filling the text in after
 * the popup appears.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import com.calsatra.R
import com.calsatra.databinding.PopTextBinding
import com.ralvotro.arch.ui.base.BindingPopupWindow

class TextPop(context: Context) :
    BindingPopupWindow<PopTextBinding>(R.layout.pop_text, -1, -2, context) {

    fun show(
        anchor: View,
        text: String
    ) {
        // A non-touchable popup takes no touch events, so touches go to what lies beneath it.
        popupWindow.isTouchable = false
        popupWindow.isOutsideTouchable = false
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM)
        binding.tv.text = text
    }
}
