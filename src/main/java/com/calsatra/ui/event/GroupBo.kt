/*
 * Describes one group tied to an event: its picture, name, group ID and join count, mapped from
 * JSON by Gson. equals, hashCode and toString cover all six fields.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName

class GroupBo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("eventId")
    val eventId: String = "",
    @SerializedName("pic")
    val pic: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("groupId")
    val groupId: String = "",
    @SerializedName("joinUserCount")
    val joinUserCount: Int = 0
) {
    /**
     * Two groups are equal only when every field matches, including joinUserCount. The same group
     * with a changed count therefore compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupBo) return false

        if (id != other.id) return false
        if (eventId != other.eventId) return false
        if (pic != other.pic) return false
        if (name != other.name) return false
        if (groupId != other.groupId) return false
        if (joinUserCount != other.joinUserCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + pic.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + groupId.hashCode()
        // joinUserCount is added as its plain Int value in the last step.
        result = 31 * result + joinUserCount
        return result
    }

    override fun toString(): String {
        return "GroupBo(id=$id, eventId=$eventId, pic=$pic, name=$name, groupId=$groupId, joinUserCount=$joinUserCount)"
    }
}
