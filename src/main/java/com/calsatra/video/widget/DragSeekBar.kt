package com.calsatra.video.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A one-thumb slider over a video's length; dragging reports the position (0 to 1). */
class DragSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnDragListener {
        fun onDrag(position: Float)
    }

    private val track = Paint().apply { color = Color.GRAY }
    private val thumb = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var listener: OnDragListener? = null

    var position = 0f
        private set

    fun setOnDragListener(listener: OnDragListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val min = (32 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(min, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, height * 0.4f, width.toFloat(), height * 0.6f, track)
        canvas.drawCircle(position * width, height / 2f, height / 3f, thumb)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width > 0) {
            position = (event.x / width).coerceIn(0f, 1f)
            invalidate()
            if (event.actionMasked == MotionEvent.ACTION_UP) listener?.onDrag(position)
        }
        return true
    }
}
