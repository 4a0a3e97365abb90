/*
 * A Gson-mapped response whose data key fills a MatchShareData, or a freshly constructed one when
 * the key is absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.MatchShareData

data class GetMatchShareResponse(
    @SerializedName("data")
    val data: MatchShareData = MatchShareData()
) : BaseResponse()
