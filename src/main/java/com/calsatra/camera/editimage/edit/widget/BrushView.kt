/*
 * Keeps a circle's centre and radius, which other code sets, and draws only its outline. onDraw
 * moves the centre up by topOffset and draws nothing while the radius is 0 or less.
 */
package com.calsatra.camera.editimage.edit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Draws the eraser's brush outline where the finger is (the erase page moves it). */
class BrushView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var topOffset = 0
    var centerX = 0f
    var centerY = 0f
    var radius = 0f

    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
    }

    /**
     * Changing the fields does not redraw the view; the caller has to invalidate it.
     */
    override fun onDraw(canvas: Canvas) {
        if (radius > 0) canvas.drawCircle(centerX, centerY - topOffset, radius, outline)
    }
}
