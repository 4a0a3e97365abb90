/*
 * Gson fills the image token, url and cover of a video from JSON, and job stays private.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.VideoJob

/**
 * thumbnailUrl has no backing field, so Gson never fills it directly; it always returns the
 * current value of thumbnailURL.
 */
data class VideoResponse(
    @SerializedName("imageToken")
    val imageToken: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("thumbnailURL")
    val thumbnailURL: String?,
    @SerializedName("job")
    private val job: VideoJob?
) : BaseResponse() {
    /** The cover under the name the upload screens read. */
    val thumbnailUrl: String? get() = thumbnailURL
}
