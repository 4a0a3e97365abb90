/*
 * Carries a group's member count, stored as a String, its members as FollowersItem entries, and an
 * optional HashTag that stays null when absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FollowersItem
import com.calsatra.model.HashTag

data class GroupFromNameResponse(
    @SerializedName("memberCount")
    val memberCount: String = "",
    @SerializedName("members")
    val members: MutableList<FollowersItem> = mutableListOf(),
    @SerializedName("hashtag")
    val hashtag: HashTag? = null
) : BaseResponse()
