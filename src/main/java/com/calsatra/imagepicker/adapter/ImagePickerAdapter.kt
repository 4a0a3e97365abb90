/*
 * When the camera option is on, position 0 is the capture tile and every media position is one
 * higher; getMediaFile undoes the shift and returns null for the tile, which binding turns into
 * the camera icon. The option is read from ConfigManager on each call, so item count and mapping
 * follow the current setting. Each cell is a square thumbnail with a badge at its top end showing
 * the pick order from SelectionManager, a video label, or nothing. Clicks report the adapter
 * position, tile included.
 */
package com.calsatra.imagepicker.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.manager.ConfigManager
import com.calsatra.imagepicker.manager.SelectionManager
import com.calsatra.imagepicker.util.MediaUtils
import com.calsatra.imagepicker.view.SquareImageView

/**
 * The picker's grid: a capture tile first when the picker offers the camera, then the media; a
 * picked item shows its pick number.
 */
class ImagePickerAdapter(private val context: Context, private val mediaList: MutableList<ImageItem>?) :
    RecyclerView.Adapter<ImagePickerAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var listener: OnItemClickListener? = null
    /**
     * A getter, read anew each time instead of stored.
     */
    private val cameraShown get() = ConfigManager.getInstance().isShowCamera()

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /** The item at an adapter position, null for the capture tile. */
    fun getMediaFile(position: Int): ImageItem? {
        // With the camera shown, position 3 maps to index 2, and position 0 maps to -1, which
        // getOrNull turns into null, as it does for a null list.
        val index = if (cameraShown) position - 1 else position
        return mediaList?.getOrNull(index)
    }

    /** A picture taken on the capture page goes first in the grid. */
    fun addData(path: String) {
        // Index 0 of the list is position 1 when the capture tile is shown; every position shifts,
        // so the whole grid is rebound.
        mediaList?.add(0, ImageItem().also { it.path = path })
        notifyDataSetChanged()
    }

    /**
     * Rebinds every cell so all badges renumber after a pick is added or removed.
     */
    fun notifySelectChanged() = notifyItemRangeChanged(0, itemCount)

    /**
     * The capture tile adds one position to the media count.
     */
    override fun getItemCount() = (mediaList?.size ?: 0) + if (cameraShown) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val cell = FrameLayout(context)
        cell.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = SquareImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; setBackgroundColor(Color.DKGRAY) }
        cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val mark = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(8, 4, 8, 4)
            setTextColor(Color.WHITE)
        }
        cell.addView(mark, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return Holder(cell, image, mark)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getMediaFile(position)
        // Reads the holder's position at click time so it stays right after items are inserted.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
        if (item == null) {
            // Holders are recycled between media cells and the tile, so the badge is cleared here.
            holder.image.setImageResource(android.R.drawable.ic_menu_camera)
            holder.mark.text = ""
            holder.mark.background = null
            return
        }
        ConfigManager.getInstance().getImageLoader()?.displayThumbnail(holder.image, item.path ?: "")
        // Matched by path; -1 when the item is not picked.
        val index = SelectionManager.getInstance().indexOf(item)
        holder.mark.text = when {
            // The pick order wins over the video label; the first picked item shows "1".
            index >= 0 -> (index + 1).toString()
            MediaUtils.isVideo(item.path) -> context.getString(R.string.camera_video)
            else -> ""
        }
        // Picked items get the primary colour, a labelled video the album colour, and anything
        // else no background.
        holder.mark.setBackgroundColor(when {
            index >= 0 -> ContextCompat.getColor(context, R.color.owoh_primary)
            holder.mark.text.isNotEmpty() -> ContextCompat.getColor(context, R.color.camera_album_bg)
            else -> Color.TRANSPARENT
        })
    }

    class Holder(view: View, val image: ImageView, val mark: TextView) : RecyclerView.ViewHolder(view)
}
