/*
 * Lists groups to pick from, with an extra first row for creating a new group. Adapter positions
 * are offset by one: position 0 binds null, and every later position binds the group one place
 * earlier in the list. Tapping a row reports its group through callbacks, or null for the create
 * row.
 */
package com.calsatra.ui.event

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemPopEventGroupBinding
import com.calsatra.owohim.business.base.list.adapter.ContentVh
import com.calsatra.util.CountFormatter
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class EventGroupAdapter(private val context: Context,
                        private val list: List<GroupBo>,
                        val callbacks:(group: GroupBo?)->Unit):
        RecyclerView.Adapter<EventGroupAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), R.layout.item_pop_event_group, parent, false)
        return VH(binding as ItemPopEventGroupBinding)
    }

    /**
     * One more than the number of groups, for the leading create row; an empty list still shows
     * that row.
     */
    override fun getItemCount(): Int { return list.size + 1 }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (position == 0) {
            holder.bindItem(null, 0)
        } else {
            // Skips the create row: adapter position 3 shows list[2], and 2 is passed as the
            // holder's position.
            val pos = position - 1
            holder.bindItem(list[pos], pos)
        }
    }

    inner class VH(binding: ItemPopEventGroupBinding): ContentVh<GroupBo?>(binding) {
        override fun bindItem(t: GroupBo?, position: Int) {
            super.bindItem(t, position)
            val binding = this.binding as ItemPopEventGroupBinding
            // The mask is hidden on every bind.
            binding.mask.visibility = View.GONE
            if (t == null) {
                binding.head.setImageResource(R.drawable.svg_add_gray)
                binding.title.text = AppProviders.getResourceProvider().getString(R.string.create_new_group_chat_for_this_group)
                // Size and color are reset in both branches because a recycled holder may have
                // shown the other kind of row.
                binding.title.textSize = 16f
                binding.title.setTextColor(Color.BLACK)
                // The create row has no member count.
                binding.joinNum.visibility = View.GONE
            } else {
                ImageBindingAdapters.loadHeadImage(binding.head, t.pic)
                binding.title.text = t.name
                binding.title.textSize = 16f
                binding.title.setTextColor(Color.BLACK)
                // The formatted member count is followed directly by the member label string.
                binding.joinNum.text = CountFormatter.formatCount(t.joinUserCount) + AppProviders.getResourceProvider().getString(R.string.owoh_group_mumber)
                binding.joinNum.visibility = View.VISIBLE
            }
            // The listener is replaced on each bind, so it reports the group that is currently
            // bound.
            binding.root.setSafeOnClickListener {
                if (t == null) {
                    callbacks.invoke(null)
                } else {
                    callbacks.invoke(t)
                }
            }
        }
    }
}
