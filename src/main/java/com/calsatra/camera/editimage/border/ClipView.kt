package com.calsatra.camera.editimage.border

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The overlay of the circle crop: darkens the view outside a circle as wide as the view, centred in
 * it, and outlines the circle. CircleCropSaver cuts the image under that circle.
 */
class ClipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val shade = Paint().apply { color = Color.parseColor("#99000000") }
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
    }

    val circleCenterPX: Float get() = width / 2f
    val circleCenterPY: Float get() = height / 2f
    val radius: Float get() = width / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val hole = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addCircle(circleCenterPX, circleCenterPY, radius, Path.Direction.CCW)
            fillType = Path.FillType.EVEN_ODD
        }
        canvas.drawPath(hole, shade)
        canvas.drawCircle(circleCenterPX, circleCenterPY, radius, outline)
    }
}
