/*
 * Plays a post's video full screen in its own activity and ties the shared GSYVideoManager player
 * to the activity's lifecycle. onCreate reads the PostData from the "bo" extra and hands it, with
 * the player view, to VideoDetailsVM.startFullScreen. When the VM posts FullScreenState,
 * bindViewModel opens the fullscreen window and makes its back and fullscreen buttons finish the
 * activity. Later, onPause pauses playback and reports the pause to StatsManager, onResume
 * restarts it, and onDestroy releases every video.
 */
package com.calsatra.ui.post.video

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityFullScreenVideoBinding
import com.calsatra.di.vm.VideoDetailsVM
import com.calsatra.model.PostData
import com.calsatra.owohim.business.base.BaseActivity
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.util.StatsManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class FullScreenVideoFragment : BaseActivity<ActivityFullScreenVideoBinding,VideoDetailsVM>() {

    private var postData: PostData? = null
    /**
     * True only until the first onResume, which follows onCreate where the VM starts playback; for
     * create, resume, pause, resume, only the second resume calls GSYVideoManager.onResume.
     */
    private var isFirstLaunch = true

    override fun bindViewModel(viewModel: VideoDetailsVM) {
        viewModel.stateLiveData.observe(this, Observer {
            when (it) {
                is SuccessToastState -> ToastUtils.showShort(it.resId)
                is ErrorToastState -> ToastUtils.showShort(it.resId)
                is FailToastState -> ToastUtils.showShort(it.resId)
                is DismissToastState -> showLoading()
                is IdleToastState -> hideLoading()
                is VideoDetailsVM.FullScreenState -> {
                    binding.fullPlayer.startWindowFullscreen(this, true, true)
                    // The buttons are wired only if the player actually switched to fullscreen,
                    // since fullWindowPlayer is the fullscreen copy; either button closes the
                    // activity rather than just leaving fullscreen.
                    if (binding.fullPlayer.isIfCurrentIsFullscreen) {
                        binding.fullPlayer.fullWindowPlayer.backButton.setSafeOnClickListener {
                            finish()
                        }
                        binding.fullPlayer.fullWindowPlayer.fullscreenButton.setSafeOnClickListener {
                            finish()
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leaves the orientation to the system instead of locking it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        postData = intent.getSerializableExtra("bo") as? PostData
        // A missing or wrongly typed extra yields an empty PostData, so startFullScreen always
        // gets a non-null post.
        viewModel.startFullScreen(postData ?: PostData(), binding.fullPlayer)
    }


    override fun onResume() {
        super.onResume()
        if (!isFirstLaunch) {
            GSYVideoManager.onResume()
        }
        isFirstLaunch = false
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        // 当前 postId 与 imageId 均不为空时上报暂停
        if(!StatsManager.getCurrentPostId().isNullOrEmpty() && !StatsManager.getCurrentImageId().isNullOrEmpty()){
            Log.e("devtag", "FullScreenVideoFragment onPause() 去暂停postID = ${StatsManager.getCurrentPostId()}")
            StatsManager.switchPlayback(this, "EVENT_VIDEO_VIEW_DETAIL",false, StatsManager.getCurrentPostId(), StatsManager.getCurrentImageId())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player held by the shared manager so that it does not outlive the activity.
        GSYVideoManager.releaseAllVideos()
    }

    override fun createViewModelLazy(): Lazy<VideoDetailsVM> = viewModel()

    override fun getLayoutId(): Int = R.layout.activity_full_screen_video

    override fun getVariableId(): Int = 9
}
