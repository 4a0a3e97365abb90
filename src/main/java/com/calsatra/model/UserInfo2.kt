package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A related user shown as a small avatar next to a people-list row, or the user a notice is
 * about; isFollowed: whether the signed-in user follows them.
 */
data class UserInfo2(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("profilePicture") val profilePicture: String = "",
    @SerializedName("isFollowed") val isFollowed: Boolean = false
) : Serializable
