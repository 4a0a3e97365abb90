/*
 * Holds one article as Gson reads it, each property bound to its JSON key, and is Serializable so
 * it can be passed around as one object.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default; image stays
 * null when absent.
 */
data class ArticleData(
    @SerializedName("id") val id: String = "",
    @SerializedName("articileID") val articileID: String = "",
    @SerializedName("createdDate") val createdDate: String = "",
    @SerializedName("isLiked") val isLiked: Boolean = false,
    @SerializedName("like") val like: Int = 0,
    @SerializedName("readCount") val readCount: Int = 0,
    @SerializedName("content") val content: String = "",
    @SerializedName("image") val image: Image? = null
): Serializable
