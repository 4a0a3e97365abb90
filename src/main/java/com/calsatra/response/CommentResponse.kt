/*
 * Holds a comment and the IDs of its post, itself and its parent comment as Gson parses them; each
 * field the reply omits stays null.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.Comment

data class CommentResponse(
    @SerializedName(value = "postID")
    var postID: String? = null,
    @SerializedName(value = "commentID")
    var commentID: String? = null,
    @SerializedName(value = "parentCommentID")
    var parentCommentID: String? = null,
    @SerializedName(value = "comment")
    var comment: Comment? = null
) : BaseResponse()
