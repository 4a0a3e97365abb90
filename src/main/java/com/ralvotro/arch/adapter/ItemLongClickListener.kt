/*
 * Callback for a long press on a row, given its view, item and position.
 */
package com.ralvotro.arch.adapter

import android.view.View

/**
 * 描述：条目长按回调
 */
interface ItemLongClickListener<in M> {

    fun onItemLongClick(view: View, item: M, position: Int)

}
