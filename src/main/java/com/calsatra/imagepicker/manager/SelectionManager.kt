package com.calsatra.imagepicker.manager

import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.util.MediaUtils

/**
 * The picked items, shared by the picker pages. Picking an item again unpicks it.
 */
class SelectionManager private constructor() {

    private val selected = ArrayList<ImageItem>()
    private var maxCount = 1

    fun setMaxCount(count: Int) {
        maxCount = count
    }

    fun getMaxCount() = maxCount

    /** Unpicks an item already picked; picks a new one unless the limit is reached (then false). */
    fun addMedia(item: ImageItem): Boolean {
        val index = selected.indexOfFirst { it.path == item.path }
        if (index >= 0) {
            selected.removeAt(index)
            return true
        }
        if (selected.size >= maxCount) return false
        selected.add(item)
        return true
    }

    fun addSelectedMedia(items: List<ImageItem>) {
        items.forEach { item -> if (selected.none { it.path == item.path } && selected.size < maxCount) selected.add(item) }
    }

    fun isSelected(item: ImageItem) = selected.any { it.path == item.path }

    fun indexOf(item: ImageItem) = selected.indexOfFirst { it.path == item.path }

    fun getSelectMedia(): ArrayList<ImageItem> = selected

    fun getSelectCount() = selected.size

    fun removeAll() = selected.clear()

    companion object {
        private val instance = SelectionManager()

        @JvmStatic
        fun getInstance() = instance

        /** Both pictures or both videos. */
        @JvmStatic
        fun isSameType(path1: String, path2: String) = MediaUtils.isVideo(path1) == MediaUtils.isVideo(path2)
    }
}
