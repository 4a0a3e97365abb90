/*
 * Holds a single shared instance. Its fields keep the defaults from reset until
 * CameraEngine.openCamera writes the view size and the preview size it chose.
 */
package com.calsatra.video.edit.camera;

import com.calsatra.video.edit.MediaType2;

/** What the capture page chose and what the camera reported: camera, sizes, orientation, audio. */
public final class CameraParam {

    private static final CameraParam INSTANCE = new CameraParam();

    public int cameraId;
    public boolean audioEnabled;
    public boolean isAudioSupported;
    public MediaType2 captureType;
    public int previewWidth;
    public int previewHeight;
    public int orientation;
    public int displayWidth;
    public int displayHeight;

    private CameraParam() {
        // The defaults live only in reset, which can be called again later to restore them.
        reset();
    }

    public static CameraParam getInstance() {
        return INSTANCE;
    }

    public void reset() {
        cameraId = 0;
        audioEnabled = false;
        isAudioSupported = true;
        captureType = MediaType2.PICTURE;
        // The preview is landscape (1280×720) while the display is portrait (720×1280), which
        // matches the default orientation of 90.
        previewWidth = 1280;
        previewHeight = 720;
        orientation = 90;
        displayWidth = 720;
        displayHeight = 1280;
    }
}
