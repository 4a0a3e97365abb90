/*
 * Wraps an optional MatchListData from the data key, which is null when absent, alongside
 * BaseResponse's fields.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.MatchListData

data class MatchListResponse (
    @SerializedName("data")
    val data: MatchListData? = null
): BaseResponse()
