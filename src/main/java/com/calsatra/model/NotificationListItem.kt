package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of a notification list: a notice (type post/follow/..., message, detail, image, route), its sender,
 * its read flag, and for a reminder the reminder's start and end. relatedId is the post, user or reminder it is about.
 */
data class NotificationListItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("itemId") val itemIdValue: String? = null,
    @SerializedName("type") var type: String = "",
    @SerializedName("filter") var filter: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("detail") var detail: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("route") var route: String? = null,
    @SerializedName("read") var read: Boolean = false,
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("relatedID", alternate = ["relatedId"]) var relatedId: String = "",
    @SerializedName("user") var user: Sender? = null,
    @SerializedName("expectedStartDate") var expectedStartDate: String? = null,
    @SerializedName("expectedEndDate") var expectedEndDate: String? = null
) : Serializable {
    /** The notice's id, as the list rows and the mark-read/delete calls name it. */
    val itemId: String get() = itemIdValue ?: id

    /** Who the notice comes from. */
    data class Sender(
        @SerializedName("userID") var userId: String? = null,
        @SerializedName("name") var name: String = "",
        @SerializedName("profilePicture") var profilePicture: String = ""
    ) : Serializable
}
