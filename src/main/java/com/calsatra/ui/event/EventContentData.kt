/*
 * Describes one content item attached to an event, with fields mapped from JSON keys by Gson. It
 * is Serializable, so it can be passed whole between components. resolveUri picks the address to
 * load, preferring a local copy over the remote url; equals and hashCode compare every field.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EventContentData(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("content")
    var content: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("thumbnailURL")
    val thumbnailUrl: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("sort")
    var sort: Int = 0,
    @SerializedName("width")
    val width: String = "",
    @SerializedName("height")
    val height: String = "",

    @SerializedName("localUri")
    val localUri: String? = null
) : Serializable {
    /**
     * Returns localUri only when it is non-null and non-empty. For example, localUri=null with url
     * set returns url.
     */
    fun resolveUri(): String {
        return if (localUri.isNullOrEmpty()) url else localUri
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventContentData) return false

        if (id != other.id) return false
        if (content != other.content) return false
        if (type != other.type) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (url != other.url) return false
        if (sort != other.sort) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (localUri != other.localUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        // The Int fields type and sort are mixed in as their plain values rather than through
        // hashCode.
        result = 31 * result + type
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + sort
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (localUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventContentData(id=$id, content=$content, type=$type, thumbnailURL=$thumbnailUrl, url=$url, sort=$sort, width=$width, height=$height, localUri=$localUri)"
    }

}
