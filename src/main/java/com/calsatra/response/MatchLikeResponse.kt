/*
 * Wraps an optional MatchLikeData from the data key, which is null when absent, alongside
 * BaseResponse's fields.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.MatchLikeData

data class MatchLikeResponse (
    @SerializedName("data")
    val data: MatchLikeData? = null
): BaseResponse()
