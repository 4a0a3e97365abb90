package com.calsatra.video.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The capture button. In picture mode (1) a tap takes a photo; in video mode (2) holding it
 * records a segment, releasing it stops the segment, and reaching the maximum ends the recording.
 * While a segment starts the button is locked until the encoder is ready again.
 */
class ShutterPictureVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface ShutterListener {
        fun onShutterClick()

        /** True when nothing more can be recorded (the maximum is reached). */
        fun canRecord(): Boolean

        fun onRecordStart()

        fun onRecordStop()

        fun onRecordFinished()
    }

    private var listener: ShutterListener? = null
    private var mode = 1
    private var encoderEnabled = true
    private var recording = false
    private var progress = 0L
    private var max = 1
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 8f; color = Color.WHITE }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 8f; color = Color.RED }

    fun setOnShutterListener(listener: ShutterListener) {
        this.listener = listener
    }

    fun setCurrentMode(mode: Int) {
        this.mode = mode
        invalidate()
    }

    fun setEnableEncoder(enabled: Boolean) {
        encoderEnabled = enabled
    }

    fun setMax(max: Int) {
        this.max = maxOf(1, max)
    }

    /** The recorded time; at the maximum a running segment stops and the recording ends. */
    fun setProgress(progress: Long) {
        this.progress = progress
        invalidate()
        if (progress >= max && recording) {
            recording = false
            listener?.onRecordStop()
            listener?.onRecordFinished()
        }
    }

    fun refresh() = invalidate()

    /** The running segment was cancelled from outside (the home key). */
    fun onRecordCancel() {
        recording = false
        encoderEnabled = true
        invalidate()
    }

    fun reset() {
        recording = false
        encoderEnabled = true
        progress = 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (72 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f - 8f
        canvas.drawCircle(width / 2f, height / 2f, r, ring)
        if (mode == 2 && progress > 0) {
            val box = RectF(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
            canvas.drawArc(box, -90f, 360f * minOf(1f, progress.toFloat() / max), false, arc)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (mode == 2) {
                if (listener?.canRecord() == true) {
                    listener?.onRecordFinished()
                } else if (encoderEnabled) {
                    encoderEnabled = false
                    recording = true
                    listener?.onRecordStart()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (mode == 2) {
                if (recording) {
                    recording = false
                    listener?.onRecordStop()
                }
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                listener?.onShutterClick()
            }
        }
        return true
    }
}
