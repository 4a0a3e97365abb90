/*
 * Implements an eraser over a bitmap shown in `drawingImageView`: one-finger drags cut transparent
 * strokes out of the picture and two-finger pinches zoom the view. The touch listener drives
 * everything: touch-down maps the finger into bitmap coordinates and starts `touchPath`, each move
 * extends and paints it onto `eraseBitmap` and shows a magnified screen crop in a popup, and
 * touch-up stores the path in the parallel history lists. `redrawCanvas` rebuilds `eraseBitmap`
 * from `baseBitmap` plus the history, which is how undo, border width and colour changes take
 * effect. `initBitmaps` must run before any drawing, because it creates the canvas that every
 * other method draws on.
 */
package com.calsatra.camera.editimage.edit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.databinding.FragmentEditImagePlanBBinding
import java.util.Vector
import kotlin.math.sqrt

class EraseController(private val context: Context, private val originImagePath: String, private val binding: FragmentEditImagePlanBBinding) {

    private var circleMode: Boolean = false
    private var limitReached: Boolean = false
    private var strokeCount: Int = 0
    /**
     * 0 means idle, 1 means a one-finger erase stroke and 2 means a two-finger pinch zoom.
     */
    private var touchMode: Int = 0
    private var insideImage: Boolean = false
    private val firstFinger: PointF = PointF()
    private val secondFinger: PointF = PointF()
    private val fingerMidpoint: PointF = PointF()
    private val pinchCenter: PointF = PointF()
    /**
     * Despite its name, this holds the distance in pixels between the two fingers when the pinch
     * started.
     */
    private var baseScale: Float = 1f
    /**
     * The view's zoom level saved when the last pinch ended; each new pinch multiplies it.
     */
    private var scale: Float = 1f
    /**
     * The current distance between the two fingers during a pinch.
     */
    private var zoomRatio: Float = 0f
    private var cacheBitmap: Bitmap? = null
    private var previewBitmap: Bitmap? = null
    /**
     * The bitmap that is displayed and drawn on; `canvas` wraps it.
     */
    private var eraseBitmap: Bitmap? = null
    /**
     * A mutable copy of the scaled source. `redrawCanvas` starts from it, and strokes pushed out
     * of the history are drawn into it.
     */
    private var baseBitmap: Bitmap? = null
    private var scaled: Boolean = false
    private var canvas: Canvas? = null
    /**
     * Together with `eraserPaths` and `strokePaths`, these form parallel lists where index i
     * describes one stroke, so they must always be added to and removed from together.
     */
    private val strokeWidths: Vector<Int> = Vector()
    private val eraserPaths: ArrayList<Path> = ArrayList<Path>()
    private val anchorPoints: ArrayList<PointF> = ArrayList<PointF>()
    private val strokePaths: ArrayList<Path> = ArrayList<Path>()
    private val maxPointCount: Int = 200
    private val maxHistory: Int = 200
    private var brushSize: Float = 20f
    private var strokeWidth: Int = 0
    private var borderWidth: Float = 0f
    private var paintColor: Int = 0
    private lateinit var sourceBitmap: Bitmap
    private lateinit var screenSize: Point
    private var touchPath: Path? = null
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var cursorWidth: Int = 0
    private var cursorHeight: Int = 0
    private lateinit var rootView: View
    private lateinit var previewPopup: PopupWindow
    private lateinit var previewImage: ImageView
    private var topOffset: Int = 0
    /**
     * The outline drawn around the whole image by `redrawCanvas`: a circle or a rectangle,
     * depending on `circleMode`.
     */
    private var currentPath: Path? = null

    /**
     * Screen size and container height are set before `initBitmaps`, because
     * `createScaledBackground` scales against `screenWidth` and `screenHeight`.
     */
    init {
        paintColor = ContextCompat.getColor(context, R.color.white)
        sourceBitmap = ImageUtils.getBitmap(originImagePath)
        val displayMetrics = (context as Activity).windowManager.defaultDisplay
        screenSize = Point()
        displayMetrics.getSize(screenSize)
        touchPath = Path()
        binding.container.layoutParams.height = screenSize.y
        screenWidth = screenSize.x
        screenHeight = binding.container.layoutParams.height
        cursorWidth = SizeUtils.dp2px(116f)
        cursorHeight = SizeUtils.dp2px(126f)
        binding.drawingImageView.setOnTouchListener(EraseTouchListener())
        rootView = (context as Activity).window.decorView
        val popupView = LayoutInflater.from(context).inflate(R.layout.layout_edit_preview, null)
        previewPopup = PopupWindow(popupView, -2, -2, true)
        previewImage = popupView.findViewById(R.id.preview_img)
        initBitmaps()
        updateCursor((screenSize.x / 2).toFloat(), (screenSize.y / 2).toFloat())
        baseScale = 1f
        scale = 1f
    }

