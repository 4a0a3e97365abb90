/*
 * Builds and draws the crop frame over a CropImageView and moves the view's mMatrix so the image
 * stays under that frame. The frame is sized to fit inside imageRect and centred on center, and
 * its sizing follows the aspect ratio, the image's proportions or its own current shape. After
 * every resize, updateGridLines rebuilds the grid lines, corner paths and mask path that draw
 * uses, and passes the grid coordinates to handle. The same borderRect object is given to handle
 * at construction, so in-place edits here are visible there.
 */
package com.calsatra.camera.cropimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.e
import com.calsatra.R

class CropBorderView(private val context: Context, val cropImageView: CropImageView) {

    /**
     * Initialised only by updateGridLines, so draw before the first border update throws.
     */
    lateinit var gridLinesThin: FloatArray
    lateinit var gridLinesThick: FloatArray
    lateinit var corners: Array<Path>
    /**
     * Snapshots of the first computed border; later resizes never overwrite them.
     */
    private var minRect: RectF? = null
    private var initialRect: RectF? = null
    var borderWidth = 0f
        private set
    var borderHeight = 0f
        private set
    /**
     * Also copied into scale, and the centre is recomputed from the view size using integer
     * division (a width of 1081 gives 540), so the view should be laid out before this is set.
     */
    var aspectRatio: Float = 0f
        set(value) {
            field = value
            scale = value
            center = PointF((cropImageView.width / 2).toFloat(), (cropImageView.height / 2).toFloat())
            updateBorderRect()
        }

    var scale = 0f
        private set
    /**
     * When true, updateBorderSize keeps height / width equal to scale; otherwise it keeps the
     * border's current proportions.
     */
    var fixedAspect = false
    private val cornerThickness = e.a(3f).toFloat()
    private val cornerLength = e.a(20f).toFloat()
    val minSize: Float = e.a(36f).toFloat()

    private val borderRect = RectF()
    /**
     * Evaluated once, on first access, as the view inset by minSize on every side; later changes
     * to the view size are not reflected.
     */
    private val lazyImageRect = lazy {
        RectF(minSize, minSize, cropImageView.width - minSize, cropImageView.height - minSize)
    }

    private val borderStroke = e.a(2f).toFloat()
    private val maskColor = ContextCompat.getColor(context, R.color.crop_mask)
    var showMask = true
        private set
    private val touchSize = e.a(40f)
    val handle = CropBorderController(this, borderRect)
    var center = PointF()
        private set
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    /**
     * Rectangle of the current border; draw paints the mask colour everywhere except inside it.
     */
    private var maskPath: Path = Path()

    val imageRect: RectF
        get() = lazyImageRect.value

    init {
        strokePaint.style = Paint.Style.STROKE
        fillPaint.color = Color.WHITE
        fillPaint.style = Paint.Style.FILL
    }

    /**
     * The DIFFERENCE clip limits the mask colour to the area outside the border. restore removes
     * that clip before the outline, grid and corners are drawn.
     */
    fun draw(canvas: Canvas) {
        if (!showMask) return
        canvas.save()
        canvas.clipRect(0, 0, cropImageView.width, cropImageView.height)
        canvas.clipPath(maskPath, Region.Op.DIFFERENCE)
        canvas.drawColor(maskColor)
        canvas.restore()
        canvas.drawPath(maskPath, strokePaint)
        fillPaint.strokeWidth = 1f
        canvas.drawLines(gridLinesThin, fillPaint)
        fillPaint.strokeWidth = e.a(1f).toFloat()
        canvas.drawLines(gridLinesThick, fillPaint)
        canvas.drawPath(corners[0], fillPaint)
        canvas.drawPath(corners[1], fillPaint)
        canvas.drawPath(corners[2], fillPaint)
        canvas.drawPath(corners[3], fillPaint)
    }

    /**
     * Fills imageRect along one axis and sizes the other from the image's scaled width-to-height
     * ratio. For example, an imageRect of 1000x1600 and a scaled image of 800x600, when not
     * aspect-taller, give a width of 1000 and a height of 1000 * 600 / 800 = 750.
     */
    fun updateBorderRect() {
        if (isAspectTaller) {
            borderHeight = imageRect.height()
            borderWidth = fittedHeight
        } else {
            borderHeight = fittedWidth
            borderWidth = imageRect.width()
        }
        borderRect.left = center.x - borderWidth / 2
        borderRect.right = center.x + borderWidth / 2
        borderRect.top = center.y - borderHeight / 2
        borderRect.bottom = center.y + borderHeight / 2

        if (minRect == null) {
            minRect = RectF(borderRect)
        }
        if (initialRect == null) {
            initialRect = RectF(borderRect)
        }
        // The controller gets a copy here, while the shared borderRect keeps changing.
        handle.setImageRect(RectF(borderRect))
        updateGridLines()
    }

