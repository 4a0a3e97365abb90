/*
 * Drop-down menu with two entries, one opening a group-chat flow and one a single-chat search.
 * showAtAnchor measures the content, shows it and registers both entries as click views; onClick
 * then starts the matching activity and dismisses the menu.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.calsatra.R
import com.calsatra.databinding.RoomListMorePopBinding
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.business.search.SearchActivity
import com.calsatra.owohim.business.search.SearchPersonListActivity
import com.ralvotro.arch.ui.base.BindingPopupWindow
import java.io.Serializable

class RoomListMorePop(private val context: Context): BindingPopupWindow<RoomListMorePopBinding>(R.layout.room_list_more_pop,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,  context) {
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.new_group_chat -> {
                val intent = Intent(context, SearchPersonListActivity::class.java)
                // The group flow gets a RoomBo with id "-1" under the "bo" extra.
                intent.putExtra("bo", RoomBo("-1") as Serializable)
                context.startActivity(intent)
                // Dismissed after each start so the menu does not stay over the new screen.
                dismissPopup()
            }
            R.id.new_single_chat -> {
                val intent = Intent(context, SearchActivity::class.java)
                context.startActivity(intent)
                dismissPopup()
            }
        }

    }
    fun showAtAnchor(anchorView: View) {
        this.anchorView = anchorView
        // Right-aligned under the anchor (the + at the bar's right end), so the menu stays on the screen.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED measuring gives the content's natural width before it is shown; e.g. anchor
        // 48 px wide, menu 200 px: x offset is -152, so the right edges line up.
        popupWindow.showAsDropDown(anchorView, anchorView.width - binding.root.measuredWidth, 0)
        // Registered after showing; any other id reaching onClick is passed to super only.
        setOnClickViews(*arrayOf(binding.newGroupChat,binding.newSingleChat))
    }


}