    fun setCircleMode(enabled: Boolean) {
        circleMode = enabled
    }

    fun loadImage(path: String) {
        sourceBitmap = ImageUtils.getBitmap(path)
        initBitmaps()
    }

    /**
     * The canvas must exist before `updateCursorPath` runs, because that method sizes the outline
     * from the canvas and leaves the path empty when the canvas is null.
     */
    private fun initBitmaps() {
        scaled = false
        if (eraseBitmap != null) {
            eraseBitmap?.recycle()
            eraseBitmap = null
        }
        canvas = null
        sourceBitmap = createScaledBackground()
        baseBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
        eraseBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(eraseBitmap!!)
        canvas?.drawBitmap(sourceBitmap, 0.0f, 0.0f, null)
        binding.drawingImageView.setImageBitmap(eraseBitmap)
        clearHistory()
        binding.drawingImageView.setPan(false)
        updateCursorPath()
        binding.brushContainingView.invalidate()
    }

    /**
     * For a 1080×540 canvas with `borderWidth` 10, the rectangle spans the full width and ends at
     * y = 520. The circle would be centred at (540, 270) with radius 270.
     */
    private fun updateCursorPath() {
        currentPath = Path()
        if (circleMode) {
            canvas?.let {
                currentPath?.addCircle(it.width / 2.0f, it.height / 2.0f, minOf((it.width / 2.0f), (it.height / 2.0f)), Path.Direction.CW)
            }
        } else {
            val c = canvas ?: return
            currentPath?.moveTo(0.0f, 0.0f)
            currentPath?.lineTo(c.width.toFloat(), 0.0f)
            currentPath?.lineTo(c.width.toFloat(), c.height.toFloat() - (borderWidth * 2.0f))
            currentPath?.lineTo(0.0f, c.height.toFloat() - (borderWidth * 2.0f))
            currentPath?.lineTo(0.0f, 0.0f)
            currentPath?.close()
        }
    }

    /**
     * Fits the image to the screen width when it is landscape, and otherwise to the screen height.
     * It never enlarges. For a 2000×1000 source on a 1080-wide screen the target is 1080×540 with
     * ratio 0.54. An 800×600 source gives a 1080 target width, which is larger than 800, so the
     * source is returned as it is.
     */
    fun createScaledBackground(): Bitmap {
        val sourceW = sourceBitmap.width.toFloat()
        val sourceH = sourceBitmap.height.toFloat()
        val targetW: Float
        val targetH: Float
        if (sourceW > sourceH) {
            targetW = screenWidth.toFloat()
            targetH = (screenWidth * sourceH) / sourceW
        } else {
            targetH = screenHeight.toFloat()
            targetW = (screenHeight * sourceW) / sourceH
        }
        if (targetW > sourceW || targetH > sourceH) {
            return sourceBitmap
        }
        val scaledBitmap = Bitmap.createBitmap(targetW.toInt(), targetH.toInt(), Bitmap.Config.ARGB_8888)
        val scaledCanvas = Canvas(scaledBitmap)
        val scaleRatio = targetW / sourceW
        val matrix = Matrix()
        matrix.postTranslate(0.0f, (targetH - (sourceH * scaleRatio)) / 2.0f)
        matrix.preScale(scaleRatio, scaleRatio)
        val paint = Paint()
        paint.isFilterBitmap = true
        scaledCanvas.drawBitmap(sourceBitmap, matrix, paint)
        scaled = true
        return scaledBitmap
    }

    fun clearHistory() {
        eraserPaths.clear()
        strokePaths.clear()
        strokeWidths.clear()
    }

