/*
 * Wraps one Pet from the JSON reply; pet stays null if absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.Pet

data class PetResponse(

    @SerializedName("pet")
    var pet: Pet? = null

) : BaseResponse()
