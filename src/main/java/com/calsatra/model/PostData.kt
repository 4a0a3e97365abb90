/*
 * Holds one feed post as Gson maps it from the server, and works out the strings and flags the
 * post cards bind to. Like state does not come from the raw like and isLiked fields alone:
 * likeCount, isLikedByMe, firstLikerName and firstComment all go through LikeManager, so their
 * results follow whatever that cache holds. The author shown switches from the user to the pet
 * whenever petId is non-empty. Equality and hashing use only id, so two copies of the same post
 * with different counts count as one element in sets and maps.
 */
package com.calsatra.model

import android.view.View
import com.google.gson.annotations.SerializedName
import com.calsatra.App
import com.calsatra.R
import com.calsatra.api.BaseResponse
import com.calsatra.provider
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.follow.LikePersonFragment
import com.calsatra.util.CountFormatter
import com.calsatra.util.DateUtils
import com.calsatra.util.cache.LikeManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener

data class PostData(
        @SerializedName("type") var type: String? = null,
        @SerializedName("id") var id: String = "",
        @SerializedName("content") var content: String? = "",
        @SerializedName("created_date") var createdDate: String? = null,
        @SerializedName("like") var like: Int = 0,
        @SerializedName("share") var share: Int = 0,
        @SerializedName("username") var username: String? = "",
        @SerializedName("name") var name: String? = "",
        @SerializedName("userID") var userId: String? = "",
        @SerializedName("profilePic") var profilePic: String? = "",
        @SerializedName("petID") var petId: String? = null,
        @SerializedName("petName") var petName: String? = "",
        @SerializedName("petProfilePic") var petProfilePic: String? = "",
        @SerializedName("distance") var distance: String? = "",
        @SerializedName("totalComment") var totalComment: Int? = 0,
        @SerializedName("readCount") var readCount: Int? = 0,
        @SerializedName("likedUsers") var likedUsers: ArrayList<UserInfo> = ArrayList(),
        @SerializedName("achNickname") var achNickname: AchNickName? = null,
        @SerializedName("comments") var comments: ArrayList<Comment> = ArrayList(),
        @SerializedName("images") var images: List<Image>? = emptyList(),
        @SerializedName("image") var image: Image? = null,
        @SerializedName("usertags") var usertags: List<UserTags>? = emptyList(),
        @SerializedName("hashtags") var hashtags: List<HashTagInPost>? = emptyList(),
        @SerializedName("isLiked") var isLiked: Boolean = false,
        @SerializedName("isRepost") var isRepost: Boolean = false,
        @SerializedName("isFollowed") var isFollowed: Boolean = false,
        @SerializedName("coverImg") var coverImg: String = "",
        @SerializedName("mediaType") var mediaType: String = "",
        @SerializedName("detail") var detail: String? = null,
        @SerializedName("visibility") var visibility: String? = "",
        @SerializedName("intro") var intro: String? = "",
        @SerializedName("followType") var followType: String? = null
) : BaseResponse() {

    /** A day label the older feed puts on the first video post of a refreshed recommend tab. */
    var dateLabel: String? = null

    // Joins the formatted creation time and the distance with two spaces between them.
    val dateDistance: String
        get() {
            return DateUtils.formatChatTime(createdDate) + "  " + distance
        }

    /**
     *img/video 不需要区分，只要处理了就算是有关联
     */
    fun hasMultipleMedia() = if (hasSingleVideo()) {
        // A single video already counts as multiple media; otherwise it takes two or more images,
        // so one photo gives false and three images give true.
        true
    } else {
        (images?.size ?: 0) > 1
    }

    // A null image list compares unequal to 1, so a post without one is never a single video; the
    // media type check is an exact, case-sensitive match.
    fun hasSingleVideo() = images?.size == 1 && images?.get(0)?.mediaType == "video"

    val firstLikerName: String
        get() {
            val sb = StringBuffer("")
            // Passes the cached liked state and this post to LikeManager and reads the liked users
            // from the post it returns, falling back to an empty name when that list is empty.
            val p = LikeManager.updatePostMedia(LikeManager.isLiked(this), this)
            return sb.append(p.likedUsers.firstOrNull()?.name ?: "").toString()
        }

    val likeTipText: String
        get() = when {
            // likeCount comes from LikeManager, not the raw like field; with 3 likes the tip is
            // like_tip2 filled with 2, the count minus one.
            likeCount > 1 -> App.instance.getString(R.string.like_tip2, (likeCount - 1))
            likeCount == 1 -> App.instance.getString(R.string.like_tip1)
            else -> ""
        }

    // True only when likeCount is at least 1, since zero or a negative count yields an empty tip.
    fun hasLikeTip() = likeTipText.isNotEmpty()

    fun showLikePersons(view: View) {
        // Only registers the click handler; the like list opens later, on tap, keyed by this
        // post's id.
        view.setSafeOnClickListener {
            PageRouter.launchFragment(LikePersonFragment::class.java, OwohDto(this.id))
        }
    }

    val likeCountText: String
        get() = CountFormatter.formatCount(likeCount)

    // Read from LikeManager on every access rather than from the like field.
    val likeCount: Int
        get() = LikeManager.getLikeCount(this)

    val firstComment: Comment?
        get() = if (comments.isEmpty()) {
            null
        } else {
            val first = comments.get(0)
            LikeManager.updateCommentLike(first)
        }

    val isLikedByMe: Boolean
        get() = LikeManager.isLiked(this)

    // Null and empty content both count as none; whitespace-only content counts as content.
    fun hasContent() = (content?.length ?: 0) > 0

    override fun equals(other: Any?): Boolean {
        // Any PostData with the same id is equal, whatever its other fields hold.
        if (other == null || other !is PostData) {
            return false
        }
        return this.id == other.id
    }

    override fun hashCode(): Int {
        // Hashes id alone so that it stays consistent with equals.
        return this.id.hashCode()
    }

    val displayName: String?
        get() = if (petId.isNullOrEmpty()) name else petName

    val displayProfilePic: String?
        get() = if (petId.isNullOrEmpty()) profilePic else petProfilePic

    fun hasPet(): Boolean {
        return petId.isNullOrEmpty().not()
    }

    val isOwnPost
        get() = if (hasPet()) {
            // A pet post is the user's own when the current user has that pet; any other post
            // compares the author's userId with the current user's id.
            provider.currentUser.hasPet(petId ?: "")
        } else {
            provider.currentUser.id == userId
        }

    val isArticle: Boolean
        get() = type == "article"

    // Only a null petId falls back to userId; an empty petId is returned unchanged.
    val posterId
        get() = petId ?: userId

    // Removes at most one trailing newline, so "hi\n\n" becomes "hi\n"; null content stays null.
    fun getContentSingleLine() = content?.removeSuffix("\n")

    // the topic page's post card: author head, like count, date
    val avatar: String? get() = profilePic
    // Reads the raw like field from the server, unlike likeCount, which asks LikeManager.
    val userLikeCount: String get() = like.toString()
    val createTime: String? get() = createdDate

    val isPrivate: Boolean
        get() = visibility == "private"
}
