package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

/**
 * The JSON keys variety_id and pet_type_id map to camelCase names and default to 0 when absent;
 * petTypeDetect is mutable and starts empty.
 */
data class ImageResponse(
    @SerializedName("imageToken")
    val imageToken: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("thumbnailURL")
    val thumbnailURL: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("petTypeDetect")
    var petTypeDetect: List<PetTypeDetectItem> = emptyList(),
    @SerializedName("variety_id")
    val varietyID: Int = 0,
    @SerializedName("pet_type_id")
    val petTypeID: Int = 0
) : BaseResponse() {
    /** The thumbnail under the name the upload screens read. */
    val thumbnailUrl: String get() = thumbnailURL
    /** The image token under the name the legacy feedback screen reads. */
    val token: String get() = imageToken
}
