/*
 * Keeps a process-wide, in-memory cache of follow states keyed by user id, so a follow toggled on
 * one screen overrides the flag a list item still carries. Toggles flip the item's flag, restyle
 * the view and store a fresh FollowState. isFollowed and canFollow read the cache first and fall
 * back to the item. The remove methods drop entries so the item's own values apply again, and
 * toUserBo turns a post's author, user or pet, into the item these methods take.
 */
package com.calsatra.util.cache

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.FollowersItem
import com.calsatra.model.PostData
import com.ralvotro.arch.binding.view.setPaddingBottom
import com.ralvotro.arch.binding.view.setPaddingLeft
import com.ralvotro.arch.binding.view.setPaddingRight
import com.ralvotro.arch.binding.view.setPaddingTop
import com.ralvotro.arch.ui.views.StateButton

object FollowManager {
    /**
     * FollowState equality uses only userId, so this set holds at most one state per user.
     */
    val followStates = mutableSetOf<FollowState>()

    fun toggleFollowByButton(view: View, bo: FollowersItem) {
        Log.e("seven", "followUserStateClickByBtn() bo.id = ${bo.id}...bo.isFollowed = ${bo.isFollowed} ")
        bo.isFollowed = !bo.isFollowed
        (view as StateButton).setNowState(if (bo.isFollowed) 1 else 0)
        val state = buildFollowState(bo)
        // Removal must come first, because adding to a set that already holds an equal state keeps
        // the old object and the new values would be lost.
        followStates.remove(state)
        followStates.add(state)
    }

    fun toggleFollowByText(view: View, bo: FollowersItem) {
        Log.e("seven", "followUserStateClickByTv() bo.id = ${bo.id}...bo.isFollowed = ${bo.isFollowed} ")
        bo.isFollowed = !bo.isFollowed
        updateFollowView(view as TextView, bo.isFollowed!!)
        val state = buildFollowState(bo)
        followStates.remove(state)
        followStates.add(state)
    }

    fun updateFollowView(view: TextView, followed: Boolean) {
        view.text = if (followed) view.context.getText(R.string.following) else
            view.context.getText(R.string.user_profile_follow)
        view.setTextColor(if (followed) AppProviders.resourceProvider.getColor(R.color.color_bfbfbf) else
            AppProviders.resourceProvider.getColor(R.color.white))
        view.background = if (followed) ContextCompat.getDrawable(view.context, R.drawable.shape_is_follow_gray) else
            ContextCompat.getDrawable(view.context, R.drawable.fillet_yellow_15)
        // Padding is set after the background because assigning a background can replace a view's
        // padding with the drawable's.
        view.setPaddingLeft(SizeUtils.dp2px(16f))
        view.setPaddingRight(SizeUtils.dp2px(16f))
        view.setPaddingTop(SizeUtils.dp2px(4f))
        view.setPaddingBottom(SizeUtils.dp2px(4f))
    }

    fun removeFollowState(bo: FollowersItem) {
        if (followStates.isEmpty()) return
        followStates.removeAll {
            bo.id == it.userId
        }
    }

    fun removeFollowStates(bos: List<FollowersItem>) {
        if (followStates.isEmpty()) return
        for (bo in bos) {
            removeFollowState(bo)
        }
    }

    fun updateFollowState(bo: FollowersItem) {
        val state = buildFollowState(bo)
        followStates.remove(state)
        followStates.add(state)
    }

    fun isFollowed(bo: FollowersItem): Boolean {
        val localList = followStates.filter {
            it.userId == bo.id
        }
        // A cached state takes precedence over the item's own flag.
        return if (localList.isNullOrEmpty()) {
            bo.isFollowed
        } else {
            localList[0].isFollowed
        }
    }

    fun canFollow(bo: FollowersItem): Boolean {
        val localList = followStates.filter {
            it.userId == bo.id
        }
        return if (localList.isNullOrEmpty()) {
            !bo.isFollowed
        } else {
            localList[0].canFollow
        }
    }

    /**
     * Runs after a toggle has already flipped bo.isFollowed. With no cache, the last two flags are
     * negations of the item's flags; with a cache, they copy the cached isFollowed and isFollower.
     * Example: isFollowed false, toggled to true, no cache, so canFollow is false; toggled back to
     * false, canFollow becomes the cached true.
     */
    private fun buildFollowState(bo: FollowersItem): FollowState {
        val localState = followStates.filter {
            it.userId == bo.id
        }
        return if (localState.isNullOrEmpty()) {
            FollowState(
                    bo.isPet,
                    bo.id, bo.isFollowed, bo.isFollowedYou,
                    !bo.isFollowed,
                    !bo.isFollowedYou)
        } else {
            FollowState(bo.isPet, bo.id, bo.isFollowed, bo.isFollowedYou,
                    localState[0].isFollowed, localState[0].isFollower)
        }

    }

    fun toUserBo(post: PostData): FollowersItem {

        // A post with a null or empty petId is treated as a user's post; otherwise its pet fields
        // are used, and null fields become empty strings.
        val isUser = post.petId.isNullOrEmpty()
        return FollowersItem().apply {
            this.id = if (isUser) post.userId ?: "" else post.petId ?: ""

            name = if (isUser) post.username ?: "" else post.petName ?: ""

            profilePicture = if (isUser) post.profilePic ?: "" else post.petProfilePic ?: ""

            type = if (isUser) "user" else "pet"

            isFollowed = post.isFollowed
        }
    }

}
