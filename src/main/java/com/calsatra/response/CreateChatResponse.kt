/*
 * Holds the NewMatchData read from the reply's data field, or null when that field is absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.NewMatchData

data class CreateChatResponse(
        @SerializedName(value = "data")
        var data: NewMatchData? = null
) : BaseResponse()
