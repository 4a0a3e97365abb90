package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A related user shown as a small avatar next to a people-list row.
 */
data class UserInfo2(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("profilePicture") val profilePicture: String = ""
) : Serializable
