/*
 * Gson-mapped group announcement: a group id and its text, with type defaulting to "announce".
 */
package com.calsatra.owohim.business.chat.group

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GroupAnnounce (
        @SerializedName("type") val type: String = "announce",
        @SerializedName("groupId")val groupId: String,
        @SerializedName("content") val content: String):Serializable
