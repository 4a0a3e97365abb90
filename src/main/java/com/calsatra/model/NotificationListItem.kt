package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of a notification list: the notice (its type, text, picture and route), whether it was
 * read, what it is about (relatedId: a post, a reminder ...) and who caused it. Reminder notices
 * carry the reminder's start and end.
 */
data class NotificationListItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("itemId") val itemId: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("detail") val detail: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("route") val route: String = "",
    @SerializedName("read") var read: Boolean = false,
    @SerializedName("createdDate") val createdDate: String = "",
    @SerializedName("relatedId", alternate = ["relatedID"]) val relatedId: String = "",
    @SerializedName("user") val user: UserInfo2? = null,
    @SerializedName("expectedStartDate") val expectedStartDate: String? = null,
    @SerializedName("expectedEndDate") val expectedEndDate: String? = null
) : Serializable
