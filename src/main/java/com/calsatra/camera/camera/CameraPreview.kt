/*
 * Runs a live camera preview inside a SurfaceView and grabs one preview frame as a saved JPEG. The
 * flow starts with attachToSurface, which registers the surface callbacks. resume opens the
 * camera, surfaceCreated or surfaceChanged configures it and starts the preview, and stop or
 * surfaceDestroyed releases it. The camera, holder, cameraId, flashMode and previewing fields are
 * shared by all these paths. takePicture only works while previewing is true, and it arms a
 * preview callback that converts the next frame, rotates it, writes it to the app's DCIM files
 * directory and reports the path.
 */
package com.calsatra.camera.camera

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.hardware.Camera.Parameters.FLASH_MODE_AUTO
import android.hardware.Camera.Parameters.FLASH_MODE_OFF
import android.hardware.Camera.Parameters.FLASH_MODE_TORCH
import android.os.Environment
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.abs

/**
 * Note：
 * 1.照片旋转问题
 * 2.聚焦问题
 * 3.设置预览图和手机的比例一致 并且 不是进行拉伸
 * 4.屏幕旋转问题
 * 5.Toast的使用
 * 6.闪光灯
 */
class CameraPreview(private val context: Context, private var cameraView: SurfaceView) :
    SurfaceHolder.Callback {
    /**
     * Holds the value of CAMERA_FACING_BACK, used directly as an index into the device's camera
     * list.
     */
    private var cameraId = CameraInfo.CAMERA_FACING_BACK
    /**
     * Set true only after startPreview succeeds, and set false by takePicture. Another capture
     * therefore needs the preview to be restarted through resume, switchCamera or surfaceChanged.
     */
    private var previewing: Boolean = false
    private var camera: Camera? = null
    private var holder: SurfaceHolder? = null
    // 0 = torch, 1 = auto, 2 = off
    private var flashMode = 0

    private var nearestSize: PreviewSize? = null
    /**
     * Captured once at construction, so later screen changes are not reflected.
     */
    private val screenSize = PreviewSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
    private val previewSizes: MutableList<PreviewSize> = ArrayList()

    interface PhotoSavedListener {
        fun onPhotoSaved(path: String?)
    }

    fun attachToSurface() {
        holder = cameraView.holder
        holder?.addCallback(this)
    }

    /**
     * Callers must pass a non-null camera. Continuous-picture focus is set only when the device
     * lists it.
     */
    private fun configureCamera(camera: Camera?) {
        // modify parameter
        // 自动对焦
        val params = camera!!.parameters
        if (params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        chooseBestPreviewSize(params)
        camera.parameters = params
    }

    /**
     * 1.Camera预览尺寸一定是根据可支持尺寸中选择与屏幕比例相同或最为接近的
     * 2.为了在SurfaceView中保持正确的显示，需要修改SurfaceView的宽高使其保持与Camera预览尺寸一致
     */
    private fun chooseBestPreviewSize(params: Camera.Parameters) {
        // Cleared on every call, so repeated configuration does not pile up duplicate sizes.
        previewSizes.clear()
        val allSizes = params.supportedPreviewSizes
        allSizes.forEach {
            // Keeps only non-square sizes with both sides above 800. If nothing passes, the method
            // returns further down, leaving the preview size and view layout unchanged.
            if (it.width != it.height && it.width > 800 && it.height > 800) {
                previewSizes.add(PreviewSize(it.width, it.height))
            }
        }
        if (previewSizes.size > 1) {
            // Sorted by scale from widest to narrowest ratio.
            previewSizes.sortWith(ScaleComparator<PreviewSize>())
        }
        // 找到第一个大于屏幕尺寸的最接近的那个
        val firstSize = previewSizes.firstOrNull { it.compareScale(screenSize) > 0 } ?: previewSizes.firstOrNull() ?: return
        nearestSize = firstSize
        params.setPreviewSize(firstSize.width, firstSize.height)
        cameraView.layoutParams = if (firstSize.compareScale(screenSize) > 0) {
            // Keeps ScreenUtils.getScreenHeight() as the height and derives the width from the ratio. A 1920x1080 size
            // (scale 1.78) with ScreenUtils.getScreenHeight() at 2000 gives a 1125x2000 view.
            ConstraintLayout.LayoutParams((ScreenUtils.getScreenHeight() / firstSize.scale).toInt(), ScreenUtils.getScreenHeight())
        } else {
            // Keeps the screen width and derives the height. A scale of 0.75 with a screen width
            // of 1080 gives a 1080x810 view.
            ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(), (firstSize.scale * ScreenUtils.getScreenWidth()).toInt())
        }
    }

    /**
     * A null camera or holder does nothing, which covers surfaceCreated firing before resume has
     * opened a camera.
     */
    private fun startPreview(camera: Camera?, holder: SurfaceHolder?) {
        if (camera == null || holder == null) {
            return
        }
        // Any failure here is only printed, including a context that is not an Activity.
        // previewing then stays false, so takePicture does nothing.
        try {
            configureCamera(camera)
            camera.setPreviewDisplay(holder)
            CameraHelper.instance.setCameraDisplayOrientation(context as Activity, cameraId, camera)
            camera.startPreview()
            previewing = true
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    private fun releaseCamera() {
        // No-op when no camera is open. Clearing the preview callback first stops a pending
        // capture from firing into a released camera.
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
            camera = null
        }
    }

    /**
     * Any failure to open gives null, and the startPreview null check then skips the preview.
     */
    private fun openCamera(cameraId: Int): Camera? {
        return try {
            Camera.open(cameraId)
        } catch (e: Exception) {
            null
        }
    }

    fun switchCamera() {
        releaseCamera()
        // Cycles through camera indices. With 2 cameras the sequence is 0, 1, 0.
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras()
        camera = openCamera(cameraId)
        holder?.let { startPreview(camera, it) }
    }

    /**
     * Applies the mode for the current counter (0 torch, 1 auto, 2 off) and then advances the
     * counter. On a front camera it only shows a toast, and the counter does not move.
     */
    fun toggleFlash(view: ImageView) {
        val info = CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            ToastUtils.showLong(context.getString(R.string.turn_on_flash))
            return
        }

        // set flash mode
        val params = camera?.parameters
        params?.let {
            when (flashMode) {
                0 -> {
                    view.setImageResource(R.drawable.svg_flash_open)
                    it.flashMode = FLASH_MODE_TORCH
                }
                1 -> {
                    view.setImageResource(R.drawable.svg_flash_auto)
                    it.flashMode = FLASH_MODE_AUTO
                }
                else -> {
                    view.setImageResource(R.drawable.svg_flash_close)
                    it.flashMode = FLASH_MODE_OFF
                }
            }
        }
        // cycle through the three flash states
        flashMode = if (flashMode == 2) 0 else flashMode + 1
        try {
            // Does nothing when no camera is open. A rejected parameter set is logged, and the
            // counter has still advanced.
            camera?.parameters = params
        } catch (e: RuntimeException) {
            Log.e("Sys", "Error:" + e.message)
        }
    }

    fun takePicture(listener: PhotoSavedListener) {
        if (!previewing) {
            return
        }

        // set flash mode
        when (flashMode) {
            0 -> CameraHelper.instance.setFlashTorchUnlessOff(camera)
            1 -> CameraHelper.instance.setFlashTorchUnlessOn(camera)
            2 -> CameraHelper.instance.setFlashTorchUnlessAuto(camera)
        }
        setCaptureCallback(listener)
        previewing = false
    }

    private fun setCaptureCallback(listener: PhotoSavedListener) {
        // Replaces any earlier preview callback. The next delivered frame is handled, and the
        // finally block then clears the callback.
        camera?.setPreviewCallback(object : Camera.PreviewCallback {
            override fun onPreviewFrame(bs: ByteArray?, camera: Camera) {
                val params = camera.parameters
                val size: Camera.Size = params.previewSize
                val baos = ByteArrayOutputStream()
                var resultBitmap: Bitmap? = null
                try {
                    // The frame is treated as NV21 at the current preview size and compressed in
                    // full at JPEG quality 80.
                    YuvImage(bs, ImageFormat.NV21, size.width, size.height, null).compressToJpeg(
                        Rect(0, 0, size.width, size.height), 80, baos
                    )
                    val bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size())
                    // Rotates by the sensor orientation and mirrors front-camera shots, through
                    // CameraHelper.
                    resultBitmap = CameraHelper.instance.correctBitmapOrientation(cameraId, bitmap)
                    if (!bitmap.isRecycled) bitmap.recycle()
                } catch (ex: Exception) {
                    Log.e("Sys", "Error:" + ex.message)
                } finally {
                    // Runs even when decoding failed. The callback is cleared so only this one
                    // frame is handled, and the listener gets the path, or null when nothing
                    // was saved.
                    baos.close()
                    this@CameraPreview.camera?.setPreviewCallback(null)
                    val fileDir: String =
                        context.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.path + File.separator + System.currentTimeMillis() + ".jpeg"
                    val saved = ImageUtils.save(resultBitmap, fileDir, Bitmap.CompressFormat.JPEG, true)
                    if (resultBitmap != null && !resultBitmap.isRecycled) resultBitmap.recycle()
                    listener.onPhotoSaved(if (saved) fileDir else null)
                }
            }
        })
    }

    fun resume() {
        // Reopens only after stop or release has nulled the camera. A second resume while open
        // changes nothing.
        if (camera == null) {
            camera = openCamera(cameraId)
            holder?.let { startPreview(camera, it) }
        }
    }

    fun stop() {
        releaseCamera()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startPreview(camera, holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.
        // set preview size and make any resize, rotate or
        // reformatting changes here
        camera?.let {
            // stop preview before making changes
            it.stopPreview()
            // startPreview reconfigures size and orientation for the changed surface and sets
            // previewing back to true.
            startPreview(camera!!, holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    /**
     * Ordered by width/height ratio first, then by width when ratios are equal.
     */
    class PreviewSize(val width: Int, val height: Int) : Comparable<PreviewSize> {
        val scale by lazy { width.toFloat() / height }
        private val cachedScale = scale

        override fun compareTo(other: PreviewSize): Int {
            return compareScale(other)
        }

        /**
         * Returns 1 or -1 when the ratios differ, and 10, 0 or -10 by width when they match. For
         * example, 1920x1080 against 1280x720 (both 1.78) gives 10.
         */
        fun compareScale(other: PreviewSize): Int {
            return if (scale > other.scale) {
                1
            } else if (scale == other.scale) {
                when {
                    width > other.width -> 10
                    width == other.width -> 0
                    else -> -10
                }
            } else {
                -1
            }
        }

        /**
         * Equal when the ratios differ by less than 0.1, whatever the dimensions. 1920x1080
         * (1.778) and 1920x1088 (1.765) count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null) {
                return false
            }
            return if (other !is PreviewSize) {
                false
            } else abs(scale - other.scale) < 0.1
        }

        override fun hashCode(): Int {
            return 31 + scale.toBits() * 17
        }

        override fun toString(): String {
            return "===========================scale${scale}    width=${width}    height${height}"
        }
    }

    /**
     * Sorts by descending scale. Elements must be PreviewSize, or the casts throw
     * ClassCastException.
     */
    class ScaleComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            return compareValues(
                (rhs as PreviewSize).scale, (lhs as PreviewSize).scale
            )
        }
    }
}
