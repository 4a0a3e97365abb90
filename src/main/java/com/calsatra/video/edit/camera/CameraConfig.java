package com.calsatra.video.edit.camera;

import android.hardware.Camera;

import com.calsatra.video.edit.BufferConsumer;
import com.calsatra.video.edit.DataCallback;

/**
 * The capture page's camera settings and callbacks, shared by the preview manager and its render
 * thread: which camera, the display rotation, the video quality (size) and a pending photo.
 */
public final class CameraConfig {

    private static final CameraConfig INSTANCE = new CameraConfig();

    public BufferConsumer pictureCallback;
    public DataCallback cameraCallback;
    public volatile boolean takingPicture;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /** The recorded video's edge in pixels: 720 at quality 1, 1080 at quality 2. */
    public int videoSize = 720;
    public int rotation;
    public boolean disableExtraFilters;

    private CameraConfig() {
    }

    public static CameraConfig getInstance() {
        return INSTANCE;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setQuality(int quality) {
        videoSize = quality == 2 ? 1080 : 720;
    }

    /** The largest picture size of the open camera, or null when none is open. */
    public Camera.Size getPictureSize() {
        Camera camera = CameraEngine.getInstance().getCamera();
        if (camera == null) return null;
        Camera.Size best = null;
        for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
            if (best == null || size.width * size.height > best.width * best.height) best = size;
        }
        return best;
    }
}
