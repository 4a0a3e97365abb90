package com.ralvotro.arch.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvotro.arch.BR

class Vh<V : ViewDataBinding, M>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Null when the item layout is not a data binding layout; bind then does nothing.
     */
    private val binding: V? = DataBindingUtil.bind(itemView)

    private var bindCallback: ItemBinder<V, M>? = null
    private var clickCallback: ItemClickListener<M>? = null

    fun getBinding(): V? {
        return binding
    }

    fun setBindCallback(callback: ItemBinder<V, M>?) {
        this.bindCallback = callback
    }

    fun setClickCallback(callback: ItemClickListener<M>?) {
        this.clickCallback = callback
    }

    /**
     * The item is set and the row's tap wired to the click callback before onBind runs so the
     * callback can adjust them; pending bindings then apply at once.
     */
    fun bind(item: M, position: Int) {
        binding?.run {
            setVariable(BR.data, item)
            clickCallback?.let { callback -> root.setOnClickListener { callback.onItemClick(it, item, position) } }
            bindCallback?.onBind(this, item, position)
            executePendingBindings()
        }
    }
}
