/*
 * Wraps a mutable HashTag list. Equality and hashing delegate to the list, so they depend on
 * element order and change whenever the list is modified.
 */
package com.calsatra.ui.event

import com.calsatra.model.HashTag

class GroupHistoryListModel (
    val data: ArrayList<HashTag> = ArrayList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupHistoryListModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "GroupHistoryListModel(data=$data)"
    }

}
