/* Stand-in for the CainCamera filter library (com.cgfay.filterlibrary), never published. */
package com.cgfay.filterlibrary.utils;

import android.content.Context;
import android.hardware.Camera;

@SuppressWarnings("deprecation") // the app drives the camera through android.hardware.Camera
public class CameraUtils {
    public static int getNumberOfCameras(Context context) {
        return Camera.getNumberOfCameras();
    }

    /** The id of the front camera, or of the first camera when there is no front one. */
    public static int getFrontCameraId(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return i;
        }
        return 0;
    }
}
