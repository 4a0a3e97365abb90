package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.response.Product
import java.io.Serializable

/**
 * A topic (hashtag group). event is true when the topic belongs to an event, join when the
 * current user is a member; chatRoomId is its group chat, desc its description, hotProducts the
 * shop's products shown on it.
 */
data class HashTag(
    @SerializedName("id") var id: String = "",
    @SerializedName("hashtag") var hashtag: String = "",
    @SerializedName("coverImage") var coverImage: String = "",
    @SerializedName("memberCount") var memberCount: Int = 0,
    @SerializedName("event") var event: Boolean? = false,
    @SerializedName("join") var join: Boolean? = false,
    @SerializedName("chatRoomID", alternate = ["chatRoomId"]) var chatRoomId: String? = "",
    @SerializedName("desc") var desc: String? = "",
    @SerializedName("hotProducts") var hotProducts: List<Product>? = null
) : Serializable
