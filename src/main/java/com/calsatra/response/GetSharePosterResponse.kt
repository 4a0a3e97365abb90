/*
 * A Gson-mapped response carrying one url string, empty when absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class GetSharePosterResponse(
    @SerializedName("url")
    val url: String = ""
) : BaseResponse()
