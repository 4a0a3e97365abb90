/*
 * Supplies a rounded-rectangle outline built from the view's background bounds. The bounds are
 * shrunk about their centre by the scale factors and then moved down by offsetY.
 */
package com.calsatra.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(
    private val radius: Float = 0f,
    private var widthScale: Float = 1f,
    private var heightScale: Float = 1f,
    private var offsetY: Int = 0
) : ViewOutlineProvider() {

    private val bounds = Rect()

    override fun getOutline(view: View?, outline: Outline?) {
        // If there is no view or background, the bounds are emptied, so the resulting outline is
        // empty.
        view?.background?.copyBounds(bounds) ?: bounds.setEmpty()
        bounds.shrinkRect(widthScale, heightScale)
        bounds.offset(0, offsetY)
        outline?.setRoundRect(bounds, radius)
    }
}
