package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A topic tag of an event (Event.topicArr): its id and its display name.
 */
data class Topic(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String = ""
) : Serializable
