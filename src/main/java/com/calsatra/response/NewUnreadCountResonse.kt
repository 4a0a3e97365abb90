package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.MatchingNotificationPetData

/**
 * 回應 未讀訊息筆數JSON
 */
data class NewUnreadCountResponse(

    //系統日期
    @SerializedName("systemDate")
    val systemDate: String = "",

    //訊息未讀筆數合計
    @SerializedName("totalUnreadCount")
    val totalUnreadCount: Int = 0,

    //一般未讀筆數
    @SerializedName("generalUnreadCount")
    val generalUnreadCount: Int = 0,

    //官方未讀筆數
    @SerializedName("officialUnreadCount")
    val officialUnreadCount: Int = 0,

    //備忘未讀訊息筆數
    @SerializedName("reminderUnreadCount")
    val reminderUnreadCount: Int = 0,

    //私訊未讀訊息筆數
    @SerializedName("imUnreadCount")
    val imUnreadCount: Int = 0,

    //附近貼文未讀訊息筆數
    @SerializedName("nearbyPostUnreadCount")
    val nearbyPostUnreadCount: Int = 0,

    //訂閱貼文未讀訊息筆數
    @SerializedName("subscriptionUnreadCount")
    val subscriptionUnreadCount: Int = 0,

    //訂閱貼文最後發文時間
    @SerializedName("lastSubscriptionPostTime")
    val lastSubscriptionPostTime: String = "",

    //訂閱貼文最後發文內容
    @SerializedName("lastSubscriptionPostContent")
    val lastSubscriptionPostContent: String = "",

    // 媒合通知
    @SerializedName("matchingNotification")
    val matchingNotification: MutableList<MatchingNotificationPetData> =
        mutableListOf()

) : BaseResponse()
