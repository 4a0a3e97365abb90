/*
 * Header row holder around an already bound header layout; headerBinding stays public so
 * subclasses can reach header views when bindHeader runs from onBindHeader.
 */
package com.calsatra.owohim.business.base.list.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class HeadVh<T> : Vh<T> {
    val headerBinding:ViewDataBinding
    constructor(binding: ViewDataBinding):super(binding.root){
        this.headerBinding = binding
    }
    constructor(view: View?):this(DataBindingUtil.bind<ViewDataBinding>(view!!)!!)
    open fun bindHeader(){}
}
