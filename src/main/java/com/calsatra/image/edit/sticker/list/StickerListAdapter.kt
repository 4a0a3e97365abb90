/*
 * Lists the icons of one sticker pack, one item_sub_sticker view per icon, loading each icon's
 * png. Tapping an item posts that icon object to the default EventBus for any subscriber to act
 * on. It also records a camera-sticker stat with the category name (empty when null) and the icon
 * id.
 */
package com.calsatra.image.edit.sticker.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.model.StickerPack
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import org.greenrobot.eventbus.EventBus

class StickerListAdapter(private val context: Context,
                         private val stickerPack: StickerPack,
                         private val stickerList: RecyclerView,
                         private val categoryName: String?) : androidx.recyclerview.widget.RecyclerView.Adapter<StickerListAdapter.Vh>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {

        val rootView = LayoutInflater.from(context).inflate(R.layout.item_sub_sticker, parent, false)
        return Vh(rootView)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // One row per icon; an empty icons list shows nothing.
        return stickerPack.icons.size
    }

    inner class Vh(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            // The inflated root is cast to ImageView, so the item layout's root must be one or
            // binding throws; a null png is passed as an empty string.
            ImageBindingAdapters.loadWhatSticker(itemView as ImageView, stickerPack.icons.get(position).png
                    ?: "", null)

            // The listener is replaced on every bind and reads the icon at the position captured
            // at bind time.
            itemView.setOnClickListener {
                EventBus.getDefault().post(stickerPack.icons.get(position))
                StatsManager.trackCameraSticker(context, categoryName  ?: "", stickerPack.icons.get(position).id)
            }
        }
    }
}
