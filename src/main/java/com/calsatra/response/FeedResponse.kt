/*
 * Holds feed posts from a reply with UserAround and Event lists, a follow type, and two times kept
 * as unparsed strings. Each field is null when the reply omits it, and the user and event lists
 * are mutable, unlike posts, so holders can change them in place.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FeedItem
import com.calsatra.model.UserAround
import com.calsatra.ui.event.Event

data class FeedResponse(
        @SerializedName(value = "posts")
        var posts: List<FeedItem>? = null,
        @SerializedName(value = "lastPostTime")
        var lastPostTime: String? = null,
        @SerializedName(value = "stickerUpdateTime")
        var stickerUpdateTime: String? = null,
        @SerializedName(value = "userAround")
        var userAround: MutableList<UserAround>? = null,
        @SerializedName(value = "activityList")
        var activityList: MutableList<Event>? = null,
        @SerializedName(value = "followType")
        var followType: String? = null
) : BaseResponse()
