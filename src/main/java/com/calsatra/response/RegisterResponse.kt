/*
 * Gson-read registration reply carrying the userID value, null when absent, which only toString
 * exposes.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class RegisterResponse(
    @SerializedName("userID") private var userId: String? = null
)   : BaseResponse() {

    override fun toString(): String {
        return "RegisterResponse(userID=$userId)"
    }
}
