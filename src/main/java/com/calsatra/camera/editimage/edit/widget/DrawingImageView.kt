package com.calsatra.camera.editimage.edit.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The erase page's picture: shown at its own size from the top left, zoomed by pinches
 * (setZoom); the erase strokes map the finger back through the current zoom and offset.
 */
class DrawingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private var panEnabled = true

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setPan(enabled: Boolean) {
        panEnabled = enabled
        zoom.reset()
        imageMatrix = zoom
    }

    fun getCurrentZoom(): Float = FloatArray(9).also { zoom.getValues(it) }[Matrix.MSCALE_X]

    /** Where the picture's top left corner is on the view. */
    fun getTransForm(): PointF {
        val v = FloatArray(9).also { zoom.getValues(it) }
        return PointF(v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y])
    }

    /** Zooms to scale about (focusX, focusY), then moves by (dx, dy) when panning is on. */
    fun setZoom(scale: Float, focusX: Float, focusY: Float, dx: Float, dy: Float) {
        zoom.setScale(scale, scale, focusX, focusY)
        if (panEnabled && scale > 1f) zoom.postTranslate(dx, dy)
        imageMatrix = zoom
        invalidate()
    }
}
