/*
 * Carries share data parsed by Gson: a post id, a share URL, an integer share value, a title, an
 * image, a post image and post content.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

/**
 * Only postImage and postContent are var, so callers can overwrite them after parsing; the other
 * fields are read-only.
 */
data class GetShareResponse(

    @SerializedName("postID")
    val postID: String = "",

    @SerializedName("shareUrl")
    val shareUrl: String = "",

    @SerializedName("share")
    val share: Int = 0,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("image")
    val image: String = "",

    @SerializedName("postImage")
    var postImage: String = "",

    @SerializedName("postContent")
    var postContent: String = ""

) : BaseResponse()
