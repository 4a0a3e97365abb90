/*
 * Builds each row in code from a cover image and a label with the folder's name and item count.
 * selectedIndex marks the one row whose itemView is selected. A tap stores the row's current
 * position, rebinds every row so the mark moves, then tells the listener.
 */
package com.calsatra.imagepicker.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.imagepicker.ImageFolder
import com.calsatra.imagepicker.manager.ConfigManager

/** The folder list of the picker's popup: cover, name and count; a tap selects the folder. */
class ImageFoldersAdapter(private val context: Context, private val folders: List<ImageFolder>, private var selectedIndex: Int) :
    RecyclerView.Adapter<ImageFoldersAdapter.Holder>() {

    interface OnFolderClickListener {
        fun onFolderSelected(view: View, position: Int)
    }

    private var listener: OnFolderClickListener? = null

    fun setOnFolderClickListener(listener: OnFolderClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 64 dp in pixels for the square cover; a quarter of it pads the label.
        val size = (64 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        row.addView(cover, LinearLayout.LayoutParams(size, size))
        val name = TextView(context).apply { setPadding(size / 4, 0, 0, 0) }
        row.addView(name)
        return Holder(row, cover, name)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val folder = folders[position]
        // A missing name shows empty and missing images count 0, so a folder reads like "Camera
        // (12)".
        holder.name.text = "${folder.name ?: ""} (${folder.images?.size ?: 0})"
        holder.itemView.isSelected = position == selectedIndex
        // Nothing loads when no image loader has been configured.
        ConfigManager.getInstance().getImageLoader()?.displayThumbnail(holder.cover, folder.path ?: "")
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than the one bound, so it stays right
            // after the list changes.
            selectedIndex = holder.adapterPosition
            // Rebinds all rows so the row selected before also loses its mark.
            notifyDataSetChanged()
            listener?.onFolderSelected(it, selectedIndex)
        }
    }

    class Holder(view: View, val cover: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)
}
