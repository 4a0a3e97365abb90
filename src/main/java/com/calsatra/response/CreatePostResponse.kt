/*
 * Holds the postID string from a reply, null when the reply omits it.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class CreatePostResponse(
        @SerializedName(value = "postID")
        var postID: String? = null
) : BaseResponse()
