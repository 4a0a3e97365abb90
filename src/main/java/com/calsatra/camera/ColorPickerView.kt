/*
 * Turns touches into a position from 0 to 1 and draws the thumb there. onTouchEvent passes each
 * finger x to moveTo, which stores the clamped fraction through setProgress. moveTo then tells the
 * progress listener and, with the colour from colorAt at that fraction, the colour listener.
 * Setting a colour listener also changes how the bar looks: onDraw paints the spectrum gradient
 * only when one is set, and a plain grey bar otherwise. setProgress and reset move the thumb
 * without calling either listener.
 */
package com.calsatra.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal slider. Dragging reports the position (0 to 1) to the progress listener and the
 * colour of the spectrum at that position to the colour listener; the editors use one as a colour
 * picker and one as a width slider.
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnColorPickerChangeListener {
        fun onColorChanged(picker: ColorPickerView, color: Int)

        fun onStartTrackingTouch(picker: ColorPickerView)

        fun onStopTrackingTouch(picker: ColorPickerView)
    }

    interface OnProgressListener {
        fun onProgressChanged(progress: Float)
    }

    /**
     * Eight stops from black to white, used by both the drawn gradient and colorAt. LinearGradient
     * gets no positions, so it spaces them evenly, which is the spacing colorAt assumes.
     */
    private val colors = intArrayOf(Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var colorListener: OnColorPickerChangeListener? = null
    private var progressListener: OnProgressListener? = null

    /**
     * The thumb position as a fraction of the width; setProgress keeps it between 0 and 1.
     */
    private var position = 0f

    fun setOnColorPickerChangeListener(listener: OnColorPickerChangeListener) {
        colorListener = listener
        // Redraws because the bar changes from grey to the spectrum once a colour listener is set.
        invalidate()
    }

    fun setOnProgressListener(listener: OnProgressListener) {
        progressListener = listener
    }

    fun setProgress(value: Float) {
        position = value.coerceIn(0f, 1f)
        invalidate()
    }

    fun reset() = setProgress(0f)

    /** The colour of the spectrum at position p (0 to 1). */
    fun colorAt(p: Float): Int {
        // Example: p = 0.5 gives scaled = 3.5, so i = 3 (green), f = 0.5, and the blend toward
        // cyan is rgb(0, 255, 127) after toInt truncates 127.5.
        val scaled = p.coerceIn(0f, 1f) * (colors.size - 1)
        // The cap keeps i + 1 inside the array at p = 1: scaled is 7, i becomes 6 and f is 1,
        // which gives exactly white.
        val i = scaled.toInt().coerceAtMost(colors.size - 2)
        val f = scaled - i
        val a = colors[i]
        val b = colors[i + 1]
        return Color.rgb(
            (Color.red(a) + (Color.red(b) - Color.red(a)) * f).toInt(),
            (Color.green(a) + (Color.green(b) - Color.green(a)) * f).toInt(),
            (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f).toInt()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred height is 32 dp in pixels. resolveSize uses it unless the parent sets an
        // exact height or an at-most height smaller than it.
        val min = (32 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(min, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The bar covers the middle 30% of the height. The thumb's radius is a third of the
        // height, so the thumb overhangs the bar.
        val top = height * 0.35f
        val bottom = height * 0.65f
        if (colorListener != null) {
            // A new gradient is built on each draw so that it spans the current width.
            barPaint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        } else {
            barPaint.shader = null
            barPaint.color = Color.GRAY
        }
        canvas.drawRect(0f, top, width.toFloat(), bottom, barPaint)
        // The thumb centre is position times width; for example, 0.25 on a 400 px view puts it at
        // x = 100.
        canvas.drawCircle(position * width, height / 2f, height / 3f, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                colorListener?.onStartTrackingTouch(this)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The final x is applied before onStopTrackingTouch, so the stop callback follows
                // the last colour change.
                moveTo(event.x)
                colorListener?.onStopTrackingTouch(this)
            }
        }
        // Every touch is consumed, so the view keeps receiving the move and up events of the
        // gesture.
        return true
    }

    private fun moveTo(x: Float) {
        // Before layout the width is 0, and x / width would divide by zero.
        if (width <= 0) return
        // An x past either edge clamps to 0 or 1, so dragging off the view pins the thumb at that
        // end.
        setProgress(x / width)
        // The listeners get the clamped position, not the raw x / width.
        progressListener?.onProgressChanged(position)
        colorListener?.onColorChanged(this, colorAt(position))
    }
}
