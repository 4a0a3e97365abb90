package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of a notification list.
 */
data class NotificationListItem(
    @SerializedName("id") val id: String = ""
) : Serializable
