/*
 * Gson maps a JSON body onto this BaseResponse subclass, and only appTicket can be read from
 * outside the class.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

/**
 * Every parameter has a default, so keys that are missing from the JSON keep these values.
 */
data class AppTicketResponse(
        @SerializedName("openUserId")
        private val openUserId: String? = "",
        @SerializedName("appTicket")
        val appTicket: String? = "",
        @SerializedName("expires")
        private val expires: Long? = 0,
        @SerializedName("user")
        private val user: String? = ""
): BaseResponse()