    /**
     * xs and ys hold the left or top edge, the two third-lines, and the right or bottom edge minus
     * one.
     */
    private fun updateGridLines() {
        val xs = floatArrayOf(
            borderRect.left,
            borderRect.left + borderRect.width() / 3,
            borderRect.left + borderRect.width() * 2 / 3,
            borderRect.left + borderRect.width() - 1
        )
        val ys = floatArrayOf(
            borderRect.top,
            borderRect.top + borderRect.height() / 3,
            borderRect.top + borderRect.height() * 2 / 3,
            borderRect.top + borderRect.height() - 1
        )

        // Two vertical and two horizontal lines at the thirds; each group of four numbers is one
        // segment for drawLines.
        gridLinesThin = floatArrayOf(
            xs[1], ys[0], xs[1], ys[3],
            xs[2], ys[0], xs[2], ys[3],
            xs[0], ys[1], xs[3], ys[1],
            xs[0], ys[2], xs[3], ys[2]
        )

        // The four outer edges of the border.
        gridLinesThick = floatArrayOf(
            xs[0], ys[0], xs[0], ys[3], // xl
            xs[3], ys[0], xs[3], ys[3], // xr
            xs[0], ys[0], xs[3], ys[0], // yt
            xs[0], ys[3], xs[3], ys[3]
        )

        // Each corner is an L-shaped polygon lying just outside the border. It is cornerThickness
        // wide, and its arms reach cornerLength along both edges from the corner. The order is
        // top-left, bottom-left, bottom-right, top-right.
        val p1 = Path()
        p1.moveTo(xs[0] + 0, ys[0] + 0)
        p1.lineTo(xs[0] + 0, ys[0] + cornerLength)
        p1.lineTo(xs[0] - cornerThickness, ys[0] + cornerLength)
        p1.lineTo(xs[0] - cornerThickness, ys[0] - cornerThickness)
        p1.lineTo(xs[0] + cornerLength, ys[0] - cornerThickness)
        p1.lineTo(xs[0] + cornerLength, ys[0] + 0)
        p1.lineTo(xs[0] + 0, ys[0] + 0)
        p1.close()

        val p2 = Path()
        p2.moveTo(xs[0] + 0, ys[3] + 0)
        p2.lineTo(xs[0] + 0, ys[3] - cornerLength)
        p2.lineTo(xs[0] - cornerThickness, ys[3] - cornerLength)
        p2.lineTo(xs[0] - cornerThickness, ys[3] + cornerThickness)
        p2.lineTo(xs[0] + cornerLength, ys[3] + cornerThickness)
        p2.lineTo(xs[0] + cornerLength, ys[3] + 0)
        p2.lineTo(xs[0] + 0, ys[3] + 0)
        p2.close()

        val p3 = Path()
        p3.moveTo(xs[3] + 0, ys[3] + 0)
        p3.lineTo(xs[3] + 0, ys[3] - cornerLength)
        p3.lineTo(xs[3] + cornerThickness, ys[3] - cornerLength)
        p3.lineTo(xs[3] + cornerThickness, ys[3] + cornerThickness)
        p3.lineTo(xs[3] - cornerLength, ys[3] + cornerThickness)
        p3.lineTo(xs[3] - cornerLength, ys[3] + 0)
        p3.lineTo(xs[3] + 0, ys[3] + 0)
        p3.close()

        val p4 = Path()
        p4.moveTo(xs[3] + 0, ys[0] + 0)
        p4.lineTo(xs[3] + 0, ys[0] + cornerLength)
        p4.lineTo(xs[3] + cornerThickness, ys[0] + cornerLength)
        p4.lineTo(xs[3] + cornerThickness, ys[0] - cornerThickness)
        p4.lineTo(xs[3] - cornerLength, ys[0] - cornerThickness)
        p4.lineTo(xs[3] - cornerLength, ys[0] + 0)
        p4.lineTo(xs[3] + 0, ys[0] + 0)
        p4.close()

        corners = Array(4) { p1 }
        corners[0] = p1
        corners[1] = p2
        corners[2] = p3
        corners[3] = p4

        maskPath = Path()
        maskPath.moveTo(xs[0], ys[0])
        maskPath.lineTo(xs[0], ys[3])
        maskPath.lineTo(xs[3], ys[3])
        maskPath.lineTo(xs[3], ys[0])
        maskPath.moveTo(xs[0], ys[0])
        maskPath.close()

        handle.updateHandles(arrayOf(xs, ys))
    }

    /**
     * Rebuilds the geometry before moving the image, then invalidates so draw runs with the new
     * paths.
     */
    fun onTouchMove(event: MotionEvent, dx: Float, dy: Float) {
        updateGridLines()
        moveImage(event, dx, dy)
        cropImageView.invalidate()
    }

    /**
     * Maps the image bounds into view coordinates and shifts the image by the gap on any side
     * where it no longer reaches the border. The left and top sides are checked first. For
     * example, an image left of 120 against a border left of 100 gives dx = -20.
     */
    fun fitImageToBorder() {
        val oldImageRect = RectF(0f, 0f, cropImageView.imageControl.imageWidth(), cropImageView.imageControl.imageHeight())
        cropImageView.mMatrix.mapRect(oldImageRect)

        val dx = when {
            oldImageRect.left > borderRect.left -> -oldImageRect.left + borderRect.left
            oldImageRect.right < borderRect.right -> -oldImageRect.right + borderRect.right
            else -> 0f
        }
        val dy = when {
            oldImageRect.top > borderRect.top -> -oldImageRect.top + borderRect.top
            oldImageRect.bottom < borderRect.bottom -> -oldImageRect.bottom + borderRect.bottom
            else -> 0f
        }
        cropImageView.mMatrix.postTranslate(dx, dy)
    }

