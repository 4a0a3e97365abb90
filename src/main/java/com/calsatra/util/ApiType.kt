/*
 * Enumerates six API categories: districts, area codes, pet properties, stickers and chat
 * templates.
 */
package com.calsatra.util

enum class ApiType {
    API_DISTRICT_CHINA,
    API_DISTRICT_INTERNATIONAL,
    API_COUNTRY_AREA_CODE,
    API_PET_PROPERTIES,
    API_STICKER,
    API_MATCH_CHAT_TEMPL
}
