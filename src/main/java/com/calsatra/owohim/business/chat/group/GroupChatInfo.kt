/*
 * Response body holding the group entries that Gson reads from the "groupInfo" key, defaulting to
 * an empty list.
 */
package com.calsatra.owohim.business.chat.group

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class GroupChatInfo(
        @SerializedName("groupInfo") val groupInfo: List<GroupInfo> = emptyList()
) : BaseResponse() {
    /** The entries, under the name the notice page reads. */
    val items: List<GroupInfo> get() = groupInfo

    /**
     * Equality and hash use only the entry list, so fields inherited from BaseResponse never
     * affect comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GroupChatInfo) return false

        if (groupInfo != other.groupInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return groupInfo.hashCode()
    }

    override fun toString(): String {
        return "GroupChatInfoBo(groupInfo=$groupInfo)"
    }

}
