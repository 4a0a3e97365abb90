/*
 * Shows achievement tasks as mission-title rows and keeps one row highlighted. convert casts each
 * item and passes it to bindItem, which reads the row's layout position. setSelectedPosition moves
 * the highlight by rebinding the old and new rows.
 */
package com.calsatra.ui.achievement.mission

import androidx.databinding.DataBindingUtil
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.data.model.AchievementTask
import com.calsatra.databinding.ItemMissionTitleBinding
import com.calsatra.ui.achievement.PersonalAchievementVM

class MissionTitleAdapter(private val viewModel: PersonalAchievementVM,
                          private var items: List<AchievementTask?>,
                          private var selectedPosition: Int) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_mission_title, items) {

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        this.bindItem(helper, item as AchievementTask?)
    }

    /**
     * The selected state comes from selectedPosition when the row is bound, so rows rebound after
     * setSelectedPosition show the new selection.
     */
    protected fun bindItem(helper: BaseViewHolder?, item: AchievementTask?) {
        val binding = DataBindingUtil.a<ItemMissionTitleBinding>(helper!!.itemView)
        if (binding != null) {
            binding.setVariable(3, item)
            // The icon shows only when taskType is 1; a null task hides it.
            binding.ivTask.visibility = if (item != null && item.taskType == 1) View.VISIBLE else View.GONE
            binding.ivTask.isSelected = helper.layoutPosition == selectedPosition
            binding.tvTask.isSelected = helper.layoutPosition == selectedPosition
            binding.layoutTask.isSelected = helper.layoutPosition == selectedPosition
            // Only the last row shows the right margin view: with 5 items, only position 4. The
            // count comes from the list passed to the constructor.
            binding.rightMarginView.visibility = if (helper.layoutPosition == items.size - 1) View.VISIBLE else View.GONE
        }
    }

    fun setSelectedPosition(position: Int) {
        // Choosing the row that is already selected does nothing. RecyclerView runs the requested
        // rebinds on a later layout pass, so they read the value assigned below.
        if (selectedPosition != position) {
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = position
        }
    }
}
