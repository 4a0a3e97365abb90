package com.calsatra.video.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** A two-thumb slider marking a part of a video's length (start and end, 0 to 1). */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val track = Paint().apply { color = Color.DKGRAY }
    private val range = Paint().apply { color = Color.LTGRAY }

    var start = 0f
        private set
    var end = 1f
        private set

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val min = (32 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(min, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), track)
        canvas.drawRect(start * width, 0f, end * width, height.toFloat(), range)
    }

    /** Moves the nearer thumb to the touch. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width > 0) {
            val p = (event.x / width).coerceIn(0f, 1f)
            if (abs(p - start) <= abs(p - end)) start = minOf(p, end) else end = maxOf(p, start)
            invalidate()
        }
        return true
    }
}
