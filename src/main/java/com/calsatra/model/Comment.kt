/*
 * Models a comment with its author fields, like data and nested replies as Gson reads them. The
 * like count and liked state it reports come from LikeManager, not from the parsed like and
 * isLiked fields.
 */
package com.calsatra.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.calsatra.api.BaseResponse
import com.calsatra.util.CountFormatter
import com.calsatra.util.cache.LikeManager

data class Comment(
    @SerializedName("achNickname") var achNickname: AchNickName = AchNickName(),
    @SerializedName("id") var id: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("created_date") var createdDate: String = "",
    @SerializedName("like") var like: Int = 0,
    @SerializedName("name") var name: String? = "",
    @SerializedName("profilePic") var profilePic: String? = "",
    @SerializedName("userID") var userId: String? = "",
    @SerializedName("isLiked") var isLiked: Boolean = false,
    @SerializedName("totalComment") var totalComment: Int = 0,
    @SerializedName("comments") var comments: List<Comment> = ArrayList()


) : BaseResponse() {
    /**
     * Declared in the body, so isDeleted, rootPostId and subComments are left out of the data
     * class's equals, hashCode, copy and componentN; Gson still reads and writes them.
     */
    @SerializedName("isDeleted") var isDeleted: Boolean = false

    /** The post a top-level comment belongs to, set when its post's comments are loaded. */
    var rootPostId: String? = null

    /** The replies loaded for this comment; null until they are loaded. */
    var subComments: List<Comment>? = null

    /**
     * Formats the count LikeManager gives for this comment, not the parsed like field.
     */
    fun getLikeCountText(): String = CountFormatter.formatCount(LikeManager.getCommentLikeCount(this))
    fun getLikeCount(): Int = LikeManager.getCommentLikeCount(this)
    /**
     * Checks only the parsed comments list; subComments is not consulted.
     */
    fun hasComments(): Boolean = comments.isNotEmpty()

    /**
     * Joins the Gson JSON with LikeManager's liked state and count, for example {...}||true||5, so
     * the text shows local like state.
     */
    override fun toString(): String {
        return Gson().toJson(this) + "||" + isCommentLiked() + "||" + getLikeCount()
    }

    fun isCommentLiked():Boolean = LikeManager.isCommentLiked(this)

}