    fun getFirstFinger(): PointF = firstFinger
    fun getSecondFinger(): PointF = secondFinger
    fun getFingerMidpoint(): PointF = fingerMidpoint
    fun getPinchCenter(): PointF = pinchCenter
    fun setBaseScale(scale: Float) { baseScale = scale }
    fun getBaseScale(): Float = baseScale
    fun setScale(scale: Float) { this.scale = scale }
    fun getScale(): Float = scale
    fun setZoomRatio(ratio: Float) { zoomRatio = ratio }
    fun getZoomRatio(): Float = zoomRatio

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    private fun distance(p1: PointF, p2: PointF): Float {
        return distance(p1.x, p1.y, p2.x, p2.y)
    }

    /**
     * The transparent SRC_IN pass clears pixels along each stored stroke. The coloured SRC_IN
     * pass, which is wider by `borderWidth`, can only tint pixels that still have alpha, so it
     * shows as a border beside the cut. All erase passes run before any border pass, and the
     * outline is drawn last.
     */
    fun redrawCanvas() {
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas?.drawBitmap(baseBitmap!!, 0.0f, 0.0f, null)
        for (i in eraserPaths.indices) {
            val width = strokeWidths[i]
            canvas?.drawPath(eraserPaths[i], Paint().apply {
                color = Color.TRANSPARENT
                strokeWidth = width.toFloat()
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            })
        }
        for (i in strokePaths.indices) {
            val width = strokeWidths[i]
            canvas?.drawPath(strokePaths[i], Paint().apply {
                color = paintColor
                strokeWidth = (width + borderWidth)
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            })
        }
        val pathToDraw = currentPath
        if (pathToDraw != null) {
            canvas?.drawPath(pathToDraw, Paint().apply {
                color = paintColor
                strokeWidth = borderWidth
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            })
        }
        binding.drawingImageView.invalidate()
    }

    // Maps the touch point into bitmap coordinates using the current zoom and pan.
    private fun startStroke(x: Float, y: Float) {
        val zoom = getZoomLevel()
        val currentY = y - topOffset
        val transform = getTransformOffset()
        val pathX = ((x - transform.x).toDouble() / zoom).toFloat().toInt()
        val pathY = ((currentY - transform.y).toDouble() / zoom).toFloat().toInt()
        touchPath?.moveTo(pathX.toFloat(), pathY.toFloat())
        strokeWidth = (brushSize / zoom).toInt()
    }

    /**
     * Moves the brush indicator view. It only draws the circle; it does not touch the bitmap.
     */
    fun updateCursor(x: Float, y: Float) {
        binding.brushContainingView.topOffset = topOffset
        binding.brushContainingView.centerX = x
        binding.brushContainingView.centerY = y
        binding.brushContainingView.radius = brushSize / 2.0f
        binding.brushContainingView.invalidate()
    }

    // Shows a crop of the screen around the touch point in a popup, clamped to the screen bounds.
    private fun showPreview(x: Int, y: Int) {
        rootView.isDrawingCacheEnabled = true
        cacheBitmap = rootView.drawingCache ?: return
        val offsetX = if (x + cursorWidth > cacheBitmap!!.width) {
            if (x + (cursorWidth / 2) > cacheBitmap!!.width) {
                cacheBitmap!!.width - cursorWidth
            } else {
                x - (cursorWidth / 2)
            }
        } else {
            if (x - (cursorWidth / 2) <= 0) {
                0
            } else {
                x - cursorWidth / 2
            }
        }
        val offsetY = if (y + cursorHeight > cacheBitmap!!.height) {
            if (y + (cursorHeight / 2) > cacheBitmap!!.height) {
                cacheBitmap!!.height - cursorHeight
            } else {
                y - cursorHeight / 2
            }
        } else {
            if (y - (cursorHeight / 2) <= 0) {
                0
            } else {
                y - cursorHeight / 2
            }
        }
        if (cursorHeight + offsetY + binding.back.height > cacheBitmap!!.height || cursorWidth + offsetX > cacheBitmap!!.width) {
            return
        }
        previewBitmap = Bitmap.createBitmap(cacheBitmap!!, offsetX, offsetY + binding.back.height, cursorWidth, cursorHeight)
        previewImage.setImageBitmap(previewBitmap)
        var popupX = SizeUtils.dp2px(22f)
        var popupY = SizeUtils.dp2px(22f)
        // When the touch lies within 138×148 dp of the top-left corner, the popup is placed at the
        // right edge of the screen instead of at 22 dp from the left.
        if (x <= SizeUtils.dp2px(138f) && y <= SizeUtils.dp2px(148f)) {
            popupX = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(138f)
        }
        previewPopup.showAtLocation(binding.container, Gravity.NO_GRAVITY, popupX, popupY)
        previewPopup.update(popupX, popupY, previewPopup.width, previewPopup.height, false)
        rootView.isDrawingCacheEnabled = false
    }

