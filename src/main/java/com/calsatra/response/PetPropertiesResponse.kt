package com.calsatra.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.ui.event.PetType
import com.calsatra.model.Variety
import com.calsatra.util.ApiType
import com.calsatra.util.CacheUtil
import com.calsatra.util.TimeLimitFileBo

data class PetPropertiesResponse(

        @SerializedName("varietyList")
        var varietyList: Map<String, List<Variety>> = mapOf(),

        @SerializedName("petTypeList")
        var petTypeList: Map<String, PetType> = mapOf(),

        @SerializedName("cacheDate")
        val cacheDate: String = ""

) : BaseResponse() {

    /** The pet types and varieties under the names the pet screens read. */
    val petTypes: Map<String, PetType> get() = petTypeList
    val varieties: Map<String, List<Variety>> get() = varietyList

    /**
     * JSON of this response wrapped for the local cache
     * */
    fun toCacheJson(): String {
        // The response is serialized first, then stored as an escaped string in the wrapper's objStr
        // field.
        val responseData = Gson().toJson(this)
        return Gson().toJson(TimeLimitFileBo(objStr = responseData))
    }

    fun cachePetProperties() {
        // The enum constant's name is the cache key, so renaming it orphans earlier entries.
        val cacheKey = ApiType.API_PET_PROPERTIES.name
        val responseJson = toCacheJson()
        CacheUtil.saveCache(cacheKey, responseJson)
    }
}
