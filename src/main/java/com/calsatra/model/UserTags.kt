/*
 * Describes a user shown as a tag: an id, a name, a profile picture, a follower count, an
 * AchNickName, a ClothesItem and a level. The nested objects default to freshly constructed
 * instances rather than null. Equality and hashing compare all seven fields and rely on the nested
 * types' own equals and hashCode.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserTags(
        @SerializedName("id") val id: String = "",
        @SerializedName("name") val name: String? = "",
        @SerializedName("profilePicture") val profilePicture: String? = "",
        @SerializedName("followerCount") val followerCount: Int = 0,
        @SerializedName("achNickname") val achNickname: AchNickName = AchNickName(),
        @SerializedName("clothes") val clothes: ClothesItem = ClothesItem(),
        @SerializedName("level") val level: Int = 0
) : Serializable {
    /**
     * The labels profilePic and share stand for profilePicture and followerCount, so log output
     * does not show the property names.
     */
    override fun toString(): String {
        return "UserTags(id=$id, name=$name, profilePic=$profilePicture, share=$followerCount, achNickname=$achNickname, clothes=$clothes, level=$level)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserTags) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (profilePicture != other.profilePicture) return false
        if (followerCount != other.followerCount) return false
        if (achNickname != other.achNickname) return false
        if (clothes != other.clothes) return false
        if (level != other.level) return false
        return true
    }

    override fun hashCode(): Int {
        // name and profilePicture may be null and then add 0, while the integers followerCount and
        // level are added as they are.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (profilePicture?.hashCode() ?: 0)
        result = 31 * result + followerCount
        result = 31 * result + achNickname.hashCode()
        result = 31 * result + clothes.hashCode()
        result = 31 * result + level
        return result
    }
}