    /**
     * `strokeCount` stops rising at `maxPointCount` (200), and `limitReached` becomes true exactly
     * when it reaches that value. A stroke only counts as inside once a point falls strictly
     * within the bitmap, so a point at x = 0 or y = 0 does not count.
     */
    private fun continueStroke(bitmap: Bitmap, x: Float, y: Float) {
        if (strokeCount < maxPointCount) {
            strokeCount++
            if (strokeCount == maxPointCount) {
                limitReached = true
            }
        }
        val zoom = getZoomLevel()
        val currentY = y - topOffset
        val transform = getTransformOffset()
        val pathX = ((x - transform.x).toDouble() / zoom).toFloat().toInt()
        val pathY = ((currentY - transform.y).toDouble() / zoom).toFloat().toInt()
        if (!insideImage && pathX > 0 && pathX < bitmap.width && pathY > 0 && pathY < bitmap.height) {
            insideImage = true
        }
        touchPath?.lineTo(pathX.toFloat(), pathY.toFloat())
    }

    /**
     * Redraws the whole growing path on every move directly onto the live canvas, using the same
     * two SRC_IN passes as `redrawCanvas`: a transparent erase first, then a colour wider by
     * `borderWidth`.
     */
    private fun applyTouchPath() {
        val paint = Paint()
        paint.color = Color.TRANSPARENT
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas!!.drawPath(touchPath!!, paint)
        paint.strokeWidth = (strokeWidth + borderWidth)
        paint.color = paintColor
        canvas!!.drawPath(touchPath!!, paint)
        binding.drawingImageView.invalidate()
    }

    /**
     * Once 200 strokes are stored, the erase pass of the oldest one is baked into `baseBitmap`
     * before that stroke is dropped, so redraws still show that cut. The same `Path` object goes
     * into both lists, and `touchPath` is then replaced so the next stroke does not extend it.
     */
    private fun pushHistory() {
        if (eraserPaths.size >= maxHistory) {
            bakeOldestStroke()
            eraserPaths.removeAt(0)
            strokePaths.removeAt(0)
            strokeWidths.removeAt(0)
        }
        eraserPaths.size
        strokeWidths.add(strokeWidth)
        eraserPaths.add(touchPath!!)
        strokePaths.add(touchPath!!)
        touchPath = Path()
    }

    /**
     * Both of these delegate to the image view, which owns the zoom and pan state used to map
     * touches into bitmap coordinates.
     */
    fun getZoomLevel(): Float {
        return binding.drawingImageView.getCurrentZoom()
    }

    fun getTransformOffset(): PointF {
        return binding.drawingImageView.getTransForm()
    }

    /**
     * Draws only index 0, the oldest stroke, and only its transparent erase pass, into
     * `baseBitmap`.
     */
    fun bakeOldestStroke() {
        val canvas = Canvas(baseBitmap!!)
        for (i in 0 until 1) {
            val width = strokeWidths[i]
            canvas.drawPath(eraserPaths[i], Paint().apply {
                color = Color.TRANSPARENT
                strokeWidth = width.toFloat()
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            })
        }
    }

    fun setBrushSize(size: Float) {
        // The 20 px minimum means a slider value of 0 still gives a 20 px diameter, which is a
        // radius of 10.
        brushSize = size + 20.0f
        refreshCursor()
    }

    fun refreshCursor() {
        binding.brushContainingView.radius = brushSize / 2.0f
        binding.brushContainingView.invalidate()
    }

    fun getEraseBitmap(): Bitmap? = eraseBitmap

    /**
     * With no strokes left, undo resets everything: circle mode off, white paint, no border, and
     * the original file reloaded, which also clears the history. Otherwise it drops the last entry
     * from all three lists and rebuilds the canvas.
     */
    fun undo() {
        if (eraserPaths.size == 0) {
            circleMode = false
            setPaintColor(ContextCompat.getColor(context, R.color.white))
            setBorderWidth(0.0f)
            loadImage(originImagePath)
        } else {
            val lastIndex = eraserPaths.size - 1
            eraserPaths.removeAt(lastIndex)
            strokePaths.removeAt(lastIndex)
            strokeWidths.removeAt(lastIndex)
            redrawCanvas()
        }
    }

