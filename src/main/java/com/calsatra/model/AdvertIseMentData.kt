/*
 * Carries the same six ad values as Ad, but every field is non-nullable and defaults to an empty
 * string or an empty list. Equality and hashing span all six fields. Because equals checks for
 * this exact type, an AdvertIseMentData never equals an Ad that holds the same values.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdvertIseMentData(
        @SerializedName("id") val id: String = "",
        @SerializedName("type") val type: String = "",
        @SerializedName("webType") val webType: String = "",
        @SerializedName("url") val url: String = "",
        @SerializedName("images") val images: List<Image> = emptyList(),
        @SerializedName("route") val route: String = ""
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertIseMentData) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (webType != other.webType) return false
        if (url != other.url) return false
        if (images != other.images) return false
        if (route != other.route) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field is declared non-null, so no null fallback is used here, and the images list
        // hash combines its elements' hashes in order.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + webType.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + route.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdvertIseMentData(id=$id, type=$type, webType=$webType, url=$url, images=$images, route=$route)"
    }
}
