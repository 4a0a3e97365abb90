/*
 * Holds the petID string from a reply, null when the reply omits it.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class CreatePetResponse(
        @SerializedName(value = "petID")
        var petID: String? = null
) : BaseResponse()
