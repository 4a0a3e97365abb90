/*
 * Plays a chat video with GSYVideoPlayer, using the thumbnail and video path from the binding's
 * dto. The lifecycle overrides forward pause, resume and destroy to the global GSYVideoManager,
 * while onViewCreated configures and builds the player. VideoCallback restarts playback whenever a
 * video finishes, so the clip loops until the fragment is left.
 */
package com.calsatra.owohim.business.chat.tools.media

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.calsatra.R
import com.calsatra.databinding.FragmentChatViewVideoBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.ImageBindingAdapters
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class ChatViewVideoFragment : OwohFragment<FragmentChatViewVideoBinding, UnknowVM>() {

    /**
     * GSYVideoManager is called on pause, resume and destroy so it follows this fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens in onDestroy, not onDestroyView, so the players are freed only when the
        // fragment itself is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The thumbnail view is created in code with the player's context and is filled from
            // dto.thumbnailPath before the builder takes it.
            val imageView = ImageView(videoPlayer.context)
            val gsyVideoOption = com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
            ImageBindingAdapters.loadWhatSticker(imageView, dto.thumbnailPath, null)
            // Touch gestures, auto-rotation, the fullscreen animation and the Wi-Fi tip are turned
            // off, and the video is cached while it plays; build applies all of this to
            // videoPlayer.
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setNeedShowWifiTip(false)
                    .setNeedLockFull(true)
                    .setUrl(dto.videoPath)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(VideoCallback(this))
                    .build(videoPlayer)

            videoPlayer.backButton.setOnClickListener {
                // The player's back button uses the host activity's normal back handling.
                activity!!.onBackPressed()
            }
        }
    }

    /**
     * Holds the binding so callbacks can reach the player; apart from onAutoComplete, the
     * overrides only call through to the base class.
     */
    private class VideoCallback(private val binding:FragmentChatViewVideoBinding):GSYSampleCallBack(){
        override fun onStartPrepared(url: String?, vararg objects: Any?) {
            super.onStartPrepared(url, *objects)
        }

        override fun onPrepared(url: String?, vararg objects: Any?) {
            super.onPrepared(url, *objects)
            binding.videoPlayer.currentPlayer.isIfCurrentIsFullscreen
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
        }

        override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
        }

        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
            // Starting playback again on completion is what makes the video loop.
            binding.videoPlayer.startPlayLogic()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Layout that the FragmentChatViewVideoBinding type belongs to.
     */
    override fun getLayoutId(): Int = R.layout.fragment_chat_view_video
}
