package com.calsatra.owohim.business.chat.tools.media

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.calsatra.R
import com.calsatra.databinding.FragmentChatViewVideoBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.ImageBindingAdapters
import com.shuyu.gsyvideoplayer.c_2
import com.shuyu.gsyvideoplayer.c.b_2

/**
 * Plays the video from getDto().videoUrl, using getDto().cover as its thumbnail.
 */
class ChatViewVideoFragment : OwohFragment<FragmentChatViewVideoBinding, UnknowVM>() {

    /**
     * c_2 is called on pause, resume and destroy so it follows this fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        c_2.c()
    }

    override fun onResume() {
        super.onResume()
        c_2.d()
    }

    override fun onDestroy() {
        super.onDestroy()
        c_2.b()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().apply {
            // The thumbnail view uses the player's context and is loaded before it is handed to
            // the option builder.
            val imageView = ImageView(videoPlayer.context)
            val gsyVideoOption = com.shuyu.gsyvideoplayer.a.a_2()
            ImageBindingAdapters.loadWhatSticker(imageView, getDto().cover)
            // Touch gestures and auto-rotation are off, and full-screen lock is needed. The video
            // is cached while it plays.
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setNeedShowWifiTip(false)
                    .setNeedLockFull(true)
                    .setUrl(getDto().videoUrl)
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(VideoCallback(this))
                    .build(videoPlayer)

            videoPlayer.backButton.setOnClickListener {
                // Hands back navigation to the activity. activity!! throws if the fragment is
                // detached.
                activity!!.onBackPressed()
            }
        }
    }

    /**
     * Holds the binding so the callbacks can reach videoPlayer.
     */
    private class VideoCallback(private val binding:FragmentChatViewVideoBinding):b_2(){
        override fun a(url: String?, vararg objects: Any?) {
            super.a(url, *objects)
        }

        override fun b(url: String?, vararg objects: Any?) {
            super.b(url, *objects)
            binding.videoPlayer.currentPlayer.isIfCurrentIsFullscreen
        }

        override fun c(url: String?, vararg objects: Any?) {
            super.c(url, *objects)
        }

        override fun d(url: String?, vararg objects: Any?) {
            super.d(url, *objects)
        }

        override fun e(url: String?, vararg objects: Any?) {
            super.e(url, *objects)
            // Whenever e is invoked, playback is started again on the same player.
            binding.videoPlayer.startPlayLogic()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat_view_video
}
