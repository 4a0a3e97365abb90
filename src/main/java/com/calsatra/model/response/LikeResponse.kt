package com.calsatra.model.response

import com.calsatra.api.BaseResponse
import com.google.gson.annotations.SerializedName

/** A like reply that carries the post's like count in data. */
class LikeResponse(
    @SerializedName("data") val data: Int? = null
) : BaseResponse()
