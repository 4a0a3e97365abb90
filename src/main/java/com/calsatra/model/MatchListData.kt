/*
 * Wraps a list of pet matches together with the card-viewing quota and can turn its timing and
 * count fields into a MatchLikeData.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

data class MatchListData(
    @SerializedName("canViewCard")
    val canViewCard: Boolean? = null,
    @SerializedName("countTime")
    val countTime: Float? = null,
    @SerializedName("matchList")
    val matchList: List<PetMatch>? = null,
    @SerializedName("viewCount")
    val viewCount: Int? = 0,
    @SerializedName("viewLimit")
    val viewLimit: Int? = 0
){
    /**
     * Copies only countTime and viewCount; every other field keeps its default, e.g. canViewCard
     * stays null.
     */
    fun toMatchLikeData() : MatchLikeData {
        return MatchLikeData().apply {
            countTime = this@MatchListData.countTime
            viewCount = this@MatchListData.viewCount
        }
    }

}
