/*
 * Gson response holding a list of Event items and a count, on top of BaseResponse.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class MyEventListResponse(
    @SerializedName("list") var list: List<Event> = arrayListOf(),
    @SerializedName("count") var count: Int = 0
):BaseResponse()
