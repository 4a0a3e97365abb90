/*
 * Shrinks a Rect in place about its centre, keeping the fractions sx and sy of its width and
 * height.
 */
package com.calsatra.view

import android.graphics.Rect

internal fun Rect.shrinkRect(sx: Float, sy: Float) = applyShrink(sx, sy)

private fun Rect.applyShrink(sx: Float, sy: Float) {

    val childW = width() * sx
    val childH = height() * sy
    // Half of the removed size comes off each side. For example, a width of 100 with sx 0.8 keeps
    // 80, so 10 is cut from the left and 10 from the right.
    val paddingW = (width() - childW) / 2f
    val paddingH = (height() - childH) / 2f

    set(
        (left + paddingW).toInt(),
        (top + paddingH).toInt(),
        (right - paddingW).toInt(),
        (bottom - paddingH).toInt()
    )

}
