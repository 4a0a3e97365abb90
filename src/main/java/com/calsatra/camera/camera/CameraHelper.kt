/*
 * Works out the rotation and mirroring that a camera's preview and captured bitmaps need, and
 * switches the flash to torch unless a given mode is active. Each method looks up CameraInfo for
 * the camera id passed in, so the id must be one that Camera.getCameraInfo accepts. The class
 * holds no state. Callers reach it through the single instance in the companion object.
 */
package com.calsatra.camera.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.hardware.Camera.Parameters.FLASH_MODE_AUTO
import android.hardware.Camera.Parameters.FLASH_MODE_OFF
import android.hardware.Camera.Parameters.FLASH_MODE_ON
import android.hardware.Camera.Parameters.FLASH_MODE_TORCH
import android.view.Surface

/**
 * The private constructor means the companion's INSTANCE is the only object, shared by every
 * caller.
 */
class CameraHelper private constructor() {

    /**
     * Combines the sensor's mounting angle with the screen rotation. A back camera at orientation
     * 90 gives 90 on ROTATION_0 and (90 - 270 + 360) % 360 = 180 on ROTATION_270.
     */
    fun setCameraDisplayOrientation(activity: Activity, cameraId: Int, camera: Camera) {
        val info = CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val rotation = activity.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> {
            }
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        var result: Int
        // Front example: orientation 270 with ROTATION_90 gives (270 + 90) % 360 = 0, then (360 -
        // 0) % 360 = 0. The outer modulo keeps a raw 0 from becoming 360.
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360
        }
        camera.setDisplayOrientation(result)
    }

    /**
     * Uses the sensor's mounting angle as the rotation. An orientation of 90 turns a 1920x1080
     * frame into a 1080x1920 bitmap.
     */
    fun correctBitmapOrientation(cameraId: Int, bitmap: Bitmap): Bitmap {
        val info = CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        return rotateBitmap(cameraId, info.orientation, bitmap)
    }

    /**
     * Rotates by rotation degrees, and for a front-facing camera also flips horizontally. Filtering
     * smooths the rotated pixels.
     */
    fun rotateBitmap(cameraId: Int, rotation: Int, bitmap: Bitmap): Bitmap {
        val m = Matrix()
        m.postRotate(rotation.toFloat())
        val info = CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            // Because postScale is applied after the rotation, the mirror acts on the already
            // rotated image's horizontal axis.
            m.postScale(-1f, 1f)
        }
        // Returns a bitmap sized to the transformed bounds, so a 90 or 270 degree turn swaps width
        // and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }

    /**
     * Leaves the camera alone when FLASH_MODE_ON is current. Otherwise it sets torch, but only if
     * the device lists torch among its flash modes.
     */
    fun setFlashTorchUnlessOn(camera: Camera?) {
        if (camera == null) {
            return
        }
        val params = camera.parameters ?: return
        // A null list means the camera reports no flash support, so nothing is changed.
        val modes: List<String> = params.supportedFlashModes ?: return
        val flashMode = params.flashMode
        if (FLASH_MODE_ON == flashMode) {
            return
        }
        // Parameters are written back only when torch is supported. Otherwise the current flash
        // mode is kept.
        if (modes.contains(FLASH_MODE_TORCH)) {
            params.flashMode = FLASH_MODE_TORCH
            camera.parameters = params
        }
    }

    /**
     * Same pattern as setFlashTorchUnlessOn, except FLASH_MODE_AUTO is the mode that is kept.
     */
    fun setFlashTorchUnlessAuto(camera: Camera?) {
        if (camera == null) {
            return
        }
        val params = camera.parameters ?: return
        val modes: List<String> = params.supportedFlashModes ?: return
        val flashMode = params.flashMode
        if (FLASH_MODE_AUTO == flashMode) {
            return
        }
        if (modes.contains(FLASH_MODE_TORCH)) {
            params.flashMode = FLASH_MODE_TORCH
            camera.parameters = params
        }
    }

    /**
     * Same pattern again, except FLASH_MODE_OFF is kept. Reading flashMode before the
     * supported-modes check changes nothing.
     */
    fun setFlashTorchUnlessOff(camera: Camera?) {
        if (camera == null) {
            return
        }
        val params = camera.parameters ?: return
        val flashMode = params.flashMode
        val modes: List<String> = params.supportedFlashModes ?: return
        if (FLASH_MODE_OFF == flashMode) {
            return
        }
        if (modes.contains(FLASH_MODE_TORCH)) {
            params.flashMode = FLASH_MODE_TORCH
            camera.parameters = params
        }
    }

    companion object {
        @JvmStatic
        val instance: CameraHelper
            get() = INSTANCE

        /**
         * Created eagerly when the companion initialises.
         */
        private val INSTANCE = CameraHelper()
    }
}
