/*
 * Wraps one GroupsUnread object read from the groups key, defaulting to a newly constructed
 * GroupsUnread.
 */
package com.calsatra.response

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.model.GroupsUnread

data class IMGroupUnreadResponse(
    @SerializedName("groups")
    val groups: GroupsUnread = GroupsUnread()
) : BaseResponse()
