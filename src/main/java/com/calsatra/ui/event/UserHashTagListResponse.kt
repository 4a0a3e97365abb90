/*
 * Gson-mapped response with a hashtag count, a last post time and a HashTagBo list, defaulting to
 * zero, empty string and empty list.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class UserHashTagListResponse(
    @SerializedName("hashtagCount")
    val hashtagCount: Int = 0,
    @SerializedName("lastPostTime")
    val lastPostTime: String? = "",
    @SerializedName("hashtags")
    val hashtags: List<HashTagBo> = listOf()
) :
    BaseResponse()
