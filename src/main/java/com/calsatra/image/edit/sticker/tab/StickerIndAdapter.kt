/*
 * Shows a selectable text label for each sticker pack in a RecyclerView and reports taps. Each
 * holder reads the pack at its position, picks a title from the language preference, and marks
 * itself selected when its position equals selectedPosition. A tap moves that single selection and
 * passes the tapped index to the listener as both item and position.
 */
package com.calsatra.image.edit.sticker.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.StickerPack
import com.ralvotro.arch.adapter.ItemClickListener

class StickerIndAdapter(private val context: Context,
                        private val list: ArrayList<StickerPack>,
                        private val listener: ItemClickListener<Int>)
    : RecyclerView.Adapter<StickerIndAdapter.Vh>() {

    /**
     * Index of the highlighted label. It starts at 0, so the first pack is selected before any
     * tap.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh =
            Vh(LayoutInflater.from(context).inflate(R.layout.item_sticker_ind, parent, false))


    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.bind(position)
    }

    inner class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val indicatorView by lazy { itemView.findViewById<TextView>(R.id.ind) }

        fun bind(position: Int) {
            indicatorView.isSelected = position == selectedPosition
            list[position].let {
                // Title for the current language setting, or the pack name when that title is empty
                indicatorView.text = when (AppProviders.prefs.lang) {
                    // Lang values 1, 2 and 3 select titleTc, titleSc and titleEn. Any other value
                    // uses titleTc, the same as 1.
                    1 -> if (it.titleTc.isNullOrEmpty()) it.name else it.titleTc ?: ""
                    2 -> if (it.titleSc.isNullOrEmpty()) it.name else it.titleSc ?: ""
                    3 -> if (it.titleEn.isNullOrEmpty()) it.name else it.titleEn ?: ""
                    else -> if (it.titleTc.isNullOrEmpty()) it.name else it.titleTc ?: ""
                }
            }
            // The old index is refreshed before selectedPosition moves so that its label
            // unselects. For example, tapping 3 while 0 is selected rebinds 0 and then 3.
            itemView.setOnClickListener {
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                notifyItemChanged(selectedPosition)
                listener.onItemClick(it, position, position)
            }
        }
    }
}
