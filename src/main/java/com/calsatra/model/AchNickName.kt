/*
 * Holds an id, name and description from JSON, plus the status and msg inherited from
 * BaseResponse.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class AchNickName(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("desc")
    val desc: String = ""
) : BaseResponse()
