/*
 * Describes one country's dialing code read from JSON, with the phone-number length range it
 * allows.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

/**
 * minPhoneLength and maxPhoneLength both fall back to 0 when their keys are absent.
 */
data class CountryAreaCode(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("minPhoneLength") var minPhoneLength: Int = 0,
    @SerializedName("maxPhoneLength") var maxPhoneLength: Int = 0,
    @SerializedName("areaCode") var areaCode: String = "",
    @SerializedName("displayOrder") var displayOrder: Int = 0
) : BaseResponse()
