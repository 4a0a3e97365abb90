/*
 * Carries a notification list reply parsed by Gson: the filter echoed back, the list items, and an
 * unread count that stays zero when the key is missing.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.NotificationListItem

data class NotiResponse(

        @SerializedName("filter")
        var filter: String? = null,

        @SerializedName("notificationList")
        var notificationList: MutableList<NotificationListItem>? = null,
        /**
         * Number of unread notification items
         * */
        @SerializedName("unreadCount")
        var unreadCount: Int = 0

) : BaseResponse()
