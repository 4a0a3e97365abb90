/*
 * Holds the sticker packs sent by the server and stores them as a cache entry that expires after
 * one day.
 */
package com.calsatra.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.StickerPack
import com.calsatra.util.ApiType
import com.calsatra.util.CacheUtil
import com.calsatra.util.TimeLimitFileBo
import com.calsatra.AppProviders
import java.util.concurrent.TimeUnit

data class StickerPackResponse(
    @SerializedName("data") private var data: ArrayList<StickerPack>? = null,
    @SerializedName("cacheDate") private var cacheDate: String? = null
) : BaseResponse() {

    fun getData(): ArrayList<StickerPack>? {
        return if (data != null) data else null
    }

    /**
     * Serializes this response to JSON, then wraps that string in TimeLimitFileBo with a limit of
     * 86,400,000 ms, which is one day. It then serializes the wrapper, so the cache holds JSON
     * nested inside JSON.
     */
    fun toCacheString(): String {
        val responseString = Gson().toJson(this)
        return Gson().toJson(TimeLimitFileBo(limitTime = TimeUnit.DAYS.toMillis(1), objStr = responseString))
    }

    /**
     * Copies stickerUpdateTimeApi into stickerUpdateTimeOld before writing the cache under the
     * API_STICKER name, so the two stored times match after a save.
     */
    fun saveToCache() {
        //更新貼圖更新時間
        AppProviders.getPrefs().systemConfig =
            AppProviders.getPrefs().systemConfig.copy(
                stickerUpdateTimeOld = AppProviders.getPrefs().systemConfig.stickerUpdateTimeApi
            )

        //存表情包
        CacheUtil.saveCache(ApiType.API_STICKER.name, this.toCacheString())
    }



}
