/*
 * Carries a user id, a name, the countUser and countAct numbers and an actList of ActListModel
 * entries, alongside the fields inherited from BaseResponse.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.ActListModel

/**
 * Every property is nullable, so readers must handle null even though each one defaults to empty
 * or zero.
 */
data class ActivityListResponse(
    @SerializedName("userId") val userId: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("countUser") val countUser: Int? = 0,
    @SerializedName("countAct") val countAct: Int? = 0,
    @SerializedName("actList") val actList: List<ActListModel>? = emptyList()
) : BaseResponse()
