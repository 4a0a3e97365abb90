/*
 * Shows a centered popup previewing one post: its text, like state, date, and either an image area
 * or an autoplaying video. show fills the binding, wires the tap handlers for detail, like, share
 * and the owner-dependent more menu, and finally dims the window behind. A like tap edits the
 * passed PostData in place (count, flag, liked-users list) before postVM sends it, so any other
 * holder of the same object sees the change. Video playback is released when the popup content
 * detaches.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.model.Image
import com.calsatra.model.PostData
import com.calsatra.databinding.PopPostBinding
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.post.comment.PostImageDetailsFragment
import com.calsatra.ui.post.video.VideoDetailsFragment
import com.calsatra.util.DateUtils
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.arch.ui.base.BindingPopupWindow

class PostPop(private val context: Context) : BindingPopupWindow<PopPostBinding>(R.layout.pop_post, 337, ViewGroup.LayoutParams.WRAP_CONTENT,  context) {
    fun show(view: View, image: Image, postData: PostData, postVM: PostVM, page: String, shareVM: ShareVM) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        binding.setVariable(2, image)

        binding.apply {
            //text
            if (postData.content.isNullOrBlank()) contentText.visibility = View.GONE
            else contentText.visibility = View.VISIBLE
            // Turning clipping off lets the popup window extend past the screen edges instead of
            // being pushed inside them.
            popupWindow.isClippingEnabled = false
            contentText.text = postData.content
            //like
            like.isSelected=postData.isLikedByMe
            //date
            date.text = DateUtils.formatChatTime( postData.createdDate)
            //image
            postData.images?.let {
                // The video layout is used only when images is non-empty and hasSingleVideo holds;
                // if images is null this block is skipped and both frames keep their layout
                // defaults.
                if (it.isNotEmpty() && postData.hasSingleVideo()) {
                    flImage.visibility = View.GONE
                    flVideo.visibility = View.VISIBLE
                    mask?.backButton?.visibility = View.GONE
                    mask?.fullscreenButton?.visibility = View.GONE

                    // The callback pauses and releases every GSY player before routing to
                    // VideoDetailsFragment, so the inline mask does not keep playing behind the
                    // detail page.
                    postVM.setupVideoMask(mask, postData, "EVENT_VIDEO_VIEW"){
                        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause()
                        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
                        PageRouter.startFragment(VideoDetailsFragment::class.java, OwohDto().apply {
                            this.postData = postData
                            this.id = postData.id
                            this.userId = postData.userId
                            this.petId = postData.petId
                            this.modeType = 2
                            pageFrom = "OTHER"
                        })
                    }
                    mask.startPlayLogic()
                    // Playback is released once the popup's content leaves the window.
                    mask.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            mask.release()
                            // The listener removes itself so release runs once per detach.
                            v.removeOnAttachStateChangeListener(this)
                        }
                    })
                } else {
                    flImage.visibility = View.VISIBLE
                    flVideo.visibility = View.GONE
                }
            }
            contentImage.setSafeOnClickListener { PageRouter.startFragment(PostImageDetailsFragment::class.java, OwohDto(postData = postData)) }
            like.setSafeOnClickListener { AppProviders.prefs.userInfo.checkLoginBeforeAction {
                // The toggle drives the count, e.g. like 5 and not selected: the tap selects, so
                // 6; a second tap deselects, so back to 5.
                like.isSelected=!like.isSelected
                if (like.isSelected) postData.like += 1 else postData.like -= 1
                postData.isLiked=like.isSelected
                // Dropping the current user and re-adding them at index 0 only when liked keeps
                // them in the list at most once, and always first.
                val filter = postData.likedUsers.filter { !it.isCurrentUser() }
                postData.likedUsers.clear()
                postData.likedUsers.addAll(filter)
                if (like.isSelected) {
                    postData.likedUsers.add(0, AppProviders.prefs.userInfo)
                }
                // likePost gets the button and the already-updated postData, so the request goes
                // out after the local state has changed.
                postVM.likePost(postData.id, like, postData)
                // Tracked on every toggle, unlike as well as like.
                StatsManager.trackPostLike(view.context, "NORMAL", page, postData.id)
            } }
            // Opens the same detail fragment as tapping the image.
            msgButton.setOnClickListener {
                PageRouter.startFragment(PostImageDetailsFragment::class.java, OwohDto(postData = postData))
            }
            share.setSafeOnClickListener { shareVM.sharePost(context, postData) }
            more.setSafeOnClickListener {
                // The author gets a delete confirmation; anyone else gets a report confirmation.
                if (postData.userId == AppProviders.prefs.userInfo.userId) {
                    OwohDialog().showDialog(context.getString(R.string.del_post)
                        ?: AppProviders.resourceProvider.getString(R.string.del_post),
                        positiveListener = View.OnClickListener { postVM.delPost(postData.id) })?.show(context) }
                else {
                    OwohDialog().showDialog(context.getString(R.string.report_post)
                        ?: AppProviders.resourceProvider.getString(R.string.del_post),
                        positiveListener = View.OnClickListener { postVM.reportPost(postData.id) })?.show(context) }
            }
        }

        // Applied last, after the popup is shown and filled.
        setWindowAlpha(0.3f)
    }
}
