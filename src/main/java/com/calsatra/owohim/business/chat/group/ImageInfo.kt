/*
 * Response body for an image: its token, full URL and thumbnail URL, each defaulting to an empty
 * string.
 */
package com.calsatra.owohim.business.chat.group

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class ImageInfo(
        @SerializedName("imageToken") val imageToken: String = "",
        @SerializedName("url") val url: String = "",
        @SerializedName("thumbnailURL") val thumbnailUrl: String = "") : BaseResponse()
