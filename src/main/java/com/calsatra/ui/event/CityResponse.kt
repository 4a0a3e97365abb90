/*
 * Holds a location record read by Gson from JSON: a user ID, a coordinate pair, and a district
 * with its parent district. Every field is nullable, so any key missing from the JSON stays null.
 * On top of BaseResponse, the class adds equals, hashCode and toString, each walking all seven
 * fields in the same order.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class CityResponse(
    @SerializedName("userID") val userId: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("long") val longitude: Double? = null,
    @SerializedName("districtID") val districtId: String? = null,
    @SerializedName("parentDistrictID") val parentDistrictId: String? = null,
    @SerializedName("districtName") val districtName: String? = null,
    @SerializedName("parentDistrictName") val parentDistrictName: String? = null
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityResponse) return false

        // Fields are compared one by one with null-aware equality, so a field that is null on both
        // sides still matches.
        if (userId != other.userId) return false
        if (lat != other.lat) return false
        if (longitude != other.longitude) return false
        if (districtId != other.districtId) return false
        if (parentDistrictId != other.parentDistrictId) return false
        if (districtName != other.districtName) return false
        if (parentDistrictName != other.parentDistrictName) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order using the 31 multiplier. Each null field adds
        // 0, so an all-null instance hashes to 0.
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (districtId?.hashCode() ?: 0)
        result = 31 * result + (parentDistrictId?.hashCode() ?: 0)
        result = 31 * result + (districtName?.hashCode() ?: 0)
        result = 31 * result + (parentDistrictName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CityResponse(userID=$userId, lat=$lat, long=$longitude, districtID=$districtId, parentDistrictID=$parentDistrictId, districtName=$districtName, parentDistrictName=$parentDistrictName)"
    }

}
