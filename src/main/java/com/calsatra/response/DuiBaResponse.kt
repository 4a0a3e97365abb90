/*
 * Holds the uid and url strings from a reply, each null when the reply omits it.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class DuiBaResponse(
    @SerializedName(value = "uid")
    var uid : String? = null,
    @SerializedName(value = "url")
    var url : String? = null
): BaseResponse()
