package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.FeedItem

/**
 * post defaults to an empty FeedItem, not null.
 */
data class PostWithoutCommentResponse(

    @SerializedName("post")
    var post: FeedItem = FeedItem()

) : BaseResponse() {
    /** The post itself, under the name the legacy web page's view model reads it by. */
    val data get() = post.post
}
