/*
 * Snaps a horizontal RecyclerView so that the item whose start edge is nearest the padded start
 * lines up with that start, rather than centring it. A fling runs through a decelerating Scroller
 * whose travel is clamped to half the visible width. The Scroller and Context are created on
 * attach and cleared on detach. The OrientationHelper and fling range are computed lazily on first
 * use and then kept.
 */
package com.calsatra.ui.matching

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class ItemSnapHelper : LinearSnapHelper() {
    private var context: Context? = null
    private var orientationHelper: OrientationHelper? = null
    private var scroller: Scroller? = null
    private var flingRange: Int = 0

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            this.context = recyclerView.context
            this.scroller = Scroller(recyclerView.context, DecelerateInterpolator())
        } else {
            this.scroller = null
            this.context = null
        }
        super.attachToRecyclerView(recyclerView)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        return findClosestChild(layoutManager, getOrientationHelper(layoutManager))
    }

    /**
     * Only the x distance is computed and y is always 0. Example: a target whose decorated start
     * is 250, with 16 px start padding, yields [234, 0].
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        return intArrayOf(this.distanceToSnap(targetView, getOrientationHelper(layoutManager)), 0)
    }

    // Fling distance is limited to half of the visible width in either direction
    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val result = intArrayOf(0, 0)
        // Until findSnapView or calculateDistanceToFinalSnap has created the helper, the fling
        // distance is reported as [0, 0].
        if (this.orientationHelper != null) {
            // Computed once and not updated on later size changes. Example: a padded start of 0
            // and end of 1080 give a range of 540, so a fling travels at most 540 px either way.
            if (this.flingRange == 0) {
                this.flingRange = (this.orientationHelper!!.getEndAfterPadding() - this.orientationHelper!!.getStartAfterPadding()) / 2
            }
            this.scroller?.fling(0, 0, velocityX, velocityY, -this.flingRange, this.flingRange, 0, 0)
            result[0] = this.scroller?.getFinalX()?:0
            result[1] = this.scroller?.getFinalY()?:0
        }
        return result
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        val context = this.context
        return if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            super.createScroller(layoutManager)
        } else if (context != null) object : LinearSmoothScroller(context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                val snapDistances = this@ItemSnapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
                val dx = snapDistances[0]
                val dy = snapDistances[1]
                // Duration depends on the horizontal distance only and is clamped to 1..1000 ms,
                // using the inherited decelerate interpolator.
                val time = this.calculateTimeForDeceleration(Math.abs(dx))
                action.update(dx, dy, Math.max(1, Math.min(1000, time)), mDecelerateInterpolator)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // 100 ms per inch; dividing by densityDpi gives ms per pixel, about 0.24 at 420
                // dpi.
                return 100.0f / displayMetrics.densityDpi
            }
        } else {
            // No scroller is returned after detaching, because context was cleared.
            null
        }
    }

    private fun distanceToSnap(target: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(target) - helper.getStartAfterPadding()
    }

    private fun findClosestChild(layoutManager: RecyclerView.LayoutManager?, helper: OrientationHelper): View? {
        if (layoutManager == null) {
            return null
        } else {
            val childCount = layoutManager.childCount
            if (childCount == 0) {
                return null
            } else {
                var closestChild: View? = null
                val start = helper.getStartAfterPadding()
                // A linear scan picks the child with the smallest absolute distance from the start
                // edge; on a tie, the earlier child wins.
                var absDistance = Integer.MAX_VALUE

                for (i in 0 until childCount) {
                    val child = layoutManager.getChildAt(i)
                    val childDistance = Math.abs(helper.getDecoratedStart(child) - start)
                    if (childDistance < absDistance) {
                        absDistance = childDistance
                        closestChild = child
                    }
                }

                return closestChild
            }
        }
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper {
        if (this.orientationHelper == null) {
            // Always horizontal, built from the first layout manager seen and reused even if a
            // different one is passed later.
            this.orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }

        return this.orientationHelper!!
    }

    companion object
}
