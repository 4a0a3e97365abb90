/*
 * A drawable sticker used as a touch handle. It draws a circle at its center point followed by its
 * drawable. It forwards down, move and up events to an optional delegate set with
 * setOnActionListener, so one handle class can carry different behaviours. Events are dropped
 * while no delegate is set.
 */
package com.calsatra.video.widget.sticker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.MotionEvent

class IconSticker(drawable: Drawable, val handleType: Int) : DrawableSticker(drawable),
    StickerActionListener {

    private val RADIUS_X = 30f
    private val RADIUS_Y = 10f

    var radiusX = RADIUS_X
        private set

    private var radiusY = RADIUS_Y

    var centerX = 0f

    var centerY = 0f

    private var listener: StickerActionListener? = null


    fun drawHandle(canvas: Canvas, paint: Paint) {
        // The circle is drawn first so the drawable paints over it.
        canvas.drawCircle(centerX, centerY, radiusX, paint)
        super.draw(canvas)
    }

    fun setOnActionListener(listener: StickerActionListener) {
        this.listener = listener
    }

    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {
        listener?.onActionDown(stickerView,  event)
    }

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
        listener?.onActionMove(stickerView, event)
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        listener?.onActionUp(stickerView, event)
    }
}
