package com.calsatra.ui.album

import com.calsatra.model.Image

/**
 * Equal when m and y match; medias and selected are ignored, matching hashCode.
 */
class MediaGroup(val medias: MutableList<Image> = mutableListOf(), val m: String = "", val y: String = "") {
    var selected = false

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
