/*
 * Gson-read app configuration: update, icon and share settings plus the sticker update time, all
 * strings that default to empty when absent.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

/**
 * forceLogin defaults to true, so a reply missing that key leaves it true rather than false. Every
 * other field falls back to an empty string.
 */
data class SystemConfigResponse(
    @SerializedName("forceLogin") val forceLogin: Boolean = true,
    @SerializedName("androidUpdate") val androidUpdate: String = "",
    @SerializedName("appIconPath") val appIconPath: String = "",
    @SerializedName("shareTitle") val shareTitle: String = "",
    @SerializedName("shareImage") val shareImage: String = "",
    @SerializedName("shareUrl") val shareUrl: String = "",
    @SerializedName("stickerUpdateTime") val stickerUpdateTime: String = ""
) : BaseResponse() {
    override fun toString(): String {
        return "SystemConfigResponse(forceLogin=$forceLogin, androidUpdate=$androidUpdate, appIconPath=$appIconPath, shareTitle=$shareTitle, shareImage=$shareImage, shareUrl=$shareUrl, stickerUpdateTime=$stickerUpdateTime)"
    }
}
