/*
 * Holds the content and targets for one share action: its link, title, images, post text, and the
 * WeChat mini program roots, paths and id. Gson fills the fields through their SerializedName
 * keys, and Serializable lets the whole object travel through Java serialization. As a data class,
 * its equality and hashing cover every constructor field.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor on the JVM. Gson
 * can build the object with it, and keys missing from the JSON keep their defaults. The var fields
 * can still be changed after parsing.
 */
data class ShareCommonData(
    @SerializedName("id") val id: String = "",
    @SerializedName("shareUrl") val shareUrl: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("image") var image: String = "",
    @SerializedName("appLogo") val appLogo: String = "",
    @SerializedName("compressImagePath") var compressImagePath: String = "",
    @SerializedName("postContent") var postContent: String = "",
    @SerializedName("shareType") var shareType: Int = 0, //分享类型
    @SerializedName("weChat_miniProgram_match_root") var weChat_miniProgram_match_root: String = "",//微信小程序 配对跟目录
    @SerializedName("weChat_miniProgram_match_url") var weChat_miniProgram_match_url: String = "",//微信小程序 配对路径
    @SerializedName("weChat_miniProgram_post_root") var weChat_miniProgram_post_root: String = "",//微信小程序 帖子跟目录
    @SerializedName("weChat_miniProgram_post_url") var weChat_miniProgram_post_url: String = "",//微信小程序 帖子路径
    @SerializedName("weChat_miniProgram_id") var weChat_miniProgram_id: String = "",//微信小程序 ID
    @SerializedName("isShareMiniProgram") val isShareMiniProgram: Boolean = false,//是否分享微信小程序
    @SerializedName("weChat_miniProgram_event_root") var weChat_miniProgram_event_root: String = "",//分享微信小程序根目录
    @SerializedName("weChat_miniProgram_event_url") val weChat_miniProgram_event_url: String = "",//分享微信小程序路径
    @SerializedName("shareNeedCallApiType") val shareNeedCallApiType: Int = 0,//是否需要在分享时调用接口
    @SerializedName("shareNeedCallApiStr") val shareNeedCallApiStr: String = "",//若是需要调用接口，这里是API需要的参数
) : Serializable
