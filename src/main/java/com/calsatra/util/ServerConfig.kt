package com.calsatra.util

import com.calsatra.App
import com.calsatra.R

/**
 * Both values are read from string resources, unlike the fixed values below.
 */
fun getAppId() = App.instance.getString(R.string.mi_appid)
fun getAppKey() = App.instance.getString(R.string.mi_appkey)

/**
 * Fixed endpoint and id values returned as plain strings.
 */
fun getApiBaseUrl(): String {
    return "https://api.petsocial.example"
}
//wechatimage
fun getWechatImageUrl(): String {
    return "http://wechat-image.petsocial.example"
}
//activity-api
fun getActivityApiUrl(): String {
    return "http://activity-api.petsocial.example"
}

fun getStickerUrl(): String {
    return "https://stickers.petsocial.example"
}

fun getUtilApiUrl(): String {
    return "https://util-api.petsocial.example"
}

fun getImAppId(): String {
    return "YOUR_IM_APP_ID"
}

fun getMallUrl() = "https://mall.petsocial.example"

fun getWechatAppId() = "YOUR_WECHAT_APP_ID"

fun getBlankValue() = ""

fun getCrashAppId(): String {
    return "YOUR_CRASH_APP_ID"
}

/**
 * Returns a bare host name without a scheme, unlike the URL getters above.
 */
fun getShareHost(): String {
    return "share.petsocial.example"
}
