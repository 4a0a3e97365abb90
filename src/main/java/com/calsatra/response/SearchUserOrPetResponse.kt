/*
 * Gson-read search reply splitting matches into users and pets, both lists of FollowersItem and
 * empty rather than null when absent. Because pets is private, outside code reads it only through
 * toString; lastPostTime defaults to an empty string.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FollowersItem

data class SearchUserOrPetResponse(
    @SerializedName("users") var users: List<FollowersItem> = listOf(),
    @SerializedName("pets") private var pets: List<FollowersItem> = listOf(),
    @SerializedName("count") var count: Int = 0,
    @SerializedName("lastPostTime") val lastPostTime: String? = ""
) : BaseResponse() {

    override fun toString(): String {
        return "SearchUserOrPetResponse(users=$users, pets=$pets, count=$count, lastPostTime=$lastPostTime)"
    }

}
