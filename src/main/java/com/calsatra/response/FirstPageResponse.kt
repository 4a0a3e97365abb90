/*
 * Groups three FirstPageContent lists (banners, features, recommends) and a Product list from a
 * reply; each is a mutable list and stays null when the reply omits it.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class FirstPageResponse(
        @SerializedName(value = "banners")
        var banners: MutableList<FirstPageContent>? = null,
        @SerializedName(value = "features")
        var features: MutableList<FirstPageContent>? = null,
        @SerializedName(value = "recommends")
        var recommends: MutableList<FirstPageContent>? = null,
        @SerializedName(value = "hotProducts")
        var hotProducts: MutableList<Product>? = null
) : BaseResponse()
