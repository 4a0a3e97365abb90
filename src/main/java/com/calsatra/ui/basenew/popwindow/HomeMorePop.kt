/*
 * Shows a bottom popup with a central part1 and two options, part3 and part4, animating them in
 * when shown and out before closing. Taps arrive through onClick: part1 and the bg view play exit
 * animations and close after a 200 ms delay, while part3 and part4 close at once and launch the
 * publish fragment or the new-event fragment. Click routing depends on setOnClickViews having been
 * called in show.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import com.calsatra.R
import com.calsatra.databinding.PopFastPanelBinding
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.launchFragment
import com.calsatra.ui.event.create.NewOrEditEventStep1
import com.calsatra.ui.home.HomeAnimations
import com.calsatra.ui.post.create.PublishFragment
import com.ralvotro.arch.ui.base.BindingPopupWindow

class HomeMorePop(context: Context) :
    BindingPopupWindow<PopFastPanelBinding>(
        R.layout.pop_fast_panel,
        width = ViewGroup.LayoutParams.WRAP_CONTENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        context = context
    ) {
    private val animations = HomeAnimations()
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.part1 -> {
                binding.part3.startAnimation(animations.slideInLeft)
                binding.part4.startAnimation(animations.slideOutLeft)
                // The delay gives the exit animations time to play before the window is removed.
                v?.postDelayed({
                    dismissPopup()
                }, 200)

            }
            R.id.part3 -> {
                dismissPopup()
                launchFragment(
                    PublishFragment::class.java,
                    OwohDto())
            }
            R.id.part4 -> {
                dismissPopup()
                launchFragment(
                    NewOrEditEventStep1::class.java,
                    OwohDto(pageFrom = "HOME"))
            }
            // A tap on the background takes the same exit path as part1.
            R.id.bg -> {
                binding.part3.startAnimation(animations.slideInLeft)
                binding.part4.startAnimation(animations.slideOutLeft)
                v?.postDelayed({
                    dismissPopup()
                }, 200)
            }
        }
    }

    fun show(view: View) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        setWindowAlpha(0.25f)
        binding.run {
            part1.startAnimation(animations.scaleAnimation)
            // AnimationSet(false) lets each child keep its own interpolator while the slide and
            // the fade run together.
            val setIn = AnimationSet(false).apply {
                addAnimation(this@HomeMorePop.animations.slideInRight)
                addAnimation(this@HomeMorePop.animations.fadeAnimation)
            }
            val setOut = AnimationSet(false).apply {
                addAnimation(this@HomeMorePop.animations.slideOutRight)
                addAnimation(this@HomeMorePop.animations.fadeAnimation)
            }
            part3.startAnimation(setIn)
            part4.startAnimation(setOut)
            setOnClickViews(part1, part3, part4, bg)
        }
    }
}
