/*
 * Reads the JSON key post into the bo field as a PostEnvelope, null when missing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.PostEnvelope

data class PostWithArticleResponse(

    @SerializedName("post")
    var bo: PostEnvelope? = null

) : BaseResponse()
