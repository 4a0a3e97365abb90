/*
 * Extension helpers for collections and views: a null-tolerant emptiness check, and a click
 * wrapper that sends follow and like taps through a login check and the follow or like managers
 * before running the caller's callback.
 */
package com.calsatra.util.extension

import android.view.View
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.Comment
import com.calsatra.model.FollowersItem
import com.calsatra.model.PostData
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.cache.LikeManager
import com.ralvotro.arch.binding.SafeClickListener

/**
 * True for a null receiver as well as for an empty one.
 */
fun Collection<*>?.isNullOrEmpty() = this == null || this.isEmpty()

/**
 * Follow and like buttons require a login before the action runs; any other view calls [onSafeClick] directly.
 */
inline fun <M> View.setSafeOnClickListener(item: M, crossinline onSafeClick: (View) -> Unit) {
  setOnClickListener(SafeClickListener { view ->
    when (view.id) {
      R.id.follow -> {
        AppProviders.getPrefs().getUserAccount().checkLoginBeforeAction {
          (item as? FollowersItem)?.let {
            FollowManager.toggleFollowByButton(view, it)
            onSafeClick(view)
          }
        }
      }
      R.id.right_tv -> {
        AppProviders.getPrefs().getUserAccount().checkLoginBeforeAction {
          (item as? FollowersItem)?.let {
            FollowManager.toggleFollowByText(view, it)
            onSafeClick(view)
          }
        }
      }
      R.id.like -> {
        AppProviders.getPrefs().getUserAccount().checkLoginBeforeAction {
          // Only PostData and Comment items toggle a like; any other item type skips onSafeClick.
          when (item) {
            is PostData -> {
              LikeManager.toggleLikeByView(view, item)
              onSafeClick(view)
            }
            is Comment -> {
              LikeManager.toggleCommentLikeByView(view, item)
              onSafeClick(view)
            }
          }
        }
      }
      else -> {
        onSafeClick(view)
      }
    }
  })
}
