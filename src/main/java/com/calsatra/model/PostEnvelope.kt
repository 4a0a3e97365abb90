/*
 * Wraps a post with its type and id for JSON; outside code can read post but cannot replace it.
 */
package com.calsatra.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PostEnvelope(
    @SerializedName("type") private var type: String? = "",
    @SerializedName("id") private var id: String? = "",
    post: PostData? = PostData()
) : Serializable {
    /**
     * Declared in the body so its setter can be private; Gson still sets the field directly.
     */
    @SerializedName("post")
    var post: PostData? = post
        private set
}
