package com.calsatra.ui.album

import com.calsatra.model.Image

/**
 * Equal when m and y match; medias and selected are ignored, matching hashCode.
 */
class MediaGroup(val medias: MutableList<Image> = mutableListOf(), val m: String = "", val y: String = "") {
    var selected = false
    // the album rows' names: the month, the year, and whether the row starts a new year
    val month: String get() = m
    val year: String get() = y
    val isSelected: Boolean get() = selected

    override fun equals(other: Any?): Boolean {
        other?:return false
        if(other is MediaGroup) {
            if (other.y == y && other.m == m) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return m.hashCode() * 31 + y.hashCode()
    }
}

/** The album group (year and month of createdDate, "yyyy-MM-dd ...") an image falls in. */
val Image.date: MediaGroup
    get() {
        val parts = (createdDate ?: "").split('-', ' ', 'T')
        return MediaGroup(m = parts.getOrElse(1) { "" }.trimStart('0'), y = parts.getOrElse(0) { "" })
    }
