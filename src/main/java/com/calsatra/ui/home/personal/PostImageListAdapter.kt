package com.calsatra.ui.home.personal

import android.view.View
import androidx.core.content.ContextCompat
import com.calsatra.R
import com.calsatra.databinding.ItemCircleAlbumBinding
import com.calsatra.model.PostData
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.extension.setSafeOnClickListener
import com.ralvotro.arch.adapter.BaseListAdapter
import com.ralvotro.arch.adapter.ItemBinder

class PostImageListAdapter
    : BaseListAdapter<ItemCircleAlbumBinding, PostData>(R.layout.item_circle_album) {

    init {
        setBindListener(object : ItemBinder<ItemCircleAlbumBinding, PostData> {
            /**
             * Called when bind data to view.
             *
             * @param binding [ViewDataBinding] [ViewBinding] by your data.
             * @param t       your data.
             * @param i       position of the item.
             */
            override fun onBind(binding: ItemCircleAlbumBinding, t: PostData, i: Int) {
                val images = t.images
                // Only posts with at least one image are bound. A null or empty list clears the
                // thumbnail, the private badge and the click listener.
                if (images != null && images.isNotEmpty()) {
                    // Only the first image's thumbnail is shown as the tile.
                    ImageBindingAdapters.loadWhatSticker(binding.image, t.images?.get(0)?.thumbnailUrl, null)
                    binding.ivVisibility.visibility = if (t.isPrivate) View.VISIBLE else View.GONE
                    binding.root.setSafeOnClickListener(t) {
                        // The position passed on is the one at bind time.
                        getClickListener()?.onItemClick(it, t, i)
                    }
                } else {
                    ImageBindingAdapters.loadWhatSticker(binding.image, null, ContextCompat.getDrawable(binding.image.context, R.drawable.def_bg))
                    binding.ivVisibility.visibility = View.GONE
                    binding.root.setOnClickListener(null)
                }
            }
        })
    }
}
