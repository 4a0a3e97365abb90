/*
 * Renders reminder items on the item_reminders layout through data binding, and exposes the list
 * it was built on so the activity and its listeners can read by position.
 */
package com.calsatra.ui.reminder

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.ItemReminderBinding
import com.calsatra.model.RemindersItem as ReminderItem


class ReminderAdapter(list: List<ReminderItem>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_reminders, list) {

    val items: List<ReminderItem> = list

    /**
     * Each entry is cast to a reminder item, so any other type would throw here.
     */
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindItem(helper, item as ReminderItem?)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: ReminderItem?) {
        // Binds to the row view, assuming helper is non-null.
        val dataBinding = DataBindingUtil.bind<ItemReminderBinding>(helper!!.itemView)
        dataBinding?.item = item
    }
}
