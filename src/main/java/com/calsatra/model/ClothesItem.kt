/*
 * Holds one clothes item read from JSON, its image kept as a plain String, and extends
 * BaseResponse.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class ClothesItem (
    @SerializedName ("image") var image : String = "",
    @SerializedName ("id") var id : String = "",
    @SerializedName ("productID") var productID : String = ""
) : BaseResponse()
