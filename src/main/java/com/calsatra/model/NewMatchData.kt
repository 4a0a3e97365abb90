/*
 * Describes a new match: whether both sides like each other, the pet's id, name and picture, an
 * optional chat id, distance, date and description image. Only id lacks a default, so callers must
 * always pass it.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

data class NewMatchData(
    @SerializedName("bothLike")
    val bothLike: Boolean = false,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("petId")
    val petId: String? = "",
    @SerializedName("profilePicture")
    val profilePicture: String = "",
    @SerializedName("tcChatId")
    val tcChatId: String? = null,
    @SerializedName("distance")
    val distance: Float? = 0.toFloat(),
    @SerializedName("matchingDate")
    val matchingDate: String = "",
    @SerializedName("descImage")
    val descImage: MatchingImage? = null
)
