/*
 * Wraps a list of comments read from JSON together with a lastPostTime that may be null.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class CommentList(
    @SerializedName("comments") var comments: List<Comment> = emptyList(),
    @SerializedName("lastPostTime") val lastPostTime: String? = ""
) : BaseResponse()
