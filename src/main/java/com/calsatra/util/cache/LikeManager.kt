/*
 * Caches like toggles for posts and comments in two separate sets keyed by id, so reloaded lists
 * can show the local choice. A toggle flips the view's selected flag and records a LikeState that
 * keeps the first-seen liked flag and count; for posts it also rewrites the liked-users list.
 * Getters prefer the cached state over the item's own fields, and the update*State methods drop
 * cached entries.
 */
package com.calsatra.util.cache

import android.view.View
import com.calsatra.AppProviders
import com.calsatra.model.Comment
import com.calsatra.model.PostData

object LikeManager {
    val likeStates = mutableSetOf<LikeState>()

    val commentLikeStates = mutableSetOf<LikeState>()

    fun toggleLikeByView(view: View, bo: PostData) {
        view.isSelected = !view.isSelected
        val state = buildLikeState(view.isSelected, bo)
        updatePostMedia(view.isSelected, bo)
        // Remove before add, so the new state replaces the equal one already in the set.
        likeStates.remove(state)
        likeStates.add(state)
    }

    /**
     * Removes the current user from likedUsers and, when liked, puts them back at the front;
     * nothing changes if the list is null. The filtered copy is taken first because the list
     * itself is then cleared.
     */
    fun updatePostMedia(liked: Boolean, bo: PostData): PostData {
        val clearLikedUsers = bo.likedUsers?.filterNot {
            it.isCurrentUser()
        }
        if (liked) {
            bo.likedUsers?.clear()
            clearLikedUsers?.let {
                bo.likedUsers?.addAll(it)
            }
            val user = AppProviders.prefs.userInfo
            bo.likedUsers?.add(0, user)
        } else {
            bo.likedUsers?.clear()
            clearLikedUsers?.let {
                bo.likedUsers?.addAll(it)
            }
        }
        return bo
    }

    fun getLikeCount(bo: PostData): Int {
        val state = likeStates.filter {
            it.likeId == bo.id
        }.firstOrNull()
        return state?.displayLikeCount ?: bo.like

    }

    fun isLiked(bo: PostData): Boolean {
        val state = likeStates.filter {
            it.likeId == bo.id
        }.firstOrNull()
        return state?.liked ?: bo.isLiked
    }

    fun updateLikeState(bo: PostData) {
        // Drops the cached state for this post, so its own like fields apply again.
        if (likeStates.isEmpty()) return
        likeStates.removeAll { bo.id == it.likeId }
    }

    fun updateLikeStates(bos: MutableList<PostData>) {
        if (likeStates.isEmpty()) return
        for (bo in bos) {
            updateLikeState(bo)
        }
    }

    /**
     * On the first build initiallyLiked is !liked, because the view was just toggled. Later
     * toggles keep the first state's flag and count, so the shown count stays relative to the
     * original. Example: like 10, unliked, toggled, shows 11; toggled again, shows 10.
     */
    private fun buildLikeState(liked: Boolean, bo: PostData): LikeState {
        val localState = likeStates.filter {
            it.likeId == bo.id
        }
        return if (localState.isNullOrEmpty()) {
            LikeState(bo.id, liked, !liked, bo.like)
        } else {
            LikeState(bo.id, liked, localState[0].initiallyLiked, localState[0].likeCount)
        }

    }


    fun toggleCommentLikeByView(view: View, bo: Comment) {
        view.isSelected = !view.isSelected
        val state = buildCommentLikeState(view.isSelected, bo)
        commentLikeStates.remove(state)
        commentLikeStates.add(state)
    }

    fun getCommentLikeCount(bo: Comment): Int {
        val state = commentLikeStates.filter {
            it.likeId == bo.id
        }.firstOrNull()
        return state?.displayLikeCount ?: bo.like
    }

    fun isCommentLiked(bo: Comment): Boolean {
        val state = commentLikeStates.filter {
            it.likeId == bo.id
        }.firstOrNull()
        return state?.liked ?: bo.isLiked
    }

    /**
     * A cached state's flag and shown count are written into the comment only when such a state
     * exists; otherwise the comment is returned unchanged.
     */
    fun updateCommentLike(bo: Comment): Comment {
        val localState = commentLikeStates.filter {
            it.likeId == bo.id
        }
        val state = localState?.firstOrNull()
        state?.let {
            bo.isLiked = isCommentLiked(bo)
            bo.like = getCommentLikeCount(bo)
        }
        return bo
    }


    fun updateCommentLikeState(bo: Comment) {
        if (commentLikeStates.isEmpty()) return
        commentLikeStates.removeAll { bo.id == it.likeId }
    }

    fun updateCommentLikeStates(bos: MutableList<Comment>) {
        if (commentLikeStates.isEmpty()) return
        for (bo in bos) {
            updateCommentLikeState(bo)
        }
    }

    private fun buildCommentLikeState(liked: Boolean, bo: Comment): LikeState {
        val localState = commentLikeStates.filter {
            it.likeId == bo.id
        }
        return if (localState.isNullOrEmpty()) {
            LikeState(bo.id, liked, !liked, bo.like)
        } else {
            LikeState(bo.id, liked, localState[0].initiallyLiked, localState[0].likeCount)
        }

    }
}
