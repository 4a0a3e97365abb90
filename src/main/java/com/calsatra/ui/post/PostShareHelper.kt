package com.calsatra.ui.post

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.model.PostData
import com.ralvotro.arch.binding.view.setSafeOnClickListener

/**
 * The "..." menu of a post: others' posts offer hide, share and report, the user's own posts
 * offer share, private/public and delete. Each choice goes to the post view model (or to the share
 * view model), whose result states the screens already observe.
 */
class PostShareHelper(private val vm: PostVM) {

    /** Opens the menu for [post] below [anchor]. */
    operator fun invoke(anchor: View, context: Context, post: PostData, shareVM: ShareVM) {
        val pop = FunctionPanelPop(context)
        if (post.isOwnPost) {
            pop.showVisibilityMenu(anchor, post.visibility) { tv ->
                when (tv.text.toString()) {
                    context.getString(R.string.social_share) -> shareVM.sharePost(context, post)
                    context.getString(R.string.set_private), context.getString(R.string.set_public) ->
                        vm.updatePostVisibility(post, false)
                    context.getString(R.string.delete_item) -> vm.delPost(post.id)
                }
            }
        } else {
            pop.showDefaultMenu(anchor) { tv ->
                when (tv.text.toString()) {
                    // hidePost sends the hide request (POST /post/{id}/hide).
                    context.getString(R.string.hide) -> vm.hidePost(post)
                    context.getString(R.string.social_share) -> shareVM.sharePost(context, post)
                    context.getString(R.string.report) -> vm.reportPost(post.id)
                }
            }
        }
    }

    /** Makes taps on [button] open the menu for [post]. */
    fun bindMoreButton(button: View, context: Context, post: PostData, shareVM: ShareVM) {
        button.setSafeOnClickListener { invoke(button, context, post, shareVM) }
    }

    companion object {
        /**
         * Height of a full-width picture with [widthToHeight] ratio whose width is the screen width
         * less [marginDp] of margins.
         */
        fun calculateHeight(widthToHeight: Float, marginDp: Float): Float =
            (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(marginDp)) / widthToHeight
    }
}
