package com.calsatra.ui.base.list.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.ui.base.list.OnItemClickListener
import com.calsatra.ui.base.list.OnItemLongClickListener

/**
 * A row of RecyclerViewAdapter; binding is the row's data binding, null for a plain layout.
 */
open class ViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open val binding: ViewDataBinding? =
        DataBindingUtil.getBinding(itemView) ?: runCatching { DataBindingUtil.bind<ViewDataBinding>(itemView) }.getOrNull()
}

/** The header row; RecyclerViewAdapter.bindHeader calls bind. */
open class HeaderViewHolder<T>(view: View?) : ViewHolder<T>(view!!) {
    open fun bind() {}
}

/** The footer row; RecyclerViewAdapter.bindFooter calls bind. */
open class FooterViewHolder<T>(view: View?) : ViewHolder<T>(view!!) {
    open fun bind() {}
}

/** The placeholder row shown instead of the items while the list is loading or empty; it fills the list. */
open class EmptyViewHolder<T>(parent: ViewGroup?) : ViewHolder<T>(parent!!) {
    open fun bind() {
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

/**
 * An item row: keeps its item and reports clicks with the item and its index among the items
 * (the adapter position less the header offset).
 */
open class BindingViewHolder<T>(override val binding: ViewDataBinding) : ViewHolder<T>(binding.root),
    View.OnClickListener, View.OnLongClickListener {
    private var offset = 0
    private var item: T? = null
    private var clickListener: OnItemClickListener<T>? = null
    private var longClickListener: OnItemLongClickListener<T>? = null

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        clickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>?) {
        longClickListener = listener
    }

    open fun bind(t: T, position: Int) {
        item = t
    }

    override fun onClick(v: View) {
        item?.let { clickListener?.onItemClick(v, it, adapterPosition - offset) }
    }

    override fun onLongClick(v: View): Boolean {
        val current = item ?: return false
        val listener = longClickListener ?: return false
        listener.onItemLongClick(v, current, adapterPosition - offset)
        return true
    }
}
