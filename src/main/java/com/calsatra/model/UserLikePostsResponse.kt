/*
 * Carries a page of liked feed items with a lastPostTime value and flattens the items into
 * PostData. Equality and hashing use both fields.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse

class UserLikePostsResponse(
        @SerializedName("lastPostTime")
        val lastPostTime: String = "",
        @SerializedName("posts")
        val posts: List<FeedItem> = emptyList()
) : BaseResponse() {
    /**
     * Keeps only posts whose image list is non-null and non-empty, first copying the item's type
     * onto its post, which changes the PostData held in posts too. Example: images null, empty and
     * one picture yield a one-element list.
     */
    fun getPostsWithComments(): List<PostData> {
        val list = mutableListOf<PostData>()
        posts.forEach { data: FeedItem ->
            data.post.images?.let {
                if (it.isNotEmpty()) {
                    data.post.type = data.type
                    list.add(data.post)
                }
            }
        }
        return list
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never counts as equal.
        if (javaClass != other?.javaClass) return false

        other as UserLikePostsResponse

        if (lastPostTime != other.lastPostTime) return false
        if (posts != other.posts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastPostTime.hashCode()
        result = 31 * result + posts.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserLikePostsResponse(lastPostTime=$lastPostTime, posts=$posts)"
    }

}
