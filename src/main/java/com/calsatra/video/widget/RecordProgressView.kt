package com.calsatra.video.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The recording bar: recorded time out of max, with a mark where each kept segment ends. */
class RecordProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var max = 1
    private var progress = 0
    private val marks = ArrayList<Long>()
    private val bar = Paint().apply { color = Color.RED }
    private val mark = Paint().apply { color = Color.WHITE }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /** A segment ends at this time; a mark past the last kept time is dropped (after a delete). */
    fun setCurrentSubPoint(time: Long) {
        marks.removeAll { it > time }
        if (time > 0 && marks.lastOrNull() != time) marks.add(time)
        invalidate()
    }

    fun clear() {
        marks.clear()
        progress = 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (6 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val scale = width.toFloat() / maxOf(1, max)
        canvas.drawRect(0f, 0f, progress * scale, height.toFloat(), bar)
        marks.forEach { canvas.drawRect(it * scale - 2f, 0f, it * scale + 2f, height.toFloat(), mark) }
    }
}
