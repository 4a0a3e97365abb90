/*
 * Holds a named place with its address and coordinates; no field has a default, so building one in
 * code requires all four.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class NearbyPlace(
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    var address: String,
    @SerializedName("latitude")
    var latitude: Double,
    @SerializedName("longitude")
    var longitude: Double
) : BaseResponse() {
}
