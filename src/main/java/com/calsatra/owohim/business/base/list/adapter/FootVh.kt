/*
 * Footer row holder around an already bound footer layout; the adapter calls bindFooter through
 * onBindFooter, and subclasses override it to update the footer.
 */
package com.calsatra.owohim.business.base.list.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class FootVh<T> : Vh<T> {
    private val footerBinding:ViewDataBinding
    constructor(binding: ViewDataBinding):super(binding.root){
        this.footerBinding = binding
    }
    constructor(view: View?):this(DataBindingUtil.bind<ViewDataBinding>(view!!)!!)
    open fun bindFooter(){}
}
