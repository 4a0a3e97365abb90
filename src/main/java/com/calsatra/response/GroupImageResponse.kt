/*
 * Carries an image count and a last post time, both as Strings, plus a mutable list of Image
 * entries that defaults to empty.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.Image

data class GroupImageResponse(
    @SerializedName("imageCount")
    val imageCount: String = "",
    @SerializedName("lastPostTime")
    val lastPostTime: String = "",
    @SerializedName("images")
    val images: MutableList<Image> = mutableListOf()
) : BaseResponse()
