/*
 * Gson fills one page of followers; only followers can be read from outside, while the counts,
 * offset and ids stay private but still count in equals, hashCode and toString.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FollowersItem

/**
 * user_id is filled from the JSON key userID.
 */
data class UserFollowerResponse(
    @SerializedName("totalFollowerCount")
    private val totalFollowerCount: Int,
    @SerializedName("userID")
    private val user_id: String?,
    @SerializedName("petID")
    private val petId: String?,
    @SerializedName("requestOffset")
    private val requestOffset: Int,
    @SerializedName("requestCount")
    private val requestCount: Int,
    @SerializedName("followers")
    val followers: List<FollowersItem>?
) : BaseResponse()
