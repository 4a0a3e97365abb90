/*
 * Shows a bottom popup listing the given GroupBo items in a vertical RecyclerView through
 * EventGroupAdapter. On a pick, the adapter's lambda dismisses the popup and then hands the item,
 * which may be null, to the caller.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsatra.R
import com.calsatra.databinding.PopSelectEventGroupBinding
import com.calsatra.ui.event.EventGroupAdapter
import com.calsatra.ui.event.GroupBo
import com.ralvotro.arch.ui.base.BindingPopupWindow

class SelectEventGroupPop(private val context: Context) : BindingPopupWindow<PopSelectEventGroupBinding>(
    R.layout.pop_select_event_group,
    FrameLayout.LayoutParams.MATCH_PARENT, 450, context
) {

    fun showEventGroups(anchor: View, list:List<GroupBo>, callbacks:(GroupBo?) -> Unit) {
        setWindowAlpha(0.25f)
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        // The layout manager and adapter are replaced on every call, so each show lists only the
        // list passed in.
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = EventGroupAdapter(context, list) {
            dismissPopup()
            callbacks(it)
        }
    }
}
