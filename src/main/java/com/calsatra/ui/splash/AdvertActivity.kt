/*
 * Shows a full-screen splash advert with a skip label that counts down, then moves on to home.
 * onViewCreated hides the system bars, loads the first advert image and records an impression. It
 * then builds a CountdownController with this page as its TickListener. Each onTick rewrites the
 * label and, at zero, opens home and finishes the page; taps on the image or label leave early.
 * onDestroy cancels and clears the controller.
 */
package com.calsatra.ui.splash

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.databinding.ActivityAdvertBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.AppNavigator
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.timer.CountdownController
import com.ralvotro.arch.binding.timer.TickListener

/**
 * Splash advert page. It counts down from dto.advertData.countdown and opens home when
 * the count reaches zero, when skip is tapped or when the advert is tapped.
 */
class AdvertActivity : OwohFragment<ActivityAdvertBinding, UnknowVM>(), TickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_advert
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
        }.init()
        binding.apply {
            if (dto.advertData.advertisement.isNotEmpty() && dto.advertData.advertisement[0].images.isNotEmpty()) {
                ImageBindingAdapters.loadCircleImage(ivAdvert, dto.advertData.advertisement[0].images[0].url)
            }
            setOnClickListeners(ivAdvert, tvAdvertTime)
            tvAdvertTime.text = "${getString(R.string.video_skip_title)} ${dto.advertData.countdown}s"
        }
        countDownTimer = CountdownController()
        // The countdown value is in seconds and the controller takes milliseconds, so a countdown
        // of 5 becomes 5000.
        countDownTimer?.setDuration(dto.advertData.countdown * 1000L)

        // The countdown starts one second after the page is shown
        binding.root.postDelayed({ countDownTimer?.start(this) }, 1000)
        // Records one impression for the first advert under the SPLASH placement each time the
        // view is created.
        StatsManager.trackAdv(owohActivity, dto.advertData.advertisement[0].id, dto.advertData.advertisement[0].type, "SPLASH")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.run {
            // Stops the countdown once the page is destroyed, and keeps the delayed start from
            // starting it on the closed page.
            cancel()
        }
        countDownTimer = null
    }

    /**
     * Created in onViewCreated and nulled in onDestroy; all its uses are safe calls.
     */
    private var countDownTimer: CountdownController? = null
    override fun onTick(millisUntilFinished: Long) {
        // A reading of zero or less is the final tick: the label shows 0s, the controller is
        // cancelled, and home opens before this page finishes.
        if (millisUntilFinished <= 0) {
            binding.tvAdvertTime.text = "${getString(R.string.video_skip_title)} 0s"
            countDownTimer?.cancel()
            AppNavigator.openHome(context = owohActivity)
            finishPage()
        } else {
            // Integer division truncates, so 2999 ms left gives 2 and the label reads 2s.
            val sec = millisUntilFinished / 1000
            binding.tvAdvertTime.text = "${getString(R.string.video_skip_title)} ${Math.round(sec.toDouble())}s"
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivAdvert -> {
                StatsManager.trackAdvClick(owohActivity, dto.advertData.advertisement[0].id, dto.advertData.advertisement[0].type, "SPLASH")
                // Home is opened first and the advert's route second, so the routed page is
                // requested after home.
                AppNavigator.openHome(context = owohActivity)
                PageRouter.routeUrl(dto.advertData.advertisement[0].route, AdvertActivity::class.java.simpleName)
                finishPage()
            }
            R.id.tvAdvertTime -> {
                // Cancelling first stops further ticks from rewriting the label or reaching the
                // zero branch, which opens home again.
                countDownTimer?.cancel()
                AppNavigator.openHome(context = owohActivity)
                finishPage()
            }
        }
    }
}
