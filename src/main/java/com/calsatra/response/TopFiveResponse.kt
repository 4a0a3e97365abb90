/*
 * Gson-read reply holding a list of PetMatch entries under the "data" key, null when absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.PetMatch

data class TopFiveResponse(
    @SerializedName("data") var data: List<PetMatch>? = null
) : BaseResponse() {

    override fun toString(): String {
        return "TopFiveResponse(data=$data)"
    }
}
