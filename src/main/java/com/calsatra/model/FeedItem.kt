/*
 * Models one feed entry that wraps a post or an ad and maps it to an integer layout code through
 * displayType. Equality and hashing depend on id alone, so entries with the same id count as one
 * item in sets and maps.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.ui.event.Event
import java.io.Serializable

data class FeedItem(
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("post")
    var post: PostData = PostData(),
    @SerializedName("adv")
    val adv: Ad = Ad()
) : BaseResponse(), Serializable {
    /**
     * Types "advertisement", "article" and "around" give 11, 14 and 15; any other type, null
     * included, falls through to counting post images.
     */
    val displayType : Int get() {
        return when (type) {
            "advertisement" -> 11

            "article"-> 14

            "around" -> 15

            else -> {
                when (post.images?.size ?: 0) {
                    0 -> 9999
                    1 -> {
                        // Size 1 means images is non-null here; one video gives 10, any other
                        // single image 1, and five images give 4.
                        if (post.images!![0].mediaType=="video") {
                            10
                        }
                        else {
                            1
                        }
                    }
                    2 -> 2
                    3 -> 3
                    else -> 4
                }
            }
        }
    }
    val comments : MutableList<UserAround> = arrayListOf()
    val events: MutableList<Event> = arrayListOf()

    /**
     * A null id hashes to 0, matching equals, where two null ids compare equal.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + id.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is FeedItem && other.id == this.id
    }

    override fun toString(): String {
        return "{id:${post?.id},content:${post?.content}}"
    }
}
