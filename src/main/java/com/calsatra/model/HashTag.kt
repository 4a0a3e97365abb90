package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A topic (hashtag group). event is true when the topic belongs to an event, join when the
 * current user is a member.
 */
data class HashTag(
    @SerializedName("id") var id: String = "",
    @SerializedName("hashtag") var hashtag: String = "",
    @SerializedName("coverImage") var coverImage: String = "",
    @SerializedName("memberCount") var memberCount: Int = 0,
    @SerializedName("event") var event: Boolean? = false,
    @SerializedName("join") var join: Boolean? = false,
    // the topic's group chat, its description and the goods shown on the topic page
    @SerializedName("chatRoomID", alternate = ["chatRoomId"]) var chatRoomId: String? = null,
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("hotProducts") var hotProducts: MutableList<com.calsatra.response.Product>? = null
) : Serializable
