/*
 * Keeps one highlighted row in the pet dialog: on a click it moves the adapter's selected
 * position, redraws the old and new rows, and stores the choice in the dialog.
 */
package com.calsatra.util.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ItemClickListener(private val petAdapter: OwohChoosePetDialog.ChoosePetAdapter, private val dialog: OwohChoosePetDialog) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        var temp = petAdapter.selectedPosition
        petAdapter.selectedPosition = position

        petAdapter.notifyItemChanged(temp)
        petAdapter.notifyItemChanged(petAdapter.selectedPosition)

        dialog.selectedIndex = position
    }
}
