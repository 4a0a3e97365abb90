/*
 * Holds one content row: the adapter stores a header offset through setOffset and the item through
 * bindItem, and the click handlers hand that stored item to the listeners kept in Vh.
 */
package com.calsatra.owohim.business.base.list.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class ContentVh<T>:Vh<T>,View.OnClickListener,View.OnLongClickListener {
    /**
     * Rows before the content; the adapter sets it to 1 when a header is shown.
     */
    private var offset:Int = 0
    private var item:T? = null
    // binding created by the View constructor before it is replaced below
    private val initialBinding = binding

    constructor(binding: ViewDataBinding):super(binding.root){
        this.binding = binding
    }
    constructor(itemView: View):this(DataBindingUtil.bind<ViewDataBinding>(itemView)!!)

    fun setOffset(offset:Int){
        this.offset = offset
    }

    open  fun bindItem(item:T,position:Int){
        this.item = item
    }

    override fun onClick(v: View) {
        item?.let {
            // Passes the absolute adapter position, while onLongClick passes the header-adjusted
            // one.
            clickListener?.onItemClick(v, it,adapterPosition)
        }
    }

    override fun onLongClick(v: View): Boolean {
        longClickListener?.onItemLongClick(v,item!!,getRelativePosition())
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    fun getRelativePosition():Int {
        // For example, adapterPosition 3 with a header offset of 1 gives content index 2.
        return this.adapterPosition - offset
    }

}
