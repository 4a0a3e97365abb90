package com.calsatra.ui.album

import com.calsatra.model.Image

/**
 * Equal when month and year match; medias and selected are ignored, matching hashCode.
 */
class MediaGroup(val medias: MutableList<Image> = mutableListOf(), val month: String = "", val year: String = "") {
    var selected = false
    // whether the row starts a new year, under the album rows' name for it
    val isSelected: Boolean get() = selected

    override fun equals(other: Any?): Boolean {
        other?:return false
        if(other is MediaGroup) {
            if (other.year == year && other.month == month) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return month.hashCode() * 31 + year.hashCode()
    }
}

/** The album group (year and month of createdDate, "yyyy-MM-dd ...") an image falls in. */
val Image.date: MediaGroup
    get() {
        val parts = (createdDate ?: "").split('-', ' ', 'T')
        return MediaGroup(month = parts.getOrElse(1) { "" }.trimStart('0'), year = parts.getOrElse(0) { "" })
    }
