/*
 * Fades a view's background between transparent and the mask2 color over 300 ms. ArgbEvaluator
 * blends alpha and each color channel together, so the mask darkens or clears smoothly.
 */
package com.calsatra.util

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import com.calsatra.AppProviders
import com.calsatra.R

object MaskAnimator {
    fun fadeInMask(view: View) {
        // The animator calls the view's setBackgroundColor setter, which it finds from the
        // property name, replacing any drawable background.
        val animator = ObjectAnimator.ofObject(
            view,
            "backgroundColor",
            ArgbEvaluator(),
            Color.TRANSPARENT,
            AppProviders.getResourceProvider().getColor(R.color.mask2)
        )
        animator.duration = 300
        animator.start()
    }

    fun fadeOutMask(view: View) {
        // This is not tied to a running fade-in, so both can run on the same view at once.
        val animator = ObjectAnimator.ofObject(
            view,
            "backgroundColor",
            ArgbEvaluator(),
            AppProviders.getResourceProvider().getColor(R.color.mask2),
            Color.TRANSPARENT
        )
        animator.duration = 300
        animator.start()
    }
}
