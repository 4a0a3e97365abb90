/*
 * Runs after the comment box has had time to appear, and scrolls the list so that the commented
 * post ends right above the box.
 */
package com.calsatra.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.di.vm.PostVM
import kotlin.jvm.internal.Ref

internal class ScrollToInputRunnable(
    private val offset: Ref.IntRef,
    private val y: Int,
    private val popup: CommentInputPopup,
    private val postVM: PostVM,
    private val postId: String,
    private val commentId: String,
    private val position: Int,
    private val postItemView: View,
    private val recyclerView: RecyclerView,
    private val hint: String,
    private val isNewsFeedPage: Boolean
) : Runnable {
    override fun run() {
        val rect = Rect()
        (popup.context as Activity).window.decorView.getWindowVisibleDisplayFrame(rect)
        // Top of the input box: the bottom of the visible frame, which shrinks with the keyboard,
        // minus the popup content height. It is stored in the shared offset.
        offset.element = rect.bottom - popup.popupWindow!!.contentView.measuredHeight
        // With the post top at 900, a height of 300 and the input top at 1000, this scrolls 200,
        // so the post's bottom meets the input.
        val scrollBy = y - offset.element + postItemView.height
        recyclerView.smoothScrollBy(0, scrollBy)
    }
}
