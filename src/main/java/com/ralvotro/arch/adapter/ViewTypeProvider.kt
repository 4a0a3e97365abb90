/*
 * Maps an adapter position to a layout resource that serves as its view type.
 */
package com.ralvotro.arch.adapter

import androidx.annotation.LayoutRes

/**
 * ViewTypeProvider
 *
 * @description RecyclerView的布局Id提供器
 */
interface ViewTypeProvider {

    @LayoutRes
    fun getViewType(position: Int): Int

}
