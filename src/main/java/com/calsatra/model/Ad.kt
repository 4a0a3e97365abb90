/*
 * Describes an ad as Gson reads it from JSON: an id, a type, a web type, a target url or route,
 * and a list of images. Equality and hashing cover all six fields. The class is Serializable, so
 * it can be passed where Java serialization is used.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Ad(
    @SerializedName("id") val id: String? = "",
    @SerializedName("type") val type: String? = "",
    @SerializedName("webType") val webType: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("route") val route: String = "",
    @SerializedName("images") val images: List<Image>? = emptyList()
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ad) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (webType != other.webType) return false
        if (url != other.url) return false
        if (route != other.route) return false
        // List equality compares elements one by one in order, so this check also depends on how
        // Image defines equals.
        if (images != other.images) return false
        return true
    }

    override fun hashCode(): Int {
        // id, type and images may be null and then add 0, while the other three strings are
        // non-null and hashed directly.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + webType.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + route.hashCode()
        result = 31 * result + (images?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Ad(id=$id, type=$type, webType=$webType, url=$url, route=$route, images=$images)"
    }
}
