/*
 * Serializable Gson model of a hashtag entry whose ids are all strings, with tid and topicId
 * defaulting to "0".
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HashtagData(
    @SerializedName("id") var id: String = "",
    @SerializedName("actId") var actId: String = "",
    @SerializedName("tid") var tid: String = "0",
    @SerializedName("topicName") var topicName: String = "",
    @SerializedName("topicId") var topicId: String = "0",
) : Serializable{

    /**
     * Built on each read: a topicName of cats gives #cats, and an empty name gives a bare #.
     */
    val topicTag: String get() = "#$topicName"

}
