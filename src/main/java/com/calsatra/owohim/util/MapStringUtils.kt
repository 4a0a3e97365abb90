package com.calsatra.owohim.util

/**
 * The map-to-string names some callers use for [QueryStringUtil]'s "key=value&..." records (clear-chat times,
 * created and deleted groups, ...): the same format, read and written the same way.
 */
object MapStringUtils {

    fun getMapToString(map: Map<String, String>): String = QueryStringUtil.toQueryString(map)

    fun getStringToMap(str: String?): Map<String, String> = QueryStringUtil.parseQueryString(str)

    fun parseQueryString(str: String?): Map<String, String> = QueryStringUtil.parseQueryString(str)
}
