/*
 * A Gson-parsed splash reply that carries a countdown number and the list of advert entries, built
 * on BaseResponse.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.ralvotro.arch.binding.TextSerializable

data class SplashAdvertResponse(
    @SerializedName("countdown")
    val countdown: Int = 0,
    @SerializedName("advertisement")
    val advertisement: List<AdvertIseMentData> = emptyList()
) : BaseResponse(), TextSerializable
