package com.calsatra.ui.base.list

import com.ralvotro.arch.adapter.ItemClickListener
import com.ralvotro.arch.adapter.ItemLongClickListener

/** The list's item-click callback is the framework's ItemClickListener. */
typealias OnItemClickListener<T> = ItemClickListener<T>

/** The list's item-long-click callback is the framework's ItemLongClickListener. */
typealias OnItemLongClickListener<T> = ItemLongClickListener<T>
