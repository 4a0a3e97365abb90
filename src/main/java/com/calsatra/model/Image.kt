package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One medium of a post or album: type (and mediaType on post media) is "image" or "video"; for a
 * video, url is the video and thumbnailUrl its cover. ready is false while an upload is processed.
 */
data class Image(
    @SerializedName("id") var id: String? = "",
    @SerializedName("postID") var postId: String? = "",
    @SerializedName("url") var url: String = "",
    @SerializedName("thumbnailURL") var thumbnailUrl: String = "",
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0,
    @SerializedName("type") var type: String = "image",
    @SerializedName("mediaType") var mediaType: String = "",
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("ready") var ready: Boolean = true
) : Serializable {
    val isVideo: Boolean get() = type == "video" || mediaType == "video"
}
