/*
 * Shows the photos picked for a post, each with a delete icon, and a tap on a photo opens all of
 * them in ImageViewer.
 */
package com.calsatra.ui.community.publish.adapter

import android.app.Activity
import androidx.databinding.DataBindingUtil
import android.view.View
import cc.shinichi.library.bean.ImageInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.databinding.ItemPulishPhotoBinding
import com.calsatra.ui.community.publish.PublishImageItem
import com.calsatra.util.ImageViewer
import com.calsatra.util.extensions.click

class PublishImageAdapter(list: List<PublishImageItem>?,
                          private val clickListener:View.OnClickListener) :
        BaseQuickAdapter<PublishImageItem, BaseViewHolder>(com.calsatra.R.layout.item_pulish_photo,
                list) {

    override fun convert(holder: BaseViewHolder?, item: PublishImageItem?) {
        convertImage(holder, item)
    }

    protected fun convertImage(holder: BaseViewHolder?, item: PublishImageItem?) {
        val binding: ItemPulishPhotoBinding? = DataBindingUtil.bind(holder!!.itemView)
        Glide.with(binding!!.root.context)
                .load(item!!.file)
                .into(binding.photo)
        // All delete icons share one listener, so the item's tag is stored on the icon to let it
        // tell rows apart.
        binding.deleteIv.setOnClickListener(clickListener)
        binding.deleteIv.tag=item.tag
        binding.root.click {
            // The viewer gets every item in adapter order, not just this one, with each file's
            // absolute path as both origin and thumbnail URL. The root's context must be an
            // Activity for the cast below.
            val list = ArrayList<ImageInfo>()
            data.forEach {
                val temp =
                        ImageInfo()
                temp.originUrl = it.file!!.absolutePath
                temp.thumbnailUrl = it.file!!.absolutePath
                list.add(temp)
            }
            ImageViewer.show(binding.root.context as Activity,list)
        }
    }
}
