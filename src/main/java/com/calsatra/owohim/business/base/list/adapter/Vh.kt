/*
 * Base holder for every row kind; it keeps the row's binding and the click and long-click
 * listeners that the adapter assigns and ContentVh calls.
 */
package com.calsatra.owohim.business.base.list.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.adapter.ItemLongClickListener

open class Vh<T> : RecyclerView.ViewHolder {
    var binding:ViewDataBinding
    var clickListener:ItemClickListener<T>? = null
    var longClickListener:ItemLongClickListener<T>? = null

    constructor(binding: ViewDataBinding) : super(binding.root){
        this.binding = binding
    }

    constructor(itemView: View) : this(DataBindingUtil.bind<ViewDataBinding>(itemView)!!)

    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding> getTypedBinding(): B {
        return binding as B
    }
}
