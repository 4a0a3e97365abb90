/*
 * Carries one chat template's text; content is nullable and defaults to empty.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

data class MatchingChatTemplate(
    @SerializedName("content")
    val content: String? = ""
)
