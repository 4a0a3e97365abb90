/*
 * Represents one sticker-pack tab: a vertical, centred LinearLayout holding a 28 dp square icon
 * loaded from the pack's png through ImageBindingAdapters. setTabSelected changes the tab's
 * background and reloads the icon. BottomView calls it for the first tab when it is created and
 * for every tab on each page change.
 */
package com.calsatra.owohim.business.chat.views

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.model.StickerPack
import com.calsatra.util.ImageBindingAdapters

internal class TabView(context: Context, private val item: StickerPack) : LinearLayout(context) {
    private var icon: ImageView? = null

    init {
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER
        this.icon = ImageView(context)
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.width = (SizeUtils.dp2px(28f))
        lp.height = (SizeUtils.dp2px(28f))
        icon!!.layoutParams = lp
        // The icon is loaded once at construction, so a tab shows its image even if setTabSelected
        // is never called.
        ImageBindingAdapters.loadHeadImage(icon!!, item.png)
        this.addView(icon)
    }

    fun setTabSelected(selected: Boolean) {
        // The two branches differ only in background: a drawable resource when selected, a flat
        // #f6f6f6 colour otherwise. Both reload the same png.
        if (selected) {
            this.setBackgroundResource(R.drawable.fillet_face_white)
            ImageBindingAdapters.loadHeadImage(icon!!, item.png)
        } else {
            this.setBackgroundColor(Color.parseColor("#f6f6f6"))
            ImageBindingAdapters.loadHeadImage(icon!!, item.png)
        }
    }
}
