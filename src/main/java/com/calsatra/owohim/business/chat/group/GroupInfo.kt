/*
 * Gson-mapped group entry holding a group id, a user id, content and a Long timestamp, compared
 * and hashed by value so two parsed copies of the same entry are equal.
 */
package com.calsatra.owohim.business.chat.group

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GroupInfo(
        @SerializedName("group_id") val groupId: String? = null,
        @SerializedName("user_id") val userId: Int?=0,
        @SerializedName("content") val content: String? = null,
        @SerializedName("timestamp") val timestamp: Long = 0) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GroupInfo) return false

        if (groupId != other.groupId) return false
        if (userId != other.userId) return false
        if (content != other.content) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Folds the four fields with multiplier 31 and counts a null field as 0, so objects that are
     * equal under equals always share a hash.
     */
    override fun hashCode(): Int {
        var result = groupId?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GroupInfoBo(group_id=$groupId, user_id=$userId, content=$content, timestamp=$timestamp)"
    }

}
