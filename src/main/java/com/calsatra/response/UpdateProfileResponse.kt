/*
 * Gson-read profile update reply carrying a userID that is null when absent and can be changed
 * after parsing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class UpdateProfileResponse(
    @SerializedName("userID") var userId: String? = null
) : BaseResponse() {

    override fun toString(): String {
        return "UpdateProfileResponse(userID=$userId)"
    }
}
