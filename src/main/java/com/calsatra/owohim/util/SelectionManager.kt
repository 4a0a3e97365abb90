/*
 * Tracks which list items are selected, up to ten, refuses toggles on disabled items and mirrors
 * both states onto item views.
 */
package com.calsatra.owohim.util

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R

/**
 * 管理列表项的多选状态
 */
class SelectionManager<T> {

    private val maxCount = 10
    private val items = ArrayList<T>()
    private val disabledItems = ArrayList<T>()
    private val selectedItems = ArrayList<T>()
    private val pendingItems = ArrayList<T>()

    fun updateState(v: View, o: T) {
        v.isEnabled = !disabledItems.contains(o)
        v.isSelected = selectedItems.contains(o)
    }

    fun toggleSelection(o: T, context: Context): Boolean {
        if (disabledItems.contains(o)) {
            return false
        }
        // With ten items selected, deselecting still works, but an eleventh item shows a toast and
        // returns false.
        if (selectedItems.contains(o)) {
            selectedItems.remove(o)
        } else {
            if (selectedItems.size < maxCount) {
                selectedItems.add(o)
            } else {
                ToastUtils.showShort(context.getString(R.string.select_error))
                return false
            }
        }
        return true
    }

    /**
     * Returns the live internal list, so changes made by the caller alter the selection.
     */
    fun getSelectedItems(): ArrayList<T> = selectedItems
}
