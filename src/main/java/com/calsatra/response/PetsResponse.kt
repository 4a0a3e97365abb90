/*
 * Holds a list of Pet entries with the reply's userID and cacheDate strings; every field stays
 * null when its JSON key is missing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.Pet

data class PetsResponse(
        @SerializedName("userID")
        var userID: String? = null,

        @SerializedName("pets")
        var pets: MutableList<Pet>? = null,

        @SerializedName("cacheDate")
        var cacheDate: String? = null

) : BaseResponse()
