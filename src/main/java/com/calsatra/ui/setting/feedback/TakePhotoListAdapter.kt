/*
 * Shows feedback image thumbnails in a RecyclerView, with a trailing "add" tile, capped at nine
 * entries. getItemCount and getItemViewType decide which kind of tile sits at each position,
 * createItemHolder builds the matching holder, and each holder's bind wires its clicks to the one
 * shared listener. itemSize is shared state: the first image bind replaces a non-positive value
 * with 80dp, and later add-tile binds then use that size too. Tapping an image opens a browser
 * over the whole list, starting at that position.
 */
package com.calsatra.ui.setting.feedback

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calsatra.R
import com.calsatra.response.ImageResponse
import com.calsatra.databinding.ItemFeedbackAddImageBinding
import com.calsatra.databinding.ItemFeedbackImageBinding
import com.calsatra.di.vm.ShareVM
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.ImageBrowser
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.browsepictures.model.PhotoBrowseParams

class TakePhotoListAdapter(
        private val context: Context, val listener: View.OnClickListener, list: MutableList<ImageResponse>, var itemSize: Int, val shareVM: ShareVM): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<ImageResponse> = list
        private set
    private val imageWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px( 78f)) / 4
    
    /**
     * Swaps the list reference rather than copying it, then redraws every row, so the add tile
     * appears or vanishes as the size reaches or leaves nine.
     */
    fun updateItems(data: MutableList<ImageResponse>) {
        this.items = data
        this.notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        return createItemHolder(p0, p1)
    }
    
    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        bindItemHolder(p0 as ItemHolder, p1)
    }
    
    // At most nine images; while fewer are present an extra "add" item is appended
    override fun getItemCount() = if (9 == items.size) 9 else items.size + 1
    
    /**
     * Type 0 is an image and type 1 is the add tile. With 3 items the count is 4, positions 0 to 2
     * give 0 and position 3 gives 1. With 9 items every position gives 0.
     */
    override fun getItemViewType(position: Int) = if (9 == items.size || position < items.size) 0 else 1
    
    fun createItemHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Any non-zero type gets the add layout.
        return if (0 != viewType) {
            val binding = DataBindingUtil.inflate<ItemFeedbackAddImageBinding>(LayoutInflater.from(context), R.layout.item_feedback_add_image, parent, false)
            AddImageHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ItemFeedbackImageBinding>(LayoutInflater.from(context), R.layout.item_feedback_image, parent, false)
            ImageHolder(binding)
        }
    }
    
    fun bindItemHolder(holder: ItemHolder, position: Int) {
        holder.bind(position)
    }
    
    open inner class ItemHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(position: Int) {
        
        }
    }
    
    inner class AddImageHolder(private val binding: ItemFeedbackAddImageBinding) : ItemHolder(binding) {
        
        override fun bind(position: Int) {
            super.bind(position)
            // A non-positive itemSize leaves the layout's own size in place.
            if (itemSize > 0) {
                binding.addImage.layoutParams = ConstraintLayout.LayoutParams(itemSize,  itemSize)
            }
            binding.addImage.setOnClickListener(listener)
        }
    }
    
    inner class ImageHolder(val binding: ItemFeedbackImageBinding) : ItemHolder(binding) {
        
        override fun bind(int: Int) {
            super.bind(int)
            // Writes the 80dp fallback back into the adapter field, so every later bind of either
            // holder sees it.
            itemSize = if (itemSize > 0) {
                itemSize
            } else {
                SizeUtils.dp2px(80f)
            }
            binding.rootView.layoutParams = ConstraintLayout.LayoutParams(itemSize, itemSize)
            // Keeps the trailing slot from being bound as an image.
            if (int < items.size) {
                ImageBindingAdapters.loadImage(binding.radiusImageView, items[adapterPosition].url)
                binding.deleteIv.setOnClickListener(listener)
                
                binding.root.setSafeOnClickListener {
                    // The browser gets every image, not just this one, and opens at the tapped
                    // index.
                    val photoList: ArrayList<PhotoBrowseParams> = arrayListOf()
                    for (image in items) {
                        val photoBrowseParams = PhotoBrowseParams()
                        photoBrowseParams.url = image.url
                        photoBrowseParams.thumbnailUrl = image.thumbnailURL
                        photoList.add(photoBrowseParams)
                    }
                    ImageBrowser.showImages(binding.root.context as Activity, photoList, adapterPosition, shareVM)
                }
                // The delete icon shares its listener with the add tile, so the image token on its
                // tag is the only per-row data that click carries.
                binding.deleteIv.tag = items[adapterPosition].imageToken
            }
        }
    }

    companion object
}
