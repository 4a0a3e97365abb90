/*
 * Carries the hot and full district lists that Gson parses from a reply, both absent by default.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.DistrictData

data class CheckDistrictResponse(
    @SerializedName(value = "hotDistricts")
    val hotDistricts: List<DistrictData>? = null,
    @SerializedName(value = "districts")
    val districts: List<DistrictData>? = null
) : BaseResponse() {
    // the city chooser's names for the two lists
    val hotCities: List<DistrictData>? get() = hotDistricts
    /**
     * Unlike hotCities, reading cities throws NullPointerException when the reply had no districts
     * list.
     */
    val cities: List<DistrictData> get() = districts ?: throw NullPointerException()
}
