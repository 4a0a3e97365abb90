/*
 * Serializable user record of id, head and name, mutable and compared by value across all three
 * fields.
 */
package com.calsatra.owohim.business.chat.group

import java.io.Serializable

class UserInfo(
        var userId: String = "",
        var head: String = "",
        var userName: String? = "") : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserInfo) return false

        if (userId != other.userId) return false
        if (head != other.head) return false
        if (userName != other.userName) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold over the fields that equals compares; only userName can be
     * null, and a null name hashes as 0.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + head.hashCode()
        result = 31 * result + (userName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserInfoBo(userId=$userId, head=$head, userName=$userName)"
    }

}
