/*
 * Only the private debug object is parsed, so this class adds no public property of its own to
 * BaseResponse.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.VerifyCodeDebug

data class VerifyCodeResponse(
    @SerializedName("debug")
    private val debug: VerifyCodeDebug?
) : BaseResponse()
