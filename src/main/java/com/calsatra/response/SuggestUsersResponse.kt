/*
 * Gson-read list of suggested followers. requestCount, requestOffset and userID are parsed but
 * private, so outside toString only followers can be read. The two Ints default to 0 and followers
 * to null when absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FollowersItem

data class SuggestUsersResponse(
    @SerializedName("requestCount") private var requestCount: Int = 0,
    @SerializedName("followers") var followers: List<FollowersItem>? = null,
    @SerializedName("requestOffset") private var requestOffset: Int = 0,
    @SerializedName("userID") private var userId: String? = null
) : BaseResponse() {

    override fun toString(): String {
        return "SuggestUsersResponse(requestCount=$requestCount, followers=$followers, requestOffset=$requestOffset, userID=$userId)"
    }
}
