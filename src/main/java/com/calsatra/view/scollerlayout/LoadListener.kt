package com.calsatra.view.scollerlayout

import androidx.databinding.ViewDataBinding

/** The screen behind a refresh list: loads a page from an offset and binds each row. */
interface LoadListener<M> {
    /** Loads the page that starts at [offset] (0 on a refresh, the row count on load-more). */
    fun onLoad(offset: Int)

    fun onBindItem(itemBinding: ViewDataBinding, item: M, position: Int, viewType: Int)

    fun getBindingVariable(): Int
}
