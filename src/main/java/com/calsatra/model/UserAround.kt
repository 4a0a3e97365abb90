/*
 * Describes a nearby user parsed by Gson, with every field nullable, including nested
 * relationships, achievement nickname and posts. Equality, hashing and toString are written by
 * hand over all sixteen properties, so instances compare by content rather than by identity.
 * formattedLastOnlineTime derives display text from the raw lastOnlineTime string.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.util.DateUtils

class UserAround(
        @SerializedName("id")
        val userId: String? = "",
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("type")
        val type: String? = "",
        @SerializedName("profilePicture")
        val profilePicture: String? = "",
        @SerializedName("followerCount")
        val followerCount: Int? = 0,
        @SerializedName("postCount")
        val postCount: Int? = 0,
        @SerializedName("isFollowed")
        val isFollowed: Boolean? = false,
        @SerializedName("isFollowedYou")
        val isFollowedYou: Boolean? = false,
        @SerializedName("isMutualFollowing")
        val isMutualFollowing: Boolean? = false,
        @SerializedName("relationshipCount")
        val relationshipCount: Int? = 0,
        @SerializedName("isCache")
        val cached: String? = "",
        @SerializedName("distance")
        val distance: String? = "",
        @SerializedName("lastOnlineTime")
        val lastOnlineTime: String? = "",
        @SerializedName("relationship")
        val relationship: List<UserInfo2>? = null,
        @SerializedName("achNickname")
        val achNickname: AchNickName? = null,
        @SerializedName("posts")
        val posts: List<PostData>? = null
    
) {
    /**
     * The value is not stored, so DateUtils.formatRelativeTime runs again on every read of
     * lastOnlineTime.
     */
    val formattedLastOnlineTime: String
        get() = DateUtils.formatRelativeTime(lastOnlineTime)

    /**
     * Two instances are equal only when all sixteen properties match. The nested lists and
     * achNickname use their own equals, and == on the nullable fields treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAround) return false

        return userId == other.userId &&
                name == other.name &&
                type == other.type &&
                profilePicture == other.profilePicture &&
                followerCount == other.followerCount &&
                postCount == other.postCount &&
                isFollowed == other.isFollowed &&
                isFollowedYou == other.isFollowedYou &&
                isMutualFollowing == other.isMutualFollowing &&
                relationshipCount == other.relationshipCount &&
                cached == other.cached &&
                distance == other.distance &&
                lastOnlineTime == other.lastOnlineTime &&
                relationship == other.relationship &&
                achNickname == other.achNickname &&
                posts == other.posts
    }

    /**
     * Combines the same sixteen properties as equals with the multiplier 31, so equal objects hash
     * alike. A null field adds 0, and userId uses Kotlin's nullable hashCode, which also gives 0
     * for null. Example: a null userId gives 0, then a name of "a" gives 31 * 0 + 97 = 97 before
     * type is folded in.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (profilePicture?.hashCode() ?: 0)
        result = 31 * result + (followerCount?.hashCode() ?: 0)
        result = 31 * result + (postCount?.hashCode() ?: 0)
        result = 31 * result + (isFollowed?.hashCode() ?: 0)
        result = 31 * result + (isFollowedYou?.hashCode() ?: 0)
        result = 31 * result + (isMutualFollowing?.hashCode() ?: 0)
        result = 31 * result + (relationshipCount?.hashCode() ?: 0)
        result = 31 * result + (cached?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (lastOnlineTime?.hashCode() ?: 0)
        result = 31 * result + (relationship?.hashCode() ?: 0)
        result = 31 * result + (achNickname?.hashCode() ?: 0)
        result = 31 * result + (posts?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels follow the JSON keys rather than the property names, so userId prints as id and
     * cached as isCache.
     */
    override fun toString(): String {
        return "UserAround(id=$userId, name=$name, type=$type, profilePicture=$profilePicture, followerCount=$followerCount, postCount=$postCount, isFollowed=$isFollowed, isFollowedYou=$isFollowedYou, isMutualFollowing=$isMutualFollowing, relationshipCount=$relationshipCount, isCache=$cached, distance=$distance, lastOnlineTime=$lastOnlineTime, relationship=$relationship, achNickname=$achNickname, posts=$posts)"
    }
}
