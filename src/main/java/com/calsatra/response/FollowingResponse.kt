/*
 * Gson maps the JSON keys to these fields, with userID going to userId; since every parameter has
 * a default, keys absent from the JSON keep null or zero.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FollowersItem

data class FollowingResponse(
    @SerializedName("userID")
    var userId: String? = null,
    @SerializedName("followingCount")
    var followingCount: Int = 0,
    @SerializedName("requestOffset")
    var requestOffset: Int = 0,
    @SerializedName("requestCount")
    var requestCount: Int = 0,
    @SerializedName("followers")
    var followers: List<FollowersItem>? = null
) : BaseResponse()
