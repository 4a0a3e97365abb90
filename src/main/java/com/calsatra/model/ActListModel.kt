/*
 * Holds one list item with id, title and cover image values read by Gson from the matching keys,
 * and gives it value-based equality and hashing over all three fields.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

class ActListModel(
        @SerializedName("id") val id: String? = "",
        @SerializedName("title") val title: String? = "",
        @SerializedName("coverImg") val coverImg: String? = ""
) {
    override fun toString(): String {
        return "ActListModel(id=$id, title=$title, coverImg=$coverImg)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActListModel) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (coverImg != other.coverImg) return false
        return true
    }

    override fun hashCode(): Int {
        // Every field is nullable and a null adds 0, so with all three null the result is 0, then
        // 31*0+0 = 0, then 0 again.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (coverImg?.hashCode() ?: 0)
        return result
    }
}
