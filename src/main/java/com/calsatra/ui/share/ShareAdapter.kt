/*
 * Shows share channels as rows inflated from dialog_share_item, binding each row's ShareData
 * through data binding and setting its icon from the item's drawable. All rows share one click
 * listener, and each row carries its own ShareData as the view tag.
 */
package com.calsatra.ui.share

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.DialogShareItemBinding

class ShareAdapter(private val items: List<ShareChannels.ShareData>,
                   private val clickListener: View.OnClickListener)
    : BaseQuickAdapter<ShareChannels.ShareData, BaseViewHolder>(R.layout.dialog_share_item, items) {

    override fun convert(holder: BaseViewHolder?, o: ShareChannels.ShareData?) = bindItem(holder, o)

    private fun bindItem(holder: BaseViewHolder?, item: ShareChannels.ShareData?) {
        // The non-null assertions throw if the holder is null or the row view has no data-binding
        // layout behind it.
        val itemBinding: DialogShareItemBinding = DataBindingUtil.bind<ViewDataBinding>(holder!!.itemView)!! as DialogShareItemBinding
        itemBinding.setVariable(2, item)
        itemBinding.icon.let {
            it.setImageResource(item!!.drawable)
        }
        holder.itemView.let {
            it.setOnClickListener(clickListener)
            // Storing the item as the tag lets the single shared listener tell which channel's row
            // was clicked.
            it.tag = item
        }
    }
}
