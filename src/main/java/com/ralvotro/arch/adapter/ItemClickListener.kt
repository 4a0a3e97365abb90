/*
 * Callback for a tap on a row, given its view, item and position.
 */
package com.ralvotro.arch.adapter

import android.view.View

/**
 * 描述：条目点击回调
 */
interface ItemClickListener<in M> {

    fun onItemClick(view: View, item: M, position: Int)

}