    /**
     * Translates only when one of the four side-and-direction conditions holds. It then scales up
     * around the touch point if the border is wider or taller than the mapped image; for example,
     * a border 600 wide and an image 500 wide give a scale of 1.2.
     */
    fun moveImage(event: MotionEvent, dx: Float, dy: Float) {
        val oldImageRect = RectF(0f, 0f, cropImageView.imageControl.imageWidth(), cropImageView.imageControl.imageHeight())
        cropImageView.mMatrix.mapRect(oldImageRect)

        if (borderRect.left < oldImageRect.left && dx < 0 ||
            borderRect.right > oldImageRect.right && dx > 0 ||
            borderRect.top < oldImageRect.top && dy < 0 ||
            borderRect.bottom > oldImageRect.bottom && dy > 0
        ) {
            cropImageView.mMatrix.postTranslate(dx, dy)
        }

        if (borderRect.width() > oldImageRect.width()) {
            val scale = borderRect.width() / oldImageRect.width()
            cropImageView.mMatrix.postScale(scale, scale, event.x, event.y)
        } else if (borderRect.height() > oldImageRect.height()) {
            val scale = borderRect.height() / oldImageRect.height()
            cropImageView.mMatrix.postScale(scale, scale, event.x, event.y)
        }
    }

    fun zoomToMinRect() {
        val oldImageRect = RectF(0f, 0f, cropImageView.imageControl.imageWidth(), cropImageView.imageControl.imageHeight())
        cropImageView.mMatrix.mapRect(oldImageRect)

        // Picks the smaller ratio so both dimensions stay within minRect. For example, minRect
        // 800x600 and a border of 400x400 give min(2, 1.5) = 1.5, applied around the border
        // centre.
        val s = minOf(minRect!!.width() / borderRect.width(), minRect!!.height() / borderRect.height())
        cropImageView.mMatrix.postScale(s, s, borderRect.left + borderRect.width() / 2, borderRect.top + borderRect.height() / 2)
    }

    /**
     * Refits the border to imageRect and keeps the centre fixed. With fixedAspect, scale is
     * treated as height / width: a scale of 1.5 and a width of 900 give a height of 1350.
     */
    fun updateBorderSize() {
        if (!fixedAspect) {
            if (isBorderTallerThanView) {
                borderHeight = imageRect.height()
                borderWidth = heightFromBorderRatio
            } else {
                borderHeight = widthFromBorderRatio
                borderWidth = imageRect.width()
            }
        } else {
            if (isBorderTallerThanView) {
                borderHeight = imageRect.height()
                borderWidth = borderHeight / scale
            } else {
                borderWidth = imageRect.width()
                borderHeight = borderWidth * scale
            }
        }
        borderRect.left = center.x - borderWidth / 2
        borderRect.right = center.x + borderWidth / 2
        borderRect.top = center.y - borderHeight / 2
        borderRect.bottom = center.y + borderHeight / 2

        if (minRect == null) {
            minRect = RectF(borderRect)
        }
        handle.setImageRect(RectF(borderRect))
        if (initialRect == null) {
            initialRect = RectF(borderRect)
        }
        updateGridLines()
    }

    /**
     * Width that matches imageRect's height at the image's scaled proportions.
     */
    val fittedHeight: Float
        get() {
            val ratio = cropImageView.imageControl.scaledWidth() / cropImageView.imageControl.scaledHeight()
            return imageRect.height() * ratio
        }

    val fittedWidth: Float
        get() {
            val ratio = cropImageView.imageControl.scaledHeight() / cropImageView.imageControl.scaledWidth()
            return imageRect.width() * ratio
        }

    /**
     * Compares height / width ratios; a zero-width view makes the view ratio infinite or NaN.
     */
    val isBorderTallerThanView: Boolean
        get() {
            val borderRatio = borderRect.height() / borderRect.width()
            val viewRatio = cropImageView.height.toFloat() / cropImageView.width
            return borderRatio > viewRatio
        }

    /**
     * These two helpers keep the border's current proportions while one side fills imageRect.
     */
    val heightFromBorderRatio: Float
        get() {
            val ratio = borderRect.width() / borderRect.height()
            return imageRect.height() * ratio
        }

    val widthFromBorderRatio: Float
        get() {
            val ratio = borderRect.height() / borderRect.width()
            return imageRect.width() * ratio
        }

    /**
     * Treats aspectRatio as height / width, matching the fixedAspect branch of updateBorderSize.
     */
    val isAspectTaller: Boolean get() = aspectRatio > cropImageView.height.toFloat() / cropImageView.width
}
