/*
 * Lists `WhatSticker` packs in a `RecyclerView` and can prepend an entry with id "create". Either
 * `resetWithCreateItem` fills the list or `setItems` loads it, adding the create entry when fewer
 * than 30 packs arrive. Each bind builds a fresh `StickerItemVM`, then shows or hides the delete,
 * default and cover views from `selectMode` and the create id. Clicks are not handled here but
 * sent as (position, id) pairs to `WhatStickerVM`'s events. A delete tap goes to `messageEvent`,
 * and a tap on the create entry goes to `stateEvent`. `toggleSelectMode` and a plain item tap in
 * select mode switch the delete buttons by rebinding all rows.
 */
package com.calsatra.ui.stickermaker.stickerpack

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.databinding.ItemWhatstickerViewBinding
import com.calsatra.di.vm.StickerItemVM
import com.calsatra.di.vm.WhatStickerVM
import com.calsatra.owohim.business.base.BaseViewHolder
import com.calsatra.response.WhatSticker

/**
 * Sticker Item Adapter.
 */
class StickerItemAdapter(stickerItemList: MutableList<WhatSticker>,
                         val whatStickerVM: WhatStickerVM
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Created once from the first parent's context and reused for later rows.
     */
    private var layoutInflater: LayoutInflater? = null

    var selectMode: Boolean = false

    /**
     * This is the very list passed to the constructor, so clearing and adding here also change the
     * caller's list.
     */
    val stickerItems: MutableList<WhatSticker> = stickerItemList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        layoutInflater ?: run { layoutInflater = LayoutInflater.from(parent.context) }
        val binding = DataBindingUtil.inflate<ItemWhatstickerViewBinding>(
                layoutInflater!!, R.layout.item_whatsticker_view,
                parent, false)

        return WhatStickerViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty. `onCreateViewHolder` ignores it and
        // always builds the same holder.
        return if (this.stickerItems.isNotEmpty()) 1 else 0
    }

    override fun getItemCount(): Int {
        // Equals the list size; an empty list gives 0.
        return this.stickerItems.takeIf { it.size > 0 }?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Leaves the create entry as the only row.
     */
    fun resetWithCreateItem() {
        clearItems()
        val createPack = WhatSticker()
        createPack.id = "create"
        createPack.url = ""
        stickerItems.add(createPack)
        notifyDataSetChanged()
    }

    /**
     * A null or empty list is ignored and keeps the current rows. For example, 29 packs give 30
     * rows with create at position 0, while 30 packs give 30 rows without it.
     */
    fun setItems(list: List<WhatSticker>?) {
        list?.takeIf { it.isNotEmpty() }?.let {
            clearItems()
            if (it.size < 30) {
                val createPack = WhatSticker()
                createPack.id = "create"
                createPack.url = ""
                stickerItems.add(createPack)
            }

            stickerItems.addAll(it.toMutableList())
            notifyDataSetChanged()
        }
    }

    private fun clearItems() {
        stickerItems.clear()
    }

    fun toggleSelectMode() {
        // Rebinds every row so the delete buttons appear or disappear together.
        selectMode = !selectMode
        notifyDataSetChanged()
    }

    inner class WhatStickerViewHolder(private val binding: ItemWhatstickerViewBinding) :
            BaseViewHolder(binding.root), View.OnClickListener {

        private var vm: StickerItemVM? = null

        override fun bind(position: Int) {
            val whatSticker = stickerItems[position]

            // A new view model is made on each bind, not kept per pack.
            vm = StickerItemVM().apply {
                setStickerPack(whatSticker)
            }

            binding.stickerItem = vm
            // The delete button appears only in select mode and never on the create entry.
            binding.btnDeleteSticker.visibility = if (selectMode && whatSticker.id != "create") View.VISIBLE else View.GONE
            binding.makeStickerDefault.visibility = if (whatSticker.id == "create") View.VISIBLE else View.GONE
            binding.makeStickerCover.visibility = if (whatSticker.id == "create") View.GONE else View.VISIBLE

            bindClickListeners()

            binding.executePendingBindings()
        }

        private fun bindClickListeners() {
            binding.root.setOnClickListener(this)
            binding.btnDeleteSticker.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // `NO_POSITION` means the holder has no current position, for example while its row is
            // being removed, so the click is dropped.
            if (position == RecyclerView.NO_POSITION) return
            val whatSticker = stickerItems[position]
            when (v?.id) {
                binding.btnDeleteSticker.id -> {
                    // Only the request is sent; the adapter removes nothing itself.
                    whatStickerVM.messageEvent.setValue(Pair(position, whatSticker.id))
                }
                else -> {
                    if (whatSticker.id == "create") {
                        whatStickerVM.stateEvent.setValue(Pair(position, whatSticker.id))
                    } else {
                        // Outside select mode a tap on a normal pack does nothing here.
                        if (selectMode) {
                            selectMode = false
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    companion object
}
