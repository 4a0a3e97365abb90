/*
 * Holds the fields Gson maps from a JSON object with the keys id, path, shareId, title, desc,
 * image and postUrl. Every field is a mutable String that stays empty when its key is absent.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName

data class MatchMiniProgramData (
    @SerializedName("id")
    var id: String = "",

    @SerializedName("path")
    var path: String = "",

    @SerializedName("shareId")
    var shareId: String = "",

    @SerializedName("title")
    var title: String = "",

    @SerializedName("desc")
    var desc: String = "",

    @SerializedName("image")
    var image: String = "",

    @SerializedName("postUrl")
    var postUrl: String = "")
