/*
 * Shows a list of sticker packs in which the first row is a placeholder entry whose editorHash is
 * "create", followed by the real packs. The adapter keeps the caller's own list object as packs,
 * so any change made to that list elsewhere needs a notify call here. Each bind builds a fresh
 * item view model and switches the row between the create layout and the pack layout, and
 * deleteMode adds a delete button to pack rows. Clicks are sent as events to the screen's
 * MakeStickerVM: deleteEvent for the delete button and messageEvent for any other click.
 */
package com.calsatra.ui.stickermaker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.response.WhatStickerPackResponse
import com.calsatra.databinding.ItemMakeStickerPackViewBinding
import com.calsatra.di.vm.MakeStickerItemPackVM
import com.calsatra.di.vm.MakeStickerVM
import com.calsatra.owohim.business.base.BaseViewHolder

class MakeStickerPackAdapter(makeStickerPackList: MutableList<WhatStickerPackResponse>, val viewModel: MakeStickerVM) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var inflater: LayoutInflater? = null

    /**
     * This is the same list object passed to the constructor, not a copy, because init only
     * assigns the reference.
     */
    val packs: MutableList<WhatStickerPackResponse>
    /**
     * Only toggleDeleteMode changes this value, and each change forces a full rebind.
     */
    var deleteMode = false
        private set

    init {
        packs = makeStickerPackList
    }

    companion object {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPackViewHolder(holder as BaseViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createPackViewHolder(parent, viewType)
    }

    fun createPackViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val binding: ItemMakeStickerPackViewBinding = DataBindingUtil.inflate(inflater!!, R.layout.item_make_sticker_pack_view, parent, false)
        return MakeStickerPackViewHolder(binding)
    }

    fun bindPackViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 1 whenever the list has items, but onCreateViewHolder ignores viewType, so every
        // row gets the same holder.
        return if (!packs.isEmpty()) 1 else 0
    }

    override fun getItemCount(): Int {
        return if (packs.size > 0) packs.size else 0
    }

    fun toggleDeleteMode() {
        this.deleteMode = !this.deleteMode
        // A full refresh is needed because the delete button's visibility is set only in bind.
        notifyDataSetChanged()
    }

    /**
     * Resets the list to the placeholder entry alone, which gives an item count of 1.
     */
    fun addCreateButton() {
        clearPacks()
        packs.add(WhatStickerPackResponse().apply {
            editorHash = "create"
            url = ""
        })
        notifyDataSetChanged()
    }

    fun setPacks(list: List<WhatStickerPackResponse>?) {
        list?.let {
            // An empty or null list returns early and leaves the current rows, such as a lone
            // create entry, unchanged.
            if (it.isEmpty()) {
                return
            }
            clearPacks()
            // The placeholder goes in first, so real packs start at position 1. For example, 3
            // packs give an item count of 4.
            packs.add(WhatStickerPackResponse().apply {
                editorHash = "create"
                url = ""
            })
            packs.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun removePack(position: Int) {
        // The position must be a valid index, otherwise removeAt throws.
        packs.removeAt(position)
        notifyItemRemoved(position)
        // Rebinding from the removed index onward lets the rows below it refresh with their new
        // positions.
        notifyItemRangeChanged(position, packs.size)
    }

    private fun clearPacks() {
        packs.clear()
    }

    inner class MakeStickerPackViewHolder(mBinding: ItemMakeStickerPackViewBinding) : BaseViewHolder(mBinding.root), View.OnClickListener {

        private val binding: ItemMakeStickerPackViewBinding = mBinding
        private lateinit var itemViewModel: MakeStickerItemPackVM

        override fun bind(position: Int) {
            val pack = packs[position]
            // A new item view model is made on every bind rather than reused from a recycled
            // holder.
            val vm = MakeStickerItemPackVM()
            vm.bindStickerPack(pack)
            itemViewModel = vm
            binding.pack = itemViewModel
            val isCreate = pack.editorHash == "create"
            if (isCreate) {
                binding.btnStickerNumber.visibility = View.GONE
                binding.txtName.visibility = View.GONE
                binding.txtCreatePack.visibility = View.VISIBLE
            } else {
                binding.btnStickerNumber.visibility = View.VISIBLE
                binding.txtName.visibility = View.VISIBLE
                binding.txtCreatePack.visibility = View.GONE
            }
            // The delete button is never shown on the create entry, even in delete mode.
            binding.btnDeleteStickerPack.visibility = if (deleteMode && pack.editorHash != "create") View.VISIBLE else View.GONE
            // Listeners are attached again on every bind, and this holder handles all three views.
            bindClickListeners()
            // Applies the bindings now, so a recycled row never briefly shows the previous pack.
            binding.executePendingBindings()
        }

        private fun bindClickListeners() {
            binding.btnDeleteStickerPack.setOnClickListener(this)
            binding.coverImage.setOnClickListener(this)
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val position = adapterPosition
            // Clicks on a row that is being removed or is not laid out are ignored.
            if (position == RecyclerView.NO_POSITION) return
            val pack = packs[position]
            when (view?.id) {

                binding.btnDeleteStickerPack.id -> {
                    // The event carries both the adapter position and the pack's hash.
                    viewModel.deleteEvent.setValue(Pair(position, pack.editorHash))
                }

                else -> {
                    // Clicks on the cover image and on the row itself both land here. For the
                    // placeholder row, the hash sent is "create".
                    viewModel.messageEvent.setValue(Pair(pack.editorHash, ""))
                }

            }
        }

    }

}
