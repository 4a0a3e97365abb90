/*
 * Holds root and URL strings for sharing matches and posts, each keyed in JSON by its snake_case
 * field name.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

data class MiniProgramShareData(
    @SerializedName("match_root")
    val match_root: String = "",
    @SerializedName("post_root")
    val post_root: String = "",
    @SerializedName("match_url")
    val match_url: String = "",
    @SerializedName("post_url")
    val post_url: String = ""
)
