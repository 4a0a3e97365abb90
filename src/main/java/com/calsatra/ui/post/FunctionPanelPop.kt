/*
 * Shows a full-screen popup anchored to the bottom of the screen, with one tappable text row per
 * option string, and passes the tapped row to a callback. The menu builders pick localized labels
 * and hand them to showList, which shows the window, dims it, then fills the content layout.
 * Tapping a row, the root backdrop or cancel dismisses the popup, and the callback runs only for
 * rows, after dismissal.
 */
package com.calsatra.ui.post

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.databinding.ControlPopBinding
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.ui.base.BindingPopupWindow

class FunctionPanelPop(context: Context) : BindingPopupWindow<ControlPopBinding>(R.layout.control_pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, context) {

    fun showList(anchor: View, options: List<String>, windowAlpha: Float = 0.25f, callback: (tv: TextView) -> Unit) {
        anchorView = anchor
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
        setWindowAlpha(windowAlpha)
        options.forEach {
            val tv = TextView(anchor.context)
            tv.text = it
            // Converting 16dp to px and then to sp fixes the text at 16dp whatever the font scale:
            // at density 2 and scaled density 3, 32px becomes about 11sp, which renders back as
            // 32px.
            tv.setTextSize(SizeUtils.px2sp(SizeUtils.dp2px(16f).toFloat()).toFloat())
            tv.setTextColor(Color.parseColor("#666666"))
            tv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            binding.contentLayout.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(54f))
            tv.setSafeOnClickListener {
                dismissPopup()
                // The callback receives the clicked TextView, so callers tell options apart by its
                // text.
                callback.invoke(it as TextView)
            }
        }

        binding.root.setSafeOnClickListener { dismissPopup() }

        binding.cancel.setSafeOnClickListener { dismissPopup() }
    }

    fun showDefaultMenu(anchor: View, callback: (tv: TextView) -> Unit) {
        val options = arrayOf(anchor.context.getString(R.string.hide), anchor.context.getString(R.string.social_share), anchor.context.getString(R.string.report))
        showList(anchor, options.toList(), callback = callback)
    }

    fun showVisibilityMenu(anchor: View, visibility: String?, callback: (tv: TextView) -> Unit) {
        // The middle option toggles: "public" offers set_private, while null or any other value
        // offers set_public.
        val options = arrayOf(anchor.context.getString(R.string.social_share),
                when (visibility) {
                    "public" -> anchor.context.getString(R.string.set_private)
                    else -> anchor.context.getString(R.string.set_public)
                }, anchor.context.getString(R.string.delete_item))
        showList(anchor, options.toList(), callback = callback)
    }

    fun showSaveMenu(anchor: View, isVideo:Boolean,callback: (tv: TextView) -> Unit) {
        val options = arrayOf(anchor.context.getString(R.string.save), anchor.context.getString(R.string.social_share))
        showList(anchor, options.toList(), callback = callback)
    }
}
