/*
 * Describes one image with its token, full and thumbnail links, ordering seq and pixel size. The
 * token and both links can be reassigned after parsing, and it inherits BaseResponse status and
 * msg.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class MatchingImage(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("imageToken")
    var imageToken: String = "",
    @SerializedName("url")
    var url: String = "",//超链接
    @SerializedName("thumbnailURL")
    var thumbnailURL: String = "",//超链接
    @SerializedName("seq")
    val seq: Int = 0,
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0
) : BaseResponse()
