/*
 * Gson-read image page for one group, described by a HashTag, with its images list. imageCount and
 * lastPostTime are private strings that default to empty, and they surface only through toString.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.HashTag
import com.calsatra.model.Image

data class TencentGroupImageResponse(
    @SerializedName("imageCount") private var imageCount: String = "",
    @SerializedName("group") var group: HashTag? = null,
    @SerializedName("lastPostTime") private var lastPostTime: String? = "",
    @SerializedName("images") var images: List<Image>? = null
) :
    BaseResponse() {

    override fun toString(): String {
        return "TencentGroupImageResponse(imageCount=$imageCount, group=$group, lastPostTime=$lastPostTime, images=$images)"
    }
}
