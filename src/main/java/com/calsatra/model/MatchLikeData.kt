/*
 * Describes one like or match result together with the viewing quota. Its properties are mutable
 * and nullable with defaults, so an instance can be built empty and filled in afterwards, as
 * MatchListData.toMatchLikeData does.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

data class  MatchLikeData(
    @SerializedName("canViewCard")
    var canViewCard: Boolean? = null,
    @SerializedName("countTime")
    var countTime: Float? = null,
    @SerializedName("viewCount")
    var viewCount: Int? = 0,
    @SerializedName("viewLimit")
    var viewLimit: Int? = 0,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("petId")
    var petId: String? = null,
    @SerializedName("profilePicture")
    var profilePicture: String? = null,
    @SerializedName("bothLike")
    var bothLike: Boolean? = false,
    @SerializedName("tcChatId")
    var tcChatId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("descImages")
    var descImages: MatchingImage? = null
)
