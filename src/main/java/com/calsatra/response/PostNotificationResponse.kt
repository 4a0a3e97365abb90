package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData

/**
 * post defaults to an empty Post, not null.
 */
data class PostNotificationResponse(

    @SerializedName("post")
    var post: Post = Post()

) : BaseResponse() {
    /** The reply's post item; the notification view opens the post it holds under "detail". */
    data class Post(@SerializedName("detail") val detail: PostData? = null)
}
