/*
 * Gson-read search result that groups matches into separate users, posts, hashtags and events
 * lists, each null when its key is absent. lastPostTime comes alongside them, and count defaults
 * to 0 when missing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FeedItem
import com.calsatra.model.FollowersItem
import com.calsatra.model.HashTag
import com.calsatra.ui.event.Event

data class SearchResponse(
    @SerializedName("users") var users: List<FollowersItem>? = null,
    @SerializedName("posts") var posts: List<FeedItem>? = null,
    @SerializedName("hashtag") var hashtag: List<HashTag>? = null,
    @SerializedName("event") var event: List<Event>? = null,
    @SerializedName("lastPostTime") var lastPostTime: String? = null,
    @SerializedName("count") var count: Int = 0
) : BaseResponse() {
    override fun toString(): String {
        return "SearchResponse(users=$users, posts=$posts, hashtag=$hashtag, event=$event, lastPostTime=$lastPostTime, count=$count)"
    }

}
