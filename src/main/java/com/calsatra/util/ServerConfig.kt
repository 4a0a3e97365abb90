package com.calsatra.util

import com.calsatra.App
import com.calsatra.R

object ServerConfig {

/**
 * Both values are read from string resources, unlike the fixed values below.
 */
val appId get() = App.instance.getString(R.string.mi_appid)
val appKey get() = App.instance.getString(R.string.mi_appkey)

/**
 * Each base URL can be pointed elsewhere (e.g. a local server) by the system property owoh.url.<name>.
 */
private fun url(name: String, default: String): String = System.getProperty("owoh.url.$name") ?: default

/**
 * Fixed endpoint and id values returned as plain strings.
 */
fun getApiBaseUrl(): String {
    return url("api", "https://api.petsocial.example")
}
//wechatimage
fun getWechatImageUrl(): String {
    return url("wechat", "http://wechat-image.petsocial.example")
}
//activity-api
fun getActivityApiUrl(): String {
    return url("activity", "http://activity-api.petsocial.example")
}

fun getStickerUrl(): String {
    return url("sticker", "https://stickers.petsocial.example")
}

fun getUtilApiUrl(): String {
    return url("util", "https://util-api.petsocial.example")
}

fun getImAppId(): String {
    return "0"
}

val mallUrl get() = "https://mall.petsocial.example"

fun getWechatAppId() = "YOUR_WECHAT_APP_ID"
@get:JvmName("wechatAppId") val wechatAppId get() = getWechatAppId()

val blankValue get() = ""

val crashAppId: String get() {
    return "YOUR_CRASH_APP_ID"
}

/**
 * Returns a bare host name without a scheme, unlike the URL getters above.
 */
val shareHost: String get() {
    return "share.petsocial.example"
}

/**
 * The host of the static files (e.g. the default group icon).
 */
val staticUrl get() = url("static", "http://203.0.113.10:3000").trimEnd('/')
}
