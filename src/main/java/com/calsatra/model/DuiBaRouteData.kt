/*
 * Holds three values Gson fills from JSON; shareType stays null when absent, isShare defaults to
 * 0.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

data class DuiBaRouteData(
    @field:SerializedName("shareType") var shareType: Int? = null,
    @field:SerializedName("isShare") var isShare: Int = 0,
    @field:SerializedName("eId") var eId: String = ""
)
