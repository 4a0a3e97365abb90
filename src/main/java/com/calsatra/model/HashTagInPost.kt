package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A topic a post is tagged with.
 */
data class HashTagInPost(
    @SerializedName("id") val id: String = "",
    @SerializedName("hashtag") val hashtag: String = ""
) : Serializable
