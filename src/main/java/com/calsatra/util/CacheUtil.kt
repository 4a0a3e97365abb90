/*
 * Keeps per-language JSON snapshots of server data in the app's internal cache directory and reads
 * them back as typed models. When no cached payload exists, it falls back to JSON bundled under
 * the assets "api" folder. Every path is built from the cache directory or that assets folder, an
 * ApiType and the language suffix, so a write and a read only meet when both use the same type and
 * language. A cached file holds a TimeLimitFileBo whose objStr carries the payload. The typed
 * getters parse objStr on every call and never call isExpired, so a stale payload is still
 * returned.
 */
package com.calsatra.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsatra.AppProviders
import com.calsatra.model.CountryAreaCode
import com.calsatra.model.MatchingChatTemplate
import com.calsatra.model.StickerPack
import com.calsatra.response.CategoryNode
import com.calsatra.response.CountryAreaCodeResponse
import com.calsatra.response.PetPropertiesResponse
import com.calsatra.response.ProvinceDataResponse
import com.calsatra.response.StickerPackResponse
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import java.io.File

object CacheUtil {

/**
 * Ends with the separator so file names can be appended directly; it is computed once, when the
 * object is first used.
 */
private val cacheDir: String = PathUtils.getInternalAppCachePath() + File.separator

/**
 * With a non-blank payload, expiry needs the elapsed time to strictly exceed limitTime: saved at
 * 1,000 with a limit of 86,400,000 ms, it turns true only after the clock passes 86,401,000. A
 * present file with no payload, or blank text, returns false.
 */
fun isExpired(api: ApiType): Boolean {
    // The path here uses the string form of api, whereas loadCache builds it from the name.
    val isDisk = FileUtils.isFileExists(cacheDir + api + getLanguageSuffix())
    if (!isDisk) {
        return true
    } else {
        val cache = loadCache(api)
        return if (cache != null && !cache.objStr.isNullOrBlank()) {
            System.currentTimeMillis() - cache.saveTime > cache.limitTime
        } else {
            return false
        }
    }
}

/**
 * The content is written as-is, so it must be a serialised TimeLimitFileBo for loadCache to read
 * it back.
 */
fun saveCache(apiName: String, content: String) {
    FileUtils.delete(cacheDir + apiName + getLanguageSuffix())
    FileIOUtils.writeFileFromString(cacheDir + apiName + getLanguageSuffix(), content)
}

fun loadCache(apiName: ApiType): TimeLimitFileBo? {
    val file = FileUtils.getFileByPath(cacheDir + apiName.name + getLanguageSuffix())
    if (file != null) {
        val text = FileIOUtils.readFile2String(file)
        // A file that yields null or empty text is treated as no cache.
        if (text.isNullOrEmpty()) {
            return null
        }

        // Gson throws JsonSyntaxException on malformed text, so a corrupt file reaches the caller
        // as an exception rather than null.
        val boText = Gson().fromJson(text, TimeLimitFileBo::class.java)
        return boText
    } else {
        return null
    }
}

/**
 * These getters re-read and re-parse the file on each access; nothing is memoised.
 */
@get:JvmName("countryAreaCodes") val countryAreaCodes get() = getCountryAreaCodes()
@get:JvmName("usableStickers") val usableStickers get() = getUsableStickers()
fun getPetConfig() = petProperties

fun getCountryAreaCodes(): List<CountryAreaCode> {
    val cache = loadCache(ApiType.API_COUNTRY_AREA_CODE)
    return when {
        // Any non-blank cached payload wins regardless of its age.
        !cache?.objStr.isNullOrBlank() -> {
            Gson().fromJson(cache?.objStr, CountryAreaCodeResponse::class.java).countryAreaCodeList ?: listOf()
        }
        else -> {
            // no usable cache: fall back to the bundled asset
            val text = loadAssetJson(ApiType.API_COUNTRY_AREA_CODE)
            // A missing asset, or one of 66 characters or fewer, gives an empty list. A null list
            // inside a parsed response does too.
            if (!text.isNullOrEmpty() && text.length > 66) {
                Gson().fromJson(text, CountryAreaCodeResponse::class.java).countryAreaCodeList ?: listOf()
            } else {
                listOf()
            }
        }
    }
}

val petProperties: PetPropertiesResponse get() {
    val cache = loadCache(ApiType.API_PET_PROPERTIES)
    return when {
        !cache?.objStr.isNullOrBlank() -> {
            Gson().fromJson(cache?.objStr, PetPropertiesResponse::class.java)
        }
        else -> {
            val text = loadAssetJson(ApiType.API_PET_PROPERTIES)
            if (!text.isNullOrEmpty() && text.length > 66) {
                Gson().fromJson(text, PetPropertiesResponse::class.java)
            } else {
                // When neither source is usable, callers get a default-constructed response
                // instead of an empty list.
                PetPropertiesResponse()
            }
        }
    }
}

fun getDistricts(isChina: Boolean): List<CategoryNode> {
    // The two data sets are cached and bundled under separate types, so each has its own file.
    val apiType = if (isChina) ApiType.API_DISTRICT_CHINA else ApiType.API_DISTRICT_INTERNATIONAL
    val cache = loadCache(apiType)
    return when {
        !cache?.objStr.isNullOrBlank() -> {
            Gson().fromJson(cache?.objStr, ProvinceDataResponse::class.java).districts ?: listOf()
        }
        else -> {
            val text = loadAssetJson(apiType)
            if (!text.isNullOrEmpty() && text.length > 66) {
                Gson().fromJson(text, ProvinceDataResponse::class.java).districts ?: listOf()
            } else {
                listOf()
            }
        }
    }
}

val stickers: ArrayList<StickerPack> get() {
    val cache = loadCache(ApiType.API_STICKER)
    return when {
        !cache?.objStr.isNullOrBlank() -> {
            // A response without data becomes a new empty ArrayList.
            Gson().fromJson(cache?.objStr, StickerPackResponse::class.java).getData() ?: arrayListOf()
        }
        else -> {
            val text = loadAssetJson(ApiType.API_STICKER)
            if (!text.isNullOrEmpty() && text.length > 66) {
                Gson().fromJson(text, StickerPackResponse::class.java).getData() ?: arrayListOf()
            } else {
                arrayListOf()
            }
        }
    }
}

fun getUsableStickers(): ArrayList<StickerPack> {
    val result = stickers
    return when {
        result.isNotEmpty() -> {
            // Only packs whose isReplyComment equals 1 are kept. An empty sticker list
            // short-circuits to a fresh empty list.
            result.filter {
                it.isReplyComment == 1
            } as ArrayList<StickerPack>
        }
        else -> {
            arrayListOf()
        }
    }
}

fun saveMatchChatTemplates(data: List<MatchingChatTemplate>) {
    // The TypeToken supplies the generic List element type, which a plain class literal cannot
    // express for Gson.
    val json = Gson().toJson(data, object : TypeToken<List<MatchingChatTemplate>>() {}.type)
    // 24*60*60*1000 is 86,400,000 ms, so isExpired reports the templates stale once more than a
    // day has passed since the stored saveTime.
    val cache = TimeLimitFileBo(limitTime = 24 * 60 * 60 * 1000L, objStr = json)
    // Saved under the enum name, the same key loadCache reads.
    saveCache(ApiType.API_MATCH_CHAT_TEMPL.name, Gson().toJson(cache))
}

fun getMatchChatTemplates(): List<MatchingChatTemplate> {
    val cache = loadCache(ApiType.API_MATCH_CHAT_TEMPL)
    return when {
        !cache?.objStr.isNullOrBlank() -> {
            Gson().fromJson<List<MatchingChatTemplate>>(cache?.objStr, object : TypeToken<List<MatchingChatTemplate>>() {}.type)
        }
        else -> {
            val text = loadAssetJson(ApiType.API_MATCH_CHAT_TEMPL)
            if (!text.isNullOrEmpty() && text.length > 66) {
                Gson().fromJson<List<MatchingChatTemplate>>(text, object : TypeToken<List<MatchingChatTemplate>>() {}.type)
            } else {
                listOf()
            }
        }
    }
}

private fun loadAssetJson(apiType: ApiType): String? {
    // Resolves to api/<NAME><suffix>.json inside the app assets.
    return ResourceUtils.readAssets2String("api${File.separator}${apiType.name}${getLanguageSuffix()}.json")
}

// maps the language setting to the cache and asset file suffix
private fun getLanguageSuffix(): String {
    // Values other than 1, 2 or 3 share the suffix of 1. Changing the language points every read
    // and write at a different set of files, so data cached under one language is not seen under
    // another.
    return when (AppProviders.prefs.lang) {
        1 -> "_hk"
        2 -> "_cn"
        3 -> "_en"
        else -> "_hk"
    }
}
}
