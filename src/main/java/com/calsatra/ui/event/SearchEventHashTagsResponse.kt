/*
 * Gson search response with HashTagBo matches, a count and a nullable lastPostTime.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class SearchEventHashTagsResponse(
    @SerializedName("hashtag") val hashtag: List<HashTagBo> = listOf(),
    @SerializedName("count") val count: Int = 0,
    @SerializedName(value = "lastPostTime", alternate = ["lastPostTime "]) val lastPostTime: String? = ""
):BaseResponse()
