/*
 * Gson-mapped server response describing a shared activity: its aid, title, image and share URL,
 * each defaulting to an empty string.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

data class ActivityShareResponse(
        @SerializedName("aid")
        val aid: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("image")
        val image: String = "",
        @SerializedName("shareUrl")
        val shareUrl: String = ""
) : BaseResponse()
