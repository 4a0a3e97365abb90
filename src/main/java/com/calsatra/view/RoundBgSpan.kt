/*
 * A text span that draws a fixed-size rounded pill with its own label, in place of the spanned
 * characters. The constructor converts the pill height, corner radius and text size from dp and sp
 * using the application context. The span reports a width of the fixed label width plus a left
 * gap, so the line leaves room for the pill. draw builds fresh paints from the colour resources
 * and vertically centres the pill on the surrounding line. With an empty label, height, corner
 * radius and text size stay zero.
 */
package com.calsatra.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.util.TypedValue
import androidx.annotation.ColorRes
import com.blankj.utilcode.util.SizeUtils

class RoundBgSpan(
    context: Context,
    @ColorRes private val bgColorRes: Int,
    private val text: String,
    @ColorRes private val textColorRes: Int,
    private val paddingDp: Int = 8
) : ReplacementSpan() {
    /**
     * The gap is converted from dp on first use, which is the first getSize or draw call. The
     * default is 8dp.
     */
    private val paddingPx: Int by lazy {
        SizeUtils.dp2px(paddingDp.toFloat())
    }

    private var textWidth = 0f
    private var context: Context? = null
    private var height: Float = 0.toFloat()
    private var padding: Float = 0.toFloat()
    private var cornerRadius: Float = 0.toFloat()
    private var textSize: Float = 0.toFloat()

    private var bgPaint: Paint? = null
    private var textPaint: Paint? = null

    init {
        initValues(context)
        // Needs initValues to have run first, because that call sets the context that the paints
        // read their colours from.
        textWidth = measureTextWidth(text)
        initPaints()
    }

    private fun initPaints() {
        bgPaint = Paint().apply {
            color = context!!.resources.getColor(bgColorRes)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        textPaint = TextPaint().apply {
            color = context!!.resources.getColor(textColorRes)
            textSize = this@RoundBgSpan.textSize
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    private fun initValues(context: Context) {
        // The application context is kept rather than the caller's context, so the span does not
        // hold onto an activity.
        this.context = context.applicationContext
        if (text.isEmpty()) return
        this.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            this.context!!.resources.displayMetrics
        )
        this.padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            this.context!!.resources.displayMetrics
        )
        this.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            this.context!!.resources.displayMetrics
        )
        this.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            10f,
            this.context!!.resources.displayMetrics
        )
    }

    private fun measureTextWidth(text: String): Float {
        // The returned width is always 48dp whatever the label is, so every pill has the same
        // width.
        return SizeUtils.dp2px(48f).toFloat()
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left untouched, so the span does not change the line's ascent or descent.
        return (textWidth + paddingPx).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val bgPaint = Paint().apply {
            color = context!!.resources.getColor(bgColorRes)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        val fontMetrics = paint.fontMetrics

        // y is the baseline and ascent is negative. For example, with ascent -30, descent 8 and
        // height 20, top is y-21, so the pill's centre at y-11 matches the centre of the text box.
        val top = y + (fontMetrics.descent - fontMetrics.ascent - height) / 2 + fontMetrics.ascent
        // The left gap is placed before the pill only. Nothing is drawn in the space after it.
        val rect = RectF(x + paddingPx, top, x + paddingPx + textWidth, top + height)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)


        val textPaint = TextPaint().apply {
            color = context!!.resources.getColor(textColorRes)
            textSize = this@RoundBgSpan.textSize
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        val fontMetrics2 = textPaint.fontMetrics
        val textHeight = fontMetrics2.bottom - fontMetrics2.top
        // The x position is the centre of the pill, because textAlign is CENTER. The baseline is
        // chosen so that the label's top-to-bottom box is centred inside the pill.
        canvas.drawText(
            this.text,
            x + paddingPx + textWidth / 2,
            (top + (height - textHeight) / 2 - fontMetrics2.top),
            textPaint
        )
    }
}
