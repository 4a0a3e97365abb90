/*
 * Shows the photos picked for a post as thumbnails, each with a delete icon, and opens a
 * full-screen browser when a thumbnail is tapped. Deletion is only reported to
 * `OnPhotoDeleteListener`; the adapter's own `data` is not changed here. A tap builds browse
 * parameters from every item in `data`, so the browser can page through all photos starting at the
 * tapped one.
 */
package com.calsatra.ui.post.create.adapter

import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calsatra.R
import com.calsatra.databinding.ItemPulishPhotoBinding
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.post.create.UploadItem
import com.calsatra.util.ImageBrowser
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.browsepictures.model.PhotoBrowseParams

class PublishImageAdapter(list: List<UploadItem>?,val listener: OnPhotoDeleteListener, val shareVM: ShareVM) :
    BaseQuickAdapter<UploadItem, BaseViewHolder>(R.layout.item_pulish_photo, list) {

    override fun convert(helper: BaseViewHolder?, item: UploadItem?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: UploadItem?) {
        val binding = DataBindingUtil.bind<ItemPulishPhotoBinding>(helper!!.itemView)
        // The `!!` operators require both a bound view and a non-null item.
        Glide.with(binding!!.root.context).load(item!!.file).into(binding.imgIv)
        binding.deleteIv.setOnClickListener{
            listener.onPhotoDelete(item)
        }

        binding.deleteIv.tag = item.picker
        // Opens the full-screen browser over all picked photos
        binding.root.setSafeOnClickListener{
            // Built at tap time from the current `data`, so it includes items added or removed
            // after this row was bound.
            val params = arrayListOf<PhotoBrowseParams>()
            data.forEach {
                val item = PhotoBrowseParams().apply {
                    // Thumbnail and original both point to the same local file. The `!!` throws
                    // for any item whose `file` is null.
                    thumbnailPath = it.file!!.absolutePath
                    originalPath = it.file!!.absolutePath
                }
                params.add(item)
            }
            // Entries in `params` follow `data` order, so the layout position is also the start
            // index. For example, tapping the third photo opens the browser at index 2. The cast
            // requires the row's context to be an `Activity`.
            ImageBrowser.showImages(binding.root.context as Activity, params, helper.layoutPosition, shareVM)
        }
    }

    interface OnPhotoDeleteListener{
        fun onPhotoDelete(item: UploadItem)
    }
}
