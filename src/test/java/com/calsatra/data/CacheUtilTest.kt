/*
 * Each test resets AppProviders' prefs and resource provider, sets lang 3, empties the cache
 * directory and then reads through CacheUtil. Saved responses are looked up by API name and the
 * current lang, so changing lang switches to another file. With no file, the getters answer from
 * the bundled assets and isExpired reports true.
 */
package com.calsatra.data

import org.robolectric.RuntimeEnvironment
import com.calsatra.AppProviders
import com.calsatra.model.CountryAreaCode
import com.calsatra.response.CountryAreaCodeResponse
import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.ui.basenew.ResourceProvider
import com.calsatra.util.ApiType
import com.calsatra.util.CacheUtil
import com.calsatra.util.TimeLimitFileBo
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * CacheUtil's file cache: one file per API and language, expiry from saveTime/limitTime, and the
 * bundled assets/api files when nothing is cached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralvotro.arch.App::class)
class CacheUtilTest {

    @Before
    fun setUp() {
        AppProviders.prefs = PreferenceStore()
        AppProviders.resourceProvider = ResourceProvider.create(RuntimeEnvironment.getApplication())
        // The lang picks the cache file: a response saved in these tests is saved for lang 3
        // unless the test changes it first.
        AppProviders.prefs.lang = 3
        // the cache directory is fixed once per process: an earlier test (the splash's start) may have filled it
        java.io.File(CacheUtil::class.java.getDeclaredField("cacheDir").apply { isAccessible = true }.get(CacheUtil) as String).listFiles()?.forEach { it.delete() }
    }

    @Test
    fun withoutACacheTheBundledAssetsAnswerAndTheCacheCountsAsExpired() {
        assertTrue(CacheUtil.isExpired(ApiType.API_COUNTRY_AREA_CODE))
        // Nothing is cached, so this list comes from the bundled asset, whose first entry is "86".
        val codes = CacheUtil.getCountryAreaCodes()
        assertEquals("86", codes.first().areaCode)
        // The property and the getter give the same list.
        assertEquals(codes, CacheUtil.countryAreaCodes)
        assertEquals(listOf("Dog", "Cat"), CacheUtil.petProperties.petTypes.values.map { it.name })
        assertTrue(CacheUtil.getDistricts(true).first().children.isNotEmpty())
        assertTrue(CacheUtil.getMatchChatTemplates().isNotEmpty())
        // only packs usable in comment replies
        assertEquals(listOf("1"), CacheUtil.usableStickers.map { it.id })
    }

    @Test
    fun aSavedResponseWinsOverTheAssetUntilItsTimeIsUp() {
        // Just saved, so its saveTime is now and it has not expired.
        CountryAreaCodeResponse(mutableListOf(CountryAreaCode(id = "9", name = "Macau", areaCode = "853"))).saveToCache()
        assertFalse(CacheUtil.isExpired(ApiType.API_COUNTRY_AREA_CODE))
        // The saved Macau entry replaces the asset's list entirely.
        assertEquals(listOf("853"), CacheUtil.getCountryAreaCodes().map { it.areaCode })

        // a week-old entry (the default limit) has expired, but is still read until replaced
        val old = TimeLimitFileBo(saveTime = System.currentTimeMillis() - 604800000L - 1000,
            objStr = Gson().toJson(CountryAreaCodeResponse(mutableListOf(CountryAreaCode(areaCode = "853")))))
        // Writes the wrapper as it is, so the test can set saveTime one second past the limit.
        CacheUtil.saveCache(ApiType.API_COUNTRY_AREA_CODE.name, Gson().toJson(old))
        assertTrue(CacheUtil.isExpired(ApiType.API_COUNTRY_AREA_CODE))
        // Being expired does not stop the read: the old data is still returned.
        assertEquals(listOf("853"), CacheUtil.getCountryAreaCodes().map { it.areaCode })
    }

    @Test
    fun eachLanguageKeepsItsOwnCacheFile() {
        CountryAreaCodeResponse(mutableListOf(CountryAreaCode(areaCode = "853"))).saveToCache()
        AppProviders.prefs.lang = 2
        // No file exists for lang 2, so it counts as expired and the asset answers again.
        assertTrue(CacheUtil.isExpired(ApiType.API_COUNTRY_AREA_CODE))
        assertEquals("86", CacheUtil.getCountryAreaCodes().first().areaCode)
    }
}
