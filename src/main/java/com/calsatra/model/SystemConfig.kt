/*
 * Holds the values returned by the system config query as a Gson-mapped data class. Every
 * constructor parameter has a default, so a key missing from the JSON keeps that default. It can
 * be written back as text through TextSerializable or passed around as a Java Serializable.
 */
package com.calsatra.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ralvotro.arch.binding.TextSerializable
import java.io.Serializable

/**
 *  对应system/config查询到的内容
 */
data class SystemConfig(
    //强制登录
    @SerializedName("forceLogin")
    var forceLogin: Boolean = true,

    //APP版本
    @SerializedName("androidUpdate")
    var androidUpdate: String? = "",

    //APP图标地址
    @SerializedName("appIconPath")
    var appIconPath: String = "",

    //网页分享标题
    @SerializedName("shareTitle")
    var shareTitle: String = "",

    //网页分享图标
    @SerializedName("shareImage")
    var shareImage: String = "",

    //网页分享链接
    @SerializedName("shareUrl")
    var shareUrl: String = "",

    //保存贴纸包信息
    @SerializedName("stickerUpdateTimeOld")
    var stickerUpdateTimeOld: String = "",

    //贴纸包更新时间
    @SerializedName("stickerUpdateTime")
    var stickerUpdateTimeApi: String = ""
) : TextSerializable, Serializable {
    override fun toJson(): String = Gson().toJson(this)

    /**
     * Replaces the data-class toString with an explicit listing of all eight properties under the
     * label shown.
     */
    override fun toString(): String {
        return "SystemConfigInfo(forceLogin=$forceLogin, androidUpdate=$androidUpdate, appIconPath=$appIconPath, shareTitle=$shareTitle, shareImage=$shareImage, shareUrl=$shareUrl, stickerUpdateTimeOld=$stickerUpdateTimeOld, stickerUpdateTimeApi=$stickerUpdateTimeApi)"
    }

    /** The china-region update address (the legacy settings screen's name for androidUpdate). */
    fun updateUrl(): String? = androidUpdate
}
