/*
 * Gson response wrapping a list of PetType entries on top of BaseResponse.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class PetTypeResponse(
    @SerializedName("list") val list:  List<PetType> = listOf()
):BaseResponse()
