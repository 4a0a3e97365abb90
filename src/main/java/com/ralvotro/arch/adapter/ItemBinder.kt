/*
 * Callback that fills a row's binding for one item and its position.
 */
package com.ralvotro.arch.adapter

import androidx.databinding.ViewDataBinding

/**
 * 描述：条目数据绑定回调
 */
interface ItemBinder<B : ViewDataBinding, in M> {

    fun onBind(binding: B, item: M, position: Int)

}
