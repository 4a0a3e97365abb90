/*
 * Turns a text that is exactly a "{{digits:digits}}" placeholder into a sticker icon url found in
 * CacheUtil.usableStickers. It returns an empty string when the text doesn't match, an id
 * overflows Int, or no url is found.
 */
package com.calsatra.ui.post

import com.blankj.utilcode.util.RegexUtils
import com.calsatra.util.CacheUtil

object PostTextResolver {
    /** Resolves a "{{stickerId:iconId}}" placeholder to the icon's gif url, falling back to its png url. */
    fun resolvePlaceholders(text: String): String {
        var url = ""

        if (text.length > 6 && RegexUtils.isMatch("\\{\\{\\d+:\\d+\\}\\}", text)) {
            // For example, "{{12:3}}" splits into "{{12" and "3}}", which gives stickerId 12 and
            // iconId 3.
            val ranges = text.split(":")
            val stickerId = ranges[0].removePrefix("{{").toIntOrNull() ?: return ""
            val iconId = ranges[1].removeSuffix("}}").toIntOrNull() ?: return ""

            // Ids are compared as strings after parsing, so "{{007:3}}" looks up sticker "7".
            CacheUtil.usableStickers.firstOrNull { it.id == "" + stickerId }?.run {
                icons?.firstOrNull { it.id == "" + iconId }?.run {
                    var resolved = gif

                    // A null or empty gif falls back to png, and if both are empty the url stays
                    // "".
                    if (resolved?.isNotEmpty() != true) resolved = png
                    if (resolved?.isNotEmpty() == true) url = resolved
                }
            }
        }

        return url
    }
}
