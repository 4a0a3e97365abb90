/*
 * Carries the groups read from the JSON key "groupList" as GroupBo items, defaulting to an empty
 * list. Equality, hashing and text all delegate to that list, so both element order and each
 * GroupBo's full field comparison count.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class GroupListResponse(
    @SerializedName("groupList")
    val groupList: List<GroupBo> = ArrayList()
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupListResponse) return false

        if (groupList != other.groupList) return false

        return true
    }

    override fun hashCode(): Int {
        return groupList.hashCode()
    }

    override fun toString(): String {
        return "GroupListResponse(groupList=$groupList)"
    }
}
