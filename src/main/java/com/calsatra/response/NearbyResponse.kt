/*
 * Carries the userAround list of UserAround entries. The list is nullable and defaults to null
 * rather than empty.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.UserAround

data class NearbyResponse(
    @SerializedName("userAround")
    val userAround: MutableList<UserAround>? = null
) : BaseResponse()
