/*
 * Keeps the image scale in the crop view's matrix between limits derived from the border and view
 * sizes. updateScaleLimits and fitScale both recompute maxScale, and fitScale also applies
 * corrective postScale calls. maxZoomRatio reports how much more zoom remains. The current scale
 * is read as the sum of the absolute values of the first two matrix entries. That sum equals the
 * scale factor when the matrix has no rotation or a quarter-turn rotation.
 */
package com.calsatra.camera.cropimageview

import android.content.Context
import kotlin.math.abs

class ImageScaleHelper(private val context: Context, private val cropView: CropImageView) {

    val maxZoomRatio: Float
        get() {
            val matrixArray = FloatArray(9)
            cropView.mMatrix.getValues(matrixArray)
            val scale = abs(matrixArray[0]) + abs(matrixArray[1])
            return maxScale / scale
        }

    private val maxScaleFactor = 8f
    private var maxScale = maxScaleFactor
    var minScale: Float = 0f
        private set

    /**
     * Example: an image of 2000x1000 and a border of 800x600 give scale1 = max(0.4, 0.6) = 0.6 and
     * a maxScale of 4.8. minScale is the larger of this cover scale and the scale that fits the
     * whole image inside the margin-inset view.
     */
    fun updateScaleLimits() {
        val scale1 = computeFitScale(
            cropView.imageControl.imageWidth(),
            cropView.imageControl.imageHeight(),
            cropView.cropBorderView.borderWidth,
            cropView.cropBorderView.borderHeight,
            true
        )
        maxScale = maxScaleFactor * scale1

        val scale2 = computeFitScale(
            cropView.imageControl.imageWidth(),
            cropView.imageControl.imageHeight(),
            cropView.width - cropView.cropBorderView.minSize * 2,
            cropView.height - cropView.cropBorderView.minSize * 2,
            false
        )

        minScale = if (scale2 > scale1) scale2 else scale1
    }

    fun fitScale() {
        val values = FloatArray(9).also { cropView.mMatrix.getValues(it) }
        val oldScale = abs(values[0]) + abs(values[1])
        val zoomBorderScale = computeFitScale(
            cropView.imageControl.imageWidth(),
            cropView.imageControl.imageHeight(),
            cropView.cropBorderView.borderWidth,
            cropView.cropBorderView.borderHeight,
            true
        )

        maxScale = zoomBorderScale * maxScaleFactor

        // The clamps are checked before the idle case. When no gesture is active, the image is
        // reset to exactly the cover scale. postScale without a pivot scales about the view
        // origin.
        when {
            oldScale < zoomBorderScale -> {
                val scale = zoomBorderScale / oldScale
                cropView.mMatrix.postScale(scale, scale)
            }
            oldScale > maxScale -> {
                val scale = maxScale / oldScale
                cropView.mMatrix.postScale(scale, scale)
            }
            cropView.mode == cropView.NONE -> {
                val scale = zoomBorderScale / oldScale
                cropView.mMatrix.postScale(scale, scale)
            }
        }
    }

    // The larger of the two ratios when zoomBorder is set, else the smaller.
    fun computeFitScale(imageWidth: Float, imageHeight: Float, screenWidth: Float, screenHeight: Float, zoomBorder: Boolean): Float {
        val scale1 = screenWidth / imageWidth
        val scale2 = screenHeight / imageHeight
        return if (zoomBorder) {
            if (scale1 > scale2) scale1 else scale2
        } else {
            if (scale1 < scale2) scale1 else scale2
        }
    }
}
