/*
 * Shows one post's video full screen. onCreate reads the post from the "data" extra and passes it,
 * with the layout's player, to VideoDetailsVM.playVideo. That call posts a FullScreenState, and
 * StateObserver answers it by moving the player into its full-screen window. The other lifecycle
 * callbacks forward pause and resume to GSYVideoManager, report a pause to StatsManager, and
 * release the players on destroy.
 */
package com.calsatra.ui.community.video

import androidx.lifecycle.Observer
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.databinding.ActivityFullScreenVideoBinding
import com.calsatra.model.PostData as Post
import com.calsatra.ui.ErrorState
import com.calsatra.ui.ErrorState2
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.base.BaseActivity
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class FullScreenVideoActivity : BaseActivity<ActivityFullScreenVideoBinding, VideoDetailsVM>() {
    override fun createViewModelLazy(): Lazy<VideoDetailsVM> = viewModel()

    //全屏界面播放的帖子数据
    private lateinit var postData: Post
    private var paused = false

    override fun observeViewModel(vm: VideoDetailsVM) {
        vm.states.observe(this, StateObserver(this, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or is not a PostData, so callers must always put
        // the post under "data".
        postData = intent.getSerializableExtra("data") as Post
        vm.playVideo(postData, binding.fullPlayer)
    }

    override fun onResume() {
        super.onResume()
        if (!paused) {
            GSYVideoManager.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        //当前帖子与视频都有记录时才上报暂停
        val currentPostId = StatsManager.getCurrentPostId()
        val currentImageId = StatsManager.getCurrentImageId()
        // Both ids must be non-null and non-empty. For example, post "p1" with image id "" reports
        // nothing, which is the case for a post whose image id was missing when VideoDetailsVM
        // reported it as "".
        if (!currentPostId.isNullOrEmpty() && !currentImageId.isNullOrEmpty()) {
            Log.e("devlog", "FullScreenVideoActivity onPause() 去暂停postID = ${StatsManager.getCurrentPostId()}")
            StatsManager.switchPlayback(this, "EVENT_VIDEO_VIEW_DETAIL", false, StatsManager.getCurrentPostId(), StatsManager.getCurrentImageId())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing every player held by GSYVideoManager stops playback once the page is gone.
        GSYVideoManager.releaseAllVideos()
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun getLayoutId(): Int = R.layout.activity_full_screen_video

    /**
     * The same activity arrives twice, once as BaseActivity for the shared dialog and context
     * calls and once for its binding. A null state is ignored, and any state not listed does
     * nothing.
     */
    class StateObserver(
            private val baseActivity: BaseActivity<*, *>,
            private val activity: FullScreenVideoActivity
    ) : Observer<ViewState> {
        override fun onChanged(state: ViewState?) {
            when (state) {
                null -> Unit
                is ErrorState -> ToastUtils.showShort(state.message)
                is ErrorState2 -> ToastUtils.showShort(state.message)
                is MessageState -> ToastUtils.showShort(state.message)

                is LoadingState2 -> baseActivity.resetAppContext()
                is LoadingState -> baseActivity.dismissDialog()

                is VideoDetailsVM.FullScreenState -> {
                    // This opens the player's separate full-screen window, and the buttons handled
                    // below belong to that window.
                    activity.binding.fullPlayer.startWindowFullscreen(activity, true, true)
                    //全屏时点击返回按钮或全屏按钮都关闭页面
                    activity.binding.fullPlayer.run {
                        // The buttons are rebound only while the player reports it is full screen.
                        // Otherwise they keep the handlers the library gave them.
                        if (isIfCurrentIsFullscreen) {
                            fullWindowPlayer.backButton.setSafeOnClickListener {
                                activity.finish()
                            }
                            fullWindowPlayer.fullscreenButton.setSafeOnClickListener {
                                activity.finish()
                            }
                        }
                    }
                }

            }
        }
    }
}
