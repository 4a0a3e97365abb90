/*
 * Placeholder row holder; the adapter uses it for the virtual view type and calls bindPlaceholder
 * through onBindPlaceholder.
 */
package com.calsatra.owohim.business.base.list.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class PlaceholderVh<T> : Vh<T> {
    private val stateBinding:ViewDataBinding
    constructor(binding: ViewDataBinding):super(binding.root){
        this.stateBinding = binding

        // Fills the parent in both directions, so the placeholder can take up the list's area in
        // the adapter's layout mode.
        stateBinding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }
    constructor(view: View?):this(DataBindingUtil.bind<ViewDataBinding>(view!!)!!)
    open fun bindPlaceholder(){}
}
