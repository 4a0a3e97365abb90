/*
 * Holds reusable view animations for the home screen and a translationY toggle that slides a view
 * down and back. The tween animations are built lazily on first access, and their dp offsets are
 * converted to pixels at that moment. hide and show share the visible flag, so each one animates
 * only when it changes the state, and calls must alternate to have any effect.
 */
package com.calsatra.ui.home

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.blankj.utilcode.util.ConvertUtils

/**
 * 首页动画管理类
 */
class HomeAnimations {

    val animationSet = AnimationSet(true)

    /**
     * Grows the view from half to full size around its centre. No duration is set here, so it
     * keeps Animation's default unless the caller sets one.
     */
    val scaleAnimation: Animation by lazy {
        ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    }

    /**
     * Starts 32dp right of and 150dp below the view's resting spot, then moves to it in 300ms.
     * fillAfter keeps the end position once the animation ends.
     */
    val slideInRight: Animation by lazy {
        TranslateAnimation(
                ConvertUtils.dp2px(32f) * 1f,
                0f,
                ConvertUtils.dp2px(150f) * 1f,
                0f
        ).apply {
            fillAfter = true
            duration = 300
            repeatCount = 0
        }
    }

    /**
     * Works like slideInRight, but the start point is 32dp to the left.
     */
    val slideOutRight: Animation by lazy {
        TranslateAnimation(
                ConvertUtils.dp2px(32f) * -1f,
                0f,
                ConvertUtils.dp2px(150f) * 1f,
                0f
        ).apply {
            fillAfter = true
            duration = 300
            repeatCount = 0
        }
    }

    /**
     * Runs the other way: it moves from the resting spot to 32dp right and 150dp down, and stays
     * there.
     */
    val slideInLeft: Animation by lazy {
        TranslateAnimation(
            0f,
            ConvertUtils.dp2px(32f) * 1f,
            0f,
            ConvertUtils.dp2px(150f) * 1f).apply {
            fillAfter = true
            duration = 300
            repeatCount = 0
        }
    }

    /**
     * Moves from the resting spot to 32dp left and 150dp down, and stays there.
     */
    val slideOutLeft: Animation by lazy {
        TranslateAnimation(
            0f,
            ConvertUtils.dp2px(32f) * -1f,
            0f,
            ConvertUtils.dp2px(150f) * 1f).apply {
            fillAfter = true
            duration = 300
            repeatCount = 0
        }
    }

    val fadeAnimation: Animation by lazy {
        AlphaAnimation(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 200
        }
    }

    /**
     * Starts as true, so show does nothing until hide has run once.
     */
    private var visible = true

    fun hide(view: View) {
        if (visible) {
            // dp2px returns an Int, so it is multiplied by 1f to pass a Float. The view moves
            // 120dp down over 500ms.
            ObjectAnimator.ofFloat(view, "translationY", 0f, ConvertUtils.dp2px(120f) * 1f).apply {
                duration = 500
                start()
            }
        }
        // Set even when no animation ran, so a second hide in a row does nothing.
        visible = false
    }

    fun show(view: View) {
        if (!visible) {
            ObjectAnimator.ofFloat(view, "translationY", ConvertUtils.dp2px(120f) * 1f, 0f).apply {
                duration = 500
                start()
            }
        }
        visible = true
    }
}
