package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.PostData

/**
 * post defaults to an empty Post, not null.
 */
data class PostNotificationResponse(

    @SerializedName("post")
    var post: PostData = PostData()

) : BaseResponse()
