package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reminder tag (the legacy reminder editor's tag grid).
 */
data class ReminderTag(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("image") val image: String = ""
) : Serializable
