/*
 * Serializable Gson model of a user who joined an event, with identity tied to id alone.
 */
package com.calsatra.ui.event

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JoinEventUserBo(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("uid") var uid: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("profilePicture") var profilePicture: String = ""
) : Serializable {
    /**
     * Only id is compared, so two users with id 5 but different names are equal and collapse to
     * one entry in a set; hashCode returns id to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is JoinEventUserBo && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    companion object

}
