/*
 * Describes one feed entry parsed from a reply, with checks that test its filter and display mode
 * against fixed strings.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class DynamicFeed(
    @SerializedName(value = "id")
    val id: String = "",
    @SerializedName(value = "filter")
    val filter: String = "",
    @SerializedName(value = "postDisplayMode")
    val postDisplayMode: String = "",
    @SerializedName(value = "orderBy")
    val orderBy: String = "",
    @SerializedName(value = "badgeID")
    val badgeID: Int = -1,
    @SerializedName(value = "title")
    var title: String = "",
    @SerializedName(value = "displayOrder")
    val displayOrder: String = "",
    @SerializedName(value = "suggestType")
    var suggestType : List<String>?=null,
) : BaseResponse() {
    /**
     * Matches are exact and case-sensitive, so "Nearby" gives false, and since filter holds one
     * value, at most one of the two checks is true.
     */
    fun isNearby() = this.filter == "nearby"
    fun isFollowOnly() = this.filter == "follow-only"

    fun isWaterfall() = this.postDisplayMode == "waterfall"

}
