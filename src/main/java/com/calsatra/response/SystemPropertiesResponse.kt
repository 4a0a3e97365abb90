/*
 * Gson-read system properties carrying the MatchingChatTemplate entries, an empty list rather than
 * null when the key is absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.MatchingChatTemplate

data class SystemPropertiesResponse(
    @SerializedName("matchingChatTemplate") var matchingChatTemplate: List<MatchingChatTemplate> = listOf()
) : BaseResponse() {
    override fun toString(): String {
        return "SystemPropertiesResponse(matchingChatTemplate=$matchingChatTemplate)"
    }
}
