/*
 * Turns each ToastState that the view model emits into UI work on MatchChatListFragment. Toast
 * states show a short toast, and the dismiss and idle states show and hide loading respectively.
 * AllListResult refills the fragment's new-match and chat lists, and CreateMatchGroupResult opens
 * the chat for the created room. Every result is applied to petList[currentPos] as it stands when
 * the result arrives, not to the pet that was selected when the fetch was made.
 */
package com.calsatra.ui.matching.chat

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.NewMatchData
import com.calsatra.di.vm.MatchChatVM
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohFragment

/**
 * Both parameters receive the same fragment instance from bindViewModel.
 */
internal class StateObserver(
    private val owohFragment: OwohFragment<*, *>,
    private val chatFragment: MatchChatListFragment
) : Observer<ToastState?> {
    override fun onChanged(s: ToastState?) {
        handleState(s)
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun handleState(state: ToastState?) {
        when (state) {
            is SuccessToastState -> ToastUtils.showShort(state.resId)
            is ErrorToastState -> ToastUtils.showShort(state.resId)
            is FailToastState -> ToastUtils.showShort(state.resId)
            is DismissToastState -> owohFragment.showLoading()
            is IdleToastState -> owohFragment.hideLoading()
            is MatchChatVM.AllListResult -> {
                // For a pet that is not matching, only the lock layout is shown, and the lists and
                // allEmpty are left untouched.
                if (!chatFragment.petList[chatFragment.currentPos].isMatching) {
                    chatFragment.binding.petLockLayout.root.visibility = View.VISIBLE
                } else {
                    chatFragment.binding.petLockLayout.root.visibility = View.GONE
                    // A null new-match payload or a null room list shows allEmpty without clearing
                    // the current lists.
                    if (state.newMatchList?.data == null || state.roomBoList == null) {
                        chatFragment.binding.allEmpty.visibility = View.VISIBLE
                    } else {
                        // If both lists come back empty, allEmpty is shown and the lists keep
                        // their previous contents.
                        if (state.newMatchList.data.isEmpty() && state.roomBoList.isEmpty()) {
                            chatFragment.binding.allEmpty.visibility = View.VISIBLE
                        } else {
                            chatFragment.binding.allEmpty.visibility = View.GONE
                            // No new matches is shown as a single placeholder entry with id "-1"
                            // and the no_new_friends text, so the strip shows a message row.
                            if (state.newMatchList.data.isEmpty()) {
                                chatFragment.newMatches.clear()
                                chatFragment.newMatches.add(
                                    NewMatchData(
                                        false,
                                        "-1",
                                        AppProviders.resourceProvider.getString(R.string.no_new_friends)
                                    )
                                )
                            } else {
                                chatFragment.newMatches.clear()
                                chatFragment.newMatches.addAll(state.newMatchList.data)
                            }
                            chatFragment.newMatchAdapter.notifyDataSetChanged()

                            chatFragment.chatList.clear()
                            chatFragment.chatList.addAll(state.roomBoList)
                            // Sorted newest first before notifying, and only when there is more
                            // than one room to order.
                            if (chatFragment.chatList.size > 1) {
                                chatFragment.chatList.sortWith(MatchChatListFragment.ChatTimeComparator())
                            }
                            chatFragment.chatMatchAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            is MatchChatVM.CreateMatchGroupResult -> {
                // A null room does nothing. Otherwise selfPetHead is set on the room before it is
                // added to the intent, as in the chat_root click.
                state.result?.let { room ->
                    val intent = Intent(chatFragment.owohActivity, MatchChatActivity::class.java)
                    intent.putExtra("pet_head", chatFragment.petList[chatFragment.currentPos].profilePicture)
                    room.selfPetHead = chatFragment.petList[chatFragment.currentPos].profilePicture
                    intent.putExtra("bo", room)
                    chatFragment.startActivity(intent)
                }
            }
        }
    }

}
