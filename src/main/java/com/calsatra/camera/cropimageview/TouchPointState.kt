/*
 * Holds a touch origin and current point. setPosition moves both to the same coordinates, so the
 * drag offset starts at zero.
 */
package com.calsatra.camera.cropimageview

import android.content.Context
import android.graphics.PointF

class TouchPointState(context: Context, private val cropView: CropImageView) {

    var originX = 0f
        private set
    var originY = 0f
        private set
    var currentX = 0f
        private set
    var currentY = 0f
        private set
    private var enabled = true
    val point = PointF()

    fun setPosition(x: Float, y: Float) {
        currentX = x
        originX = currentX
        currentY = y
        originY = currentY
    }
}
