/*
 * Shows one horizontal row per entry of the filters string array, with each row's name and preview
 * image chosen by its position. Binding loads the preview through Glide from a path stored in
 * MmkvStore under a key built from the position. A click posts a FilterItemEvent with that
 * position on the default EventBus. One click timestamp is shared by all rows, so the throttling
 * works across the whole list rather than per row.
 */
package com.calsatra.camera.editimage.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calsatra.R
import com.ralvotro.arch.binding.MmkvStore
import org.greenrobot.eventbus.EventBus

class SubFilterAdapter(private val context: Context) : RecyclerView.Adapter<SubFilterAdapter.Vh>() {

    /**
     * Both caches are skipped, so a preview is reloaded from its path on every bind and a changed
     * file at the same path shows its new content.
     */
    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)

    /**
     * Set at construction, so a click within 500 ms of the adapter's creation is also dropped.
     * Dropped clicks do not move it: with clicks at t=1000, 1400 and 1600, the second is ignored
     * (400 ms) and the third is accepted (600 ms).
     */
    var lastClickTime = System.currentTimeMillis()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Vh {
        val view = LayoutInflater.from(context).inflate(R.layout.item_sub_filter, viewGroup, false)


        return Vh(view)
    }

    override fun onBindViewHolder(vh: Vh, position: Int) {
        vh.bind(position)
    }

    override fun getItemCount(): Int {
        // The array is read again from resources on every call. The name lookup in bind indexes
        // the same array, so the two stay the same length.
        return context.resources.getStringArray(R.array.filters).size
    }


    inner class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById<TextView>(R.id.filter_name)!!
        private val previewView: ImageView = itemView.findViewById<ImageView>(R.id.filter_preview)!!

        fun bind(position: Int) {
            // The name and the preview key share the position, so position 3 uses the fourth array
            // entry and the key "filterPath3".
            nameView.text = context.resources.getStringArray(R.array.filters)[position]
            com.bumptech.glide.Glide.with(context)
                    .load(MmkvStore.getString("filterPath$position"))
                    .apply(requestOptions)
                    .into(previewView)

            // Ignore clicks that follow the previous one within 500 ms
            itemView.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    // The position is captured when the row is bound, so the event carries the
                    // index from the last bind.
                    EventBus.getDefault().post(FilterItemEvent(position))
                    lastClickTime = now
                }
            }
        }
    }
}
