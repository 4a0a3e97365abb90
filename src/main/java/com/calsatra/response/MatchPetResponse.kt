/*
 * Wraps an optional PetMatch from the data key, which is null when absent, alongside
 * BaseResponse's fields.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.PetMatch

data class MatchPetResponse (
    @SerializedName("data")
    val data: PetMatch? = null
): BaseResponse()
