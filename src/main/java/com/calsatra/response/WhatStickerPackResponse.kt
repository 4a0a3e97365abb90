/*
 * Describes a sticker pack parsed by Gson: its metadata, an active flag, an image count and its
 * list of WhatSticker entries.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

/**
 * Two Kotlin names differ from their JSON keys: editorUrl reads editorURL and isActive reads
 * active; every field except stickers is a var that can change after parsing, and missing keys
 * keep the defaults shown.
 */
data class WhatStickerPackResponse(
    @SerializedName("identifier") var identifier: String = "",
    @SerializedName("editorHash") var editorHash: String = "",
    @SerializedName("publisher") var publisher: String? = "",
    @SerializedName("name") var name: String? = "",
    @SerializedName("trayImageFile") var trayImageFile: String? = "",
    @SerializedName("editorURL") var editorUrl: String? = "",
    @SerializedName("url") var url: String? = "",
    @SerializedName("active") var isActive: Boolean = false,
    @SerializedName("owohImage") var owohImage: String? = "",
    @SerializedName("stickers") val stickers: List<WhatSticker> = emptyList(),
    @SerializedName("imgCount") var imgCount: Int = 0
) : BaseResponse()
