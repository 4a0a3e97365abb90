/*
 * Binds a list of strings into rows inflated from item_center_tv and reports row clicks together
 * with the row's position. The adapter itself is the click listener for every row view.
 * onBindViewHolder stores the position in the view's tag, and onClick reads it back to call the
 * registered OnItemClickListener. Clicks that arrive before a listener is set are ignored.
 */
package com.calsatra.video.widget.recycleview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R

/**
 * @describe RV Adapter
 */
class RvAdapter(private val context: Context, private val mList: List<String>) :
    RecyclerView.Adapter<RvAdapter.ViewHolder>(), View.OnClickListener {

    private var itemClickListener: OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_center_tv, parent, false)
        view.setOnClickListener(this)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The tag is rewritten on every bind, so a recycled view reports its current position, not
        // the one it was first bound to.
        holder.itemView.tag = position
        holder.textView.text = mList[position]
    }

    fun setOnItemClickListener(onItem: OnItemClickListener) {
        this.itemClickListener = onItem
    }

    override fun onClick(v: View) {
        if (itemClickListener != null) {
            itemClickListener!!.onItemClick(v, v.tag as Int)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<View>(R.id.itemView) as TextView
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
