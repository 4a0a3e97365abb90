/*
 * A Gson-mapped response whose data key fills a MiniProgramShareData, or a fresh default instance
 * when the key is absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.MiniProgramShareData

data class GetMiniProgramShareResponse(
    @SerializedName("data")
    val data: MiniProgramShareData = MiniProgramShareData()
) : BaseResponse()
