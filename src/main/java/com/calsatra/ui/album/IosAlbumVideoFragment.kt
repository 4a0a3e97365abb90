/*
 * Plays one album video in a full-screen GSY player and keeps the shared GSYVideoManager in step
 * with the fragment's lifecycle. onViewCreated sets up the player and unmutes the manager.
 * onResume and onPause resume and pause the manager, and onPause also reports the pause to
 * StatsManager. onDestroy mutes the manager again and releases every video. The orientation helper
 * is built lazily on the first fullscreen click.
 */
package com.calsatra.ui.album

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.calsatra.R
import com.calsatra.databinding.ActivityFullScreenVideoBinding
import com.calsatra.di.vm.VideoDetailsVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.post.PostVideoHelper
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * Full-screen player for the single album video in dto.imageBo; fullscreen and back button clicks
 * arrive through onClick.
 */
class IosAlbumVideoFragment : OwohFragment<ActivityFullScreenVideoBinding, VideoDetailsVM>(), View.OnClickListener {

    /**
     * Kept as a Lazy so that onDestroy can check isInitialized and release the listener only if a
     * fullscreen click has created the helper.
     */
    private val orientationUtilsLazy = lazy { OrientationUtils(owohActivity as Activity, binding.fullPlayer as GSYBaseVideoPlayer) }
    private val orientationUtils: OrientationUtils by orientationUtilsLazy
    private var keepPlaying: Boolean = true

    override fun getLayoutId() = R.layout.activity_full_screen_video

    override fun bindViewModel(vm: VideoDetailsVM) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayer()
        // The manager is a shared singleton, so this unmute applies to other players as well until
        // onDestroy mutes it again.
        GSYVideoManager.instance().setNeedMute(false)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        when (id) {
            binding.fullPlayer.fullscreenButton.id -> {//横竖屏切换
                orientationUtils.resolveByClick()
            }
            binding.fullPlayer.backButton.id -> {
                finishPage()
            }
        }
    }

    private fun setupPlayer() {
        binding.apply {
            fullPlayer.visibility = View.VISIBLE
            fullPlayer.backButton.visibility = View.VISIBLE
            fullPlayer.fullscreenButton.visibility = View.VISIBLE
            fullPlayer.setBottomProgressBarDrawable(ContextCompat.getDrawable(owohActivity, R.drawable.video_progressbar_yellow))
            fullPlayer.setBottomShowProgressBarDrawable(ContextCompat.getDrawable(owohActivity, R.drawable.video_progressbar_yellow), ContextCompat.getDrawable(owohActivity, R.drawable.ic_video_thumb))

            // Plays the album item held in dto.imageBo through the shared video helper.
            PostVideoHelper().playItemVideo(binding.fullPlayer, dto.imageBo, "EVENT_VIDEO_VIEW")
            // Clicks on these two buttons reach onClick, which matches them by view id.
            setOnClickListeners(fullPlayer.fullscreenButton, fullPlayer.backButton)
        }
    }

    override fun onResume() {
        super.onResume()
        if (keepPlaying) {
            GSYVideoManager.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()

        // Reports only when StatsManager holds both a current post id and a current image id. A
        // missing item id is sent as an empty string.
        if (!StatsManager.getCurrentPostId().isNullOrEmpty() && !StatsManager.getCurrentImageId().isNullOrEmpty()) {
            Log.e("debug", "FullScreenVideoFragment onPause() 去暂停postID = ${StatsManager.getCurrentPostId()}")
            StatsManager.switchPlayback(owohActivity,
                    "EVENT_VIDEO_VIEW_DETAIL", false, dto.imageBo.id.orEmpty(), "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.instance().setNeedMute(true)
        if (orientationUtilsLazy.isInitialized()) {
            orientationUtils.releaseListener()
        }
        // Releases every video held by the manager, not only this player's.
        GSYVideoManager.releaseAllVideos()
    }
}
