/*
 * Base DiffUtil callback that reports list sizes from the nullable oldList and newList, counting a
 * null list as size 0; subclasses still supply the item comparisons.
 */
package com.calsatra.ui.basenew

import androidx.recyclerview.widget.DiffUtil

/**
 * 自定义 刷新控件差异化
 * 注意没重写getChangePayload方法
 */
abstract class BaseDiffCallBack<T> : DiffUtil.Callback() {
    var oldList: MutableList<out T>? = null
    var newList: MutableList<out T>? = null
    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

}
