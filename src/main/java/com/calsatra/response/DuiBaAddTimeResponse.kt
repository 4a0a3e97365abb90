/*
 * Holds the single url string from a reply, null when the reply omits it.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class DuiBaAddTimeResponse(
    @SerializedName(value = "url")
    var url : String? = null
): BaseResponse()
