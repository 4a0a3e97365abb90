/*
 * Adapts a list of items to data-bound RecyclerView rows. Creation runs through
 * createItemViewHolder, which inflates either the single layout or the one mapped to the view type
 * and copies the current bind and click listeners into the new Vh. Binding then hands
 * items[position] to Vh.bind. The items list is the only data source for count, binding and ids.
 */
package com.ralvotro.arch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralvotro.arch.App

/**
 * 描述：通用适用于 MVVM 模式的RecyclerView 适配器
 */
open class BaseListAdapter<V : ViewDataBinding, M> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val context: Context = App.context

    private var layoutId: Int = 0
    private var layoutMap: Map<Int, Int> = emptyMap()

    val items: MutableList<M> = arrayListOf()

    private var lastPosition = -1

    private var clickListener: ItemClickListener<M>? = null

    private var bindListener: ItemBinder<V, M>? = null

    @Suppress("UNUSED")
    constructor(@LayoutRes layoutId: Int) {
        this.layoutId = layoutId
    }

    /**
     * Used when layoutId stays 0, with view types as keys. Unless a subclass overrides
     * getItemViewType, RecyclerView reports type 0 for every row, so the map needs key 0, e.g.
     * mapOf(0 to rowLayout).
     */
    constructor(layoutMap: Map<Int, Int>) {
        this.layoutMap = layoutMap
    }

    fun setBindListener(listener: ItemBinder<V, M>?) {
        this.bindListener = listener
    }

    /** setBindListener with a lambda (binding, item, position). */
    fun setBindListener(listener: (V, M, Int) -> Unit) = setBindListener(object : ItemBinder<V, M> {
        override fun onBind(binding: V, item: M, position: Int) = listener(binding, item, position)
    })

    fun setClickListener(listener: ItemClickListener<M>?) {
        this.clickListener = listener
    }

    fun getClickListener(): ItemClickListener<M>? {
        return clickListener
    }

    /**
     * Replaces the contents in place and makes no notify call, so the rows on screen change only
     * after the caller notifies the adapter. Null leaves the list empty.
     */
    fun setItems(list: List<M>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
    }

    protected fun getContext() = context

    override fun getItemCount(): Int {
        return items.size
    }

    open fun createItemViewHolder(parent: ViewGroup,viewType: Int): Vh<V, M> {
        // A positive single layoutId wins; otherwise viewType must be a key of layoutMap, since
        // getValue throws on a missing key. Rows take the list's (the activity's) context, which
        // their menus and share sheets need.
        val vh = if (layoutId > 0) {
            Vh<V, M>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        } else {
            Vh<V, M>(LayoutInflater.from(parent.context).inflate(layoutMap.getValue(viewType), parent, false))
        }
        // Listeners are copied when a holder is created, so changing them later reaches only
        // holders created afterwards, not recycled ones.
        vh.setBindCallback(bindListener)
        vh.setClickCallback(this.clickListener)
        return vh
    }

    open fun bindViewHolder(vh: Vh<V, M>, position: Int) {
        vh.bind(items[position], position)
    }

    /**
     * The id is the position itself, so an item that moves gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        bindViewHolder(holder as Vh<V, M>, position)
    }

    open override fun onCreateViewHolder(
        parent: ViewGroup, @IntRange(from = 0, to = Int.MAX_VALUE.toLong()) viewType: Int
    ): RecyclerView.ViewHolder {
        return createItemViewHolder(parent,viewType)
    }

}
