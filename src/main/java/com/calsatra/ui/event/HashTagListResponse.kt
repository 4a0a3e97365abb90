/*
 * Gson response carrying a list of HashTagBo items and a nullable lastPostTime on top of
 * BaseResponse.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class HashTagListResponse(
    @SerializedName("hashtags") val hashtags: List<HashTagBo> = listOf(),
    @SerializedName("lastPostTime") val lastPostTime: String? = ""
):BaseResponse()
