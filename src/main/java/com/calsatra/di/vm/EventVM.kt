/*
 * Configures a GSY video player for a video URL. It creates an ImageView as the thumbnail, loads
 * the thumbnail image into it through Glide, and applies a fixed set of options that build then
 * attaches to the player. The optional callback runs both when the thumbnail is tapped and when
 * playback starts preparing. When the video URL is null or empty, nothing is configured, not even
 * the thumbnail.
 */
package com.calsatra.di.vm

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.calsatra.ui.basenew.GlideProvider
import com.calsatra.R
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class EventVM : BaseViewModel() {

    /**
     * 播放器配置
     * @param mask 播放器
     * @param videoUrl 视频url
     * @param thumbUrl 视频缩略图
     */
    fun setupPlayer(
        mask: StandardGSYVideoPlayer,
        videoUrl: String?,
        thumbUrl: String?,
        callback: () -> Unit = {}
    ) {
        // The thumbnail view uses the player's context so it can be passed to setThumbImageView.
        val imageView = ImageView(mask.context)
        val gsyVideoOption = GSYVideoOptionBuilder()

        imageView.setSafeOnClickListener {
            callback()
        }

        videoUrl.apply {
            if (!this.isNullOrEmpty()) {
                // Load image
                val target = object : SimpleTarget<Drawable>() {
                    // A custom target sets the ready drawable on the image view by hand.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        imageView.setImageDrawable(resource)
                    }
                }
                GlideProvider.getTypedRequestManager(imageView.context).load(thumbUrl)
                    .placeholder(R.drawable.def_bg).error(R.drawable.def_bg).into(target)

                // setShowType is a static GSYVideoType setting, so it affects every player, not
                // only mask.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
                gsyVideoOption
                    .setThumbImageView(imageView)
                    .setIsTouchWiget(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setNeedShowWifiTip(false)
                    .setNeedLockFull(true)
                    .setUrl(this)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(object : GSYSampleCallBack() {
                        // The base implementation runs first, then the caller is told that the
                        // video began preparing.
                        override fun onStartPrepared(
                            url: String?,
                            vararg objects: Any?
                        ) {
                            super.onStartPrepared(url, *objects)
                            callback()
                        }
                    })
                    .build(mask)
            }
        }
    }
}
