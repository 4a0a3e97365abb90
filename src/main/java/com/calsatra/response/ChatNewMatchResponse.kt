/*
 * Gson reads the JSON data array into data, which stays null when the key is missing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.NewMatchData

data class ChatNewMatchResponse(
    @SerializedName("data")
    val data: List<NewMatchData>?
) : BaseResponse()
