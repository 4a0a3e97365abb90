/*
 * A Gson-mapped response holding a single miniProgram flag, false when the key is absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class GetActCanShareMiniProgramResponse(
    @SerializedName("miniProgram")
    val miniProgram: Boolean = false
) : BaseResponse()
