/*
 * Base class for RecyclerView holders; subclasses fill their views for an adapter position in
 * bind.
 */
package com.calsatra.owohim.business.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int)
}
