package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One user or pet in a people list (followers, following, likers, suggestions, search results).
 * type is "user" or "pet". Some screens read the same values under other names: userId, nickname,
 * followerType, followed, isFollowing and isMultiFollowed stand for id, name, type, isFollowed,
 * isFollowed and isMutualFollowing.
 */
data class FollowersItem(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("profilePicture") var profilePicture: String = "",
    @SerializedName("isFollowed") var isFollowed: Boolean = false,
    @SerializedName("isFollowedYou") var isFollowedYou: Boolean = false,
    @SerializedName("isMutualFollowing") var isMutualFollowing: Boolean = false,
    @SerializedName("relationshipCount") var relationshipCount: Int = 0,
    @SerializedName("relationship") var relationship: List<UserInfo2>? = null,
    @SerializedName("posts") var posts: List<PostData>? = null
) : Serializable {

    /** Set by the following list for its own rows. */
    var isFromFollowing: Boolean = false

    val isPet: Boolean get() = type == "pet"

    var userId: String
        get() = id
        set(value) { id = value }

    var nickname: String
        get() = name
        set(value) { name = value }

    var followerType: String
        get() = type
        set(value) { type = value }

    var followed: Boolean
        @JvmName("followedValue") get() = isFollowed
        @JvmName("setFollowedValue") set(value) { isFollowed = value }

    var isFollowing: Boolean
        get() = isFollowed
        set(value) { isFollowed = value }

    val isMultiFollowed: Boolean get() = isMutualFollowing
}
