/*
 * Computes the axis-aligned bounding box of a flat array of x,y pairs into a RectF, rounding each
 * coordinate to one decimal place.
 */
package com.calsatra.video.util

import android.graphics.RectF

object PointBoundsUtil {
    private val TAG = "StickerView"

    fun computeBounds(r: RectF, array: FloatArray) {
        // Starting from an inverted infinite rect lets the first point set all four edges.
        r.set(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        )
        // The loop steps over pairs, so a trailing unpaired value is ignored. With fewer than two
        // values no point is read.
        var t = 1
        while (t < array.size) {
            // Rounds to one decimal: 12.34 becomes 123.4, rounds to 123, then gives 12.3.
            var x = Math.round(array[t - 1] * 10).toFloat() / 10
            var y = Math.round(array[t] * 10).toFloat() / 10
            r.left = if (x < r.left) x else r.left
            r.top = if (y < r.top) y else r.top
            r.right = if (x > r.right) x else r.right
            r.bottom = if (y > r.bottom) y else r.bottom
            t += 2
        }
        r.sort()
    }
}
