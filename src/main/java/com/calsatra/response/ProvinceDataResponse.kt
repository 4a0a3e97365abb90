package com.calsatra.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.util.CacheUtil
import com.calsatra.util.TimeLimitFileBo

/**
 * 取得縣市與鄉鎮資料
 */
data class ProvinceDataResponse(

    /**
     *縣市與鄉鎮資訊
     */
    @SerializedName("districts")
    var districts: MutableList<CategoryNode>? = null

) : BaseResponse() {

    /**
     * JSON of this response wrapped for the local cache
     */
    fun toCacheJson(): String {
        // The response is nested as an escaped string in the objStr field of the cache wrapper.
        val responseData = Gson().toJson(this)
        return Gson().toJson(TimeLimitFileBo(objStr = responseData))
    }

    /**
     * The caller picks the cache key, and reading back needs that same key.
     */
    fun save(cacheKey: String) {
        val responseJson = toCacheJson()
        CacheUtil.saveCache(cacheKey, responseJson)
    }
}
