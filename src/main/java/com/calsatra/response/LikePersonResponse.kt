/*
 * Carries one page of followers: the total follower count, the request offset and count, and a
 * mutable followers list whose entries may be null.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FollowersItem

/**
 * The JSON key post_id is read into the property named user_id.
 */
data class LikePersonResponse(
    @SerializedName("totalFollowerCount")
    val totalFollowerCount: Int = 0,
    @SerializedName("post_id")
    val user_id: String = "",
    @SerializedName("requestOffset")
    val requestOffset: Int = 0,
    @SerializedName("requestCount")
    val requestCount: Int = 0,
    @SerializedName("followers")
    val followers: MutableList<FollowersItem?> = mutableListOf()
) : BaseResponse()
