/*
 * Fills a grid with one text cell per reminder tag and colours the selected cell.
 * setSelectedPosition stores the index and redraws every cell, and getView compares each position
 * against it.
 */
package com.calsatra.ui.reminder.base.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calsatra.R
import com.calsatra.model.ReminderTag

/**
 * The reminder editor's tag grid: one cell per tag showing its name, the selected cell highlighted.
 */
class ReminderAdapter(private val context: Context, private val tags: List<ReminderTag>) : BaseAdapter() {

    /** -1 while no tag is selected. */
    private var selectedPosition = -1

    /**
     * Any index not in the list, such as -1, leaves every cell unselected.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tags.size

    override fun getItem(position: Int): Any = tags[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled cell when it is a TextView, else builds one centred with 8 dp
        // padding on each side.
        val cell = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            // Converts dp to pixels with the screen density, for example 8 × 2.0 = 16 px.
            val pad = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        cell.text = tags[position].name
        // The colour is set on every call so that a reused cell drops an earlier highlight.
        val colour = if (position == selectedPosition) R.color.colorPrimary else R.color.fans_item_text_color
        cell.setTextColor(ContextCompat.getColor(context, colour))
        return cell
    }
}
