package com.calsatra.video.edit.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.Collections;

/**
 * Opens and drives the device camera for the capture page (android.hardware.Camera): preview size
 * nearest the wanted one, preview surface and buffers, focus area, flash state.
 */
public final class CameraEngine {

    private static final CameraEngine INSTANCE = new CameraEngine();

    private Camera camera;

    private CameraEngine() {
    }

    public static CameraEngine getInstance() {
        return INSTANCE;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Opens the camera CameraConfig names (the first one when that fails) and picks the preview
     * size nearest expectWidth x expectHeight (landscape, as cameras report them). The view size
     * (width x height) is kept in CameraParam.
     */
    public Camera.Size openCamera(Context context, int width, int height, int expectWidth, int expectHeight) {
        releaseCamera();
        CameraConfig config = CameraConfig.getInstance();
        try {
            camera = Camera.open(config.cameraId);
        } catch (RuntimeException e) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (best == null || distance(size, expectHeight, expectWidth) < distance(best, expectHeight, expectWidth)) {
                best = size;
            }
        }
        if (best != null) parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
        CameraParam param = CameraParam.getInstance();
        param.displayWidth = width;
        param.displayHeight = height;
        Camera.Size chosen = camera.getParameters().getPreviewSize();
        param.previewWidth = chosen.width;
        param.previewHeight = chosen.height;
        return chosen;
    }

    private static int distance(Camera.Size size, int width, int height) {
        return Math.abs(size.width - width) + Math.abs(size.height - height);
    }

    public void setPreviewSurface(SurfaceTexture texture) {
        if (camera == null) return;
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback, byte[] buffer) {
        if (camera == null) return;
        camera.addCallbackBuffer(buffer);
        camera.setPreviewCallbackWithBuffer(callback);
    }

    public void startPreview() {
        if (camera != null) camera.startPreview();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public boolean isFlashOn() {
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    /** Focuses on the given area (camera coordinates, -1000 to 1000). */
    public void setFocusArea(Rect area) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        camera.autoFocus(null);
    }

    /** The square of side areaSize (view pixels) around a touch, in camera coordinates. */
    public static Rect calculateFocusArea(float x, float y, int width, int height, int areaSize) {
        int centerX = (int) (x / width * 2000 - 1000);
        int centerY = (int) (y / height * 2000 - 1000);
        int half = areaSize / 2;
        return new Rect(clamp(centerX - half), clamp(centerY - half), clamp(centerX + half), clamp(centerY + half));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
