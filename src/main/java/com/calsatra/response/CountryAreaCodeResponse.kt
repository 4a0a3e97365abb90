/*
 * Holds the country area code list from a reply and writes itself to the cache, keyed by the API
 * type's name.
 */
package com.calsatra.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.CountryAreaCode
import com.calsatra.util.ApiType
import com.calsatra.util.CacheUtil
import com.calsatra.util.TimeLimitFileBo

data class CountryAreaCodeResponse(
        @SerializedName(value = "countryAreaCodeList")
        var countryAreaCodeList: MutableList<CountryAreaCode>? = null

) : BaseResponse() {
    fun toJsonBody(): String {
        // Puts this object's JSON into the wrapper's objStr string, then serialises the wrapper,
        // so the result is JSON nested in JSON.
        return Gson().toJson(TimeLimitFileBo(objStr = Gson().toJson(this)))
    }

    fun saveToCache() {
        CacheUtil.saveCache(ApiType.API_COUNTRY_AREA_CODE.name, this.toJsonBody())
    }
}
