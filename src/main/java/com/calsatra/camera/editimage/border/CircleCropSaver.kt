/*
 * Captures what borderImageView currently draws, cuts a square region starting at the top-left of
 * clipView's circle, masks it to a circle and saves it as a PNG. saveCircleCrop drives the chain:
 * createCircleBitmap calls captureView for the full view image, crops it, then passes the square
 * to drawCircle. Any failure along the way, including out-of-memory, ends in an empty path instead
 * of an exception. On success the path is kept in outputPath and also stored in MmkvStore under
 * "circleCropPath".
 */
package com.calsatra.camera.editimage.border

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calsatra.camera.CameraPaths
import com.ralvotro.arch.binding.MmkvStore

class CircleCropSaver(private val context: Context, private val borderImageView: ScalableImageView, private val clipView: ClipView) {
    private var outputPath = ""

    fun watchLayout() {
        borderImageView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        checkDrawable()
                    }
                })
    }

    fun checkDrawable() {
        val drawable = borderImageView.drawable as BitmapDrawable
        val bitmap = drawable.bitmap
        val matrix = Matrix()
    }

    private fun createCircleBitmap(): Bitmap? {
        try {
            // Top-left corner of the circle's bounding box in view pixels; for example, a centre
            // of (540, 900) with radius 400 gives x = 140 and y = 500.
            val x = (clipView.circleCenterPX - clipView.radius).toInt()
            val y = (clipView.circleCenterPY - clipView.radius).toInt()
            val bitmap = captureView(borderImageView)
            // The side of the square is the screen width, not the circle's diameter. If that
            // region runs past the captured bitmap, createBitmap throws, and the catch below turns
            // it into null.
            val finalBitmap = Bitmap.createBitmap(bitmap, x, y, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth())
            borderImageView.destroyDrawingCache()
            return drawCircle(finalBitmap)
        } catch (e: OutOfMemoryError) {
            Log.i("666666", "getCircleBitmap()     output=$e")
        } catch (e: Exception) {
            Log.i("666666", "getCircleBitmap()     output=$e")
        }
        return null
    }

    /**
     * Builds a transparent ARGB_8888 copy in which only the pixels inside the inscribed circle
     * survive, centred at half the width and height with radius width/2 - 1. For example, a
     * 1080-wide bitmap gets centre 540 and radius 539.
     */
    fun drawCircle(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color = Color.parseColor("#666666")
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color

        // Only the alpha of this fill matters. It marks the destination pixels that the SRC_IN
        // bitmap draw below is allowed to keep.
        canvas.drawCircle((bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(), (bitmap.width / 2 - 1).toFloat(), paint)
        // With SRC_IN the source bitmap shows only where the circle was drawn, and everything
        // outside the circle stays fully transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        Log.i("666666", "getCircleBitmap()     output=$output")
        return output
    }

    /**
     * Renders the view at its current width and height into a new bitmap. It returns null for a
     * null view or on out-of-memory. A zero width or height makes createBitmap throw, and that
     * exception is not caught here.
     */
    fun captureView(view: View?): Bitmap? {
        if (view == null) return null
        var bitmap: Bitmap
        try {
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
        } catch (e: OutOfMemoryError) {
            return null
        }

        return bitmap
    }

    /**
     * The path is stored and returned only when the crop and save succeed; otherwise an empty
     * string is returned.
     */
    fun saveCircleCrop(): String {
        // A null bitmap means capture or cropping failed, so nothing is written and outputPath is
        // left unchanged.
        val bitmap = createCircleBitmap() ?: return ""
        outputPath = CameraPaths.getCirclePath()
        if (!ImageUtils.save(bitmap, outputPath, Bitmap.CompressFormat.PNG, true)) return ""
        // The path is persisted only after ImageUtils.save reports success.
        MmkvStore.put("circleCropPath", outputPath)
        return outputPath
    }
}
