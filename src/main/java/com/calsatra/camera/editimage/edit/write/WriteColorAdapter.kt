/*
 * Shows WriteColorItem swatches, each as a drawable or a parsed solid color, with a mark on
 * selected ones. selectedPosition tracks the last selected index, learned from binding and from
 * taps. A tap deselects the tracked item, flips the tapped one and posts it on the default
 * EventBus.
 */
package com.calsatra.camera.editimage.edit.write

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.calsatra.R

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class WriteColorAdapter(private val context: Context, val items: ArrayList<WriteColorItem>?) : RecyclerView.Adapter<WriteColorAdapter.Vh>() {

    private var selectedPosition = -1//默认的选择是无

    private val glideOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Vh {
        return Vh(LayoutInflater.from(context).inflate(R.layout.item_sub_write, viewGroup, false))
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(vh: Vh, position: Int) = vh.bind(position)

    inner class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val colorView: View
        private val selectedMark: ImageView

        init {
            colorView = itemView.findViewById<View>(R.id.colorView)!!
            selectedMark = itemView.findViewById<ImageView>(R.id.selected)!!
        }

        fun bind(position: Int) {
            val item = items?.get(position) ?: return
            if (item.useDrawable) {
                colorView.background = ContextCompat.getDrawable(context, item.drawableRes)
            } else {
                colorView.setBackgroundColor(Color.parseColor(item.color))
            }
            selectedMark.visibility = if (item.selected) View.VISIBLE else View.GONE
            // Binding a selected item records its position, so an item preselected by the caller,
            // such as index 0 in the background picker, is known before any tap.
            if (item.selected) {
                selectedPosition = position
            }
            // The listener is replaced on every bind, so its captured position comes from the
            // latest bind. Example: with 0 selected, tapping 5 clears and rebinds 0, selects and
            // rebinds 5 and posts item 5; tapping 5 again skips the clearing branch, flips it to
            // unselected and still posts it.
            itemView.setOnClickListener {
                if (selectedPosition != position && selectedPosition >= 0 && selectedPosition < items!!.size) {
                    items[selectedPosition].selected = false
                    notifyItemChanged(selectedPosition)
                }
                items?.get(position)?.selected = !items?.get(position)?.selected!!
                notifyItemChanged(position)
                selectedPosition = position
                EventBus.getDefault().post(items!![position])//发送事件
            }
        }
    }
}
