/*
 * Carries the usersig string from the response, which stays empty when absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class IMLoginResponse (
    @SerializedName("usersig")
    val usersig: String = ""
) : BaseResponse()
