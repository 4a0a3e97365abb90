/*
 * Lists hashtag topics to pick for an event, and when there are none shows a single row offering
 * to create the typed hashTag instead. Rows for topics in selectedTopics get a mask and ignore
 * taps. Any other tap goes to itemClickListener, and the placeholder row sends a new HashTagBo
 * built from hashTag.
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
import com.calsatra.App
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.databinding.ItemPopEventGroupBinding
import com.calsatra.owohim.business.base.list.adapter.ContentVh
import com.calsatra.util.ImageBindingAdapters
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class EventTopicAdapter(private val context: Context, private val topics: List<HashTagBo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ItemClickListener<HashTagBo>? = null

    /**
     * Typed text shown after the create label on the placeholder row, and used as the hashtag of
     * the item sent when that row is tapped.
     */
    var hashTag: String = ""

    /**
     * Topics already chosen. They are matched with contains, so matching relies on HashTagBo
     * equality.
     */
    var selectedTopics: List<HashTagBo> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        this.bindHolder(vh, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return this.createItemHolder(parent, viewType)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): VH {
        val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.item_pop_event_group,
                parent,
                false
        ) as ItemPopEventGroupBinding
        return VH(itemBinding)
    }

    override fun getItemCount(): Int {
        // An empty topic list still yields one row: the create-new placeholder, bound with a null
        // item.
        return if (topics.isNotEmpty()) topics.size else 1
    }

    fun bindHolder(holder: VH, position: Int) {
        if (topics.isNotEmpty()) {
            holder.bindItem(topics[position], position)
        } else {
            holder.bindItem(null, 0)
        }
    }

    inner class VH(binding: ItemPopEventGroupBinding) : ContentVh<HashTagBo?>(binding) {
        override fun bindItem(item: HashTagBo?, position: Int) {
            super.bindItem(item, position)

            val binding = this.getTypedBinding<ItemPopEventGroupBinding>()

            // Both branches set the mask, title size, title colour and background, since a
            // recycled holder keeps whatever the previous row set.
            if (item == null) {

                binding.mask.visibility = View.GONE
                binding.title.text = App.resourceProvider.getString(R.string.dont_like_any_topic)
                binding.joinNum.text = App.resourceProvider.getString(R.string.create_new_hash_tag) + hashTag
                binding.title.textSize = 12f
                binding.title.setTextColor(Color.parseColor("#AAAAAA"))
                binding.head.setImageResource(R.mipmap.publishposts_button_addimage)
                binding.llRoot.setBackgroundColor(AppProviders.resourceProvider.getColor(R.color.white))
            } else {
                binding.llRoot.setBackgroundColor(AppProviders.resourceProvider.getColor(R.color.white))
                if (selectedTopics.contains(item)) {
                    binding.mask.visibility = View.VISIBLE
                } else {
                    binding.mask.visibility = View.GONE
                }
                ImageBindingAdapters.loadHeadImage(binding.head, item.coverImage)
                binding.title.text = item.hashtag
                binding.title.textSize = 16f
                binding.title.setTextColor(Color.BLACK)
                binding.joinNum.text = item.memberCount.toString() +
                        AppProviders.resourceProvider.getString(R.string.owoh_group_mumber)
            }

            binding.root.setSafeOnClickListener {

                // Taps on topics that are already selected are dropped, while the placeholder row
                // always passes.
                if (!selectedTopics.contains(item) || item == null) {
                    if (itemClickListener != null) {
                        // For the placeholder, the listener receives a fresh HashTagBo that holds
                        // only the typed hashTag.
                        itemClickListener?.onItemClick(it, item ?: HashTagBo(hashtag = hashTag), position)
                    }
                }
            }
        }
    }
}