    fun setPaintColor(color: Int) {
        // Only redraws when there is a border; with a width of 0, the coloured pass is no wider
        // than the erased area it overlays.
        paintColor = color
        if (borderWidth > 0.0f) {
            redrawCanvas()
        }
    }

    /**
     * The outline depends on `borderWidth` in rectangle mode, so it is rebuilt before the redraw.
     */
    fun setBorderWidth(width: Float) {
        borderWidth = width
        updateCursorPath()
        redrawCanvas()
    }

    fun release() {
    }

    fun getBinding(): FragmentEditImagePlanBBinding = binding

    private inner class EraseTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action and MotionEvent.ACTION_MASK) {
                // Pinch mode starts only when the fingers are more than 10 px apart. That starting
                // distance becomes the denominator for all later zoom steps.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    if (event.pointerCount > 1) {
                        firstFinger.set(event.getX(0), event.getY(0))
                        secondFinger.set(event.getX(1), event.getY(1))
                        fingerMidpoint.set((firstFinger.x + secondFinger.x) / 2.0f, (firstFinger.y + secondFinger.y) / 2.0f)
                        setBaseScale(distance(firstFinger, secondFinger))
                        if (baseScale > 10) {
                            touchMode = 2
                        }
                    }
                }
                // The down event is also passed to the image view, and a stroke starts at once.
                // `insideImage` is reset, so a stroke that never enters the bitmap is not
                // recorded.
                MotionEvent.ACTION_DOWN -> {
                    firstFinger.set(event.x, event.y)
                    secondFinger.set(event.x, event.y)
                    insideImage = false
                    binding.drawingImageView.onTouchEvent(event)
                    touchMode = 1
                    strokeCount = 0
                    limitReached = false
                    startStroke(event.x, event.y)
                    updateCursor(event.x, event.y)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (touchMode == 1) {
                        // The first three moves of a stroke only add entries to `anchorPoints`, at
                        // sizes 0, 1 and 2, and draw nothing. Drawing begins on the fourth move.
                        if (anchorPoints.size <= 2) {
                            anchorPoints.add(firstFinger)
                        } else {
                            updateCursor(event.x, event.y)
                            continueStroke(eraseBitmap!!, event.x, event.y)
                            applyTouchPath()
                            showPreview(event.x.toInt(), event.y.toInt())
                        }
                    } else if (touchMode == 2) {
                        setZoomRatio(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)))
                        pinchCenter.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f)
                        if (zoomRatio > 10.0f) {
                            // New zoom is the current finger distance times the saved scale,
                            // divided by the starting distance. With a scale of 1.5, a start of
                            // 200 and a current distance of 300, the zoom is 2.25. At 100 the
                            // value would be 0.75, so 1.0 is used instead.
                            if ((zoomRatio * scale) / baseScale <= 1) {
                                binding.drawingImageView.setZoom(1.0f, fingerMidpoint.x, fingerMidpoint.y, pinchCenter.x - (binding.drawingImageView.width / 2), pinchCenter.y - (binding.drawingImageView.height / 2))
                            } else {
                                val newScale = (zoomRatio * scale) / baseScale
                                binding.drawingImageView.setZoom(newScale, fingerMidpoint.x, fingerMidpoint.y, pinchCenter.x - (binding.drawingImageView.width / 2), pinchCenter.y - (binding.drawingImageView.height / 2))
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    // A one-finger stroke is stored only if it entered the image. After a pinch,
                    // the zoom reached is saved as `scale`, so the next pinch continues from it.
                    if (insideImage && touchMode == 1) {
                        if (insideImage) {
                            pushHistory()
                        }
                    } else if (touchMode == 2) {
                        if (insideImage) {
                            pushHistory()
                        }
                        setScale(getZoomLevel())
                    }
                    touchPath = Path()
                    limitReached = false
                    strokeCount = 0
                    touchMode = 0
                }
            }
            // This compares the unmasked action, so it matches ACTION_UP, and ACTION_POINTER_UP
            // only when the lifted pointer has index 0.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_POINTER_UP) {
                touchMode = 0
                previewPopup.dismiss()
                anchorPoints.clear()
            }
            // Returning true consumes every event, so the listener keeps receiving the move and up
            // events of each gesture.
            return true
        }
    }
}
