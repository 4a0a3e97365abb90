/*
 * Maps the JSON posts array into bo as FeedItem entries, and lastPostTime defaults to an empty
 * string when absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FeedItem

data class PostsWithEventResponse(
    @SerializedName("posts")
    var bo: MutableList<FeedItem>? = null,

    @SerializedName("lastPostTime")
    var lastPostTime: String? = ""

) : BaseResponse()
