/*
 * Opens the FilePicker media chooser after PermissionHelper checks permission request 2. Each
 * public method hands the helper a different listener, and that listener builds the chooser only
 * in onGranted, so nothing opens on denial. Results return to the activity as request code 23 for
 * images or 32 for videos, and a caller such as CameraFragment reads them there.
 */
package com.calsatra.camera

import android.app.Activity
import com.ess.filepicker.FilePicker
import com.calsatra.R
import com.ralvotro.arch.binding.PermissionHelper

class MediaPicker {

    fun openPicker(act: Activity) {
        PermissionHelper.checkAndRequest(act, 2, DefaultPickCallback(act))
    }

    fun openPickerWithLimit(act: Activity, limit: Int) {
        PermissionHelper.checkAndRequest(act, 2, LimitedPickCallback(act, limit))
    }

    /** openPickerWithLimit under the name the feedback screen calls it by (images, result code 23). */
    fun pickImages(act: Activity, limit: Int) = openPickerWithLimit(act, limit)

    /**
     * Despite its name, this shows only videos, allows up to limit selections, and reports under
     * request code 32 rather than 23.
     */
    fun openPhotoPicker(act: Activity, limit: Int) {
        PermissionHelper.checkAndRequest(act, 2, PhotoPickCallback(act, limit))
    }

    private class DefaultPickCallback(private val activity: Activity) : 
        PermissionHelper.PermissionListener {
        
        override fun onGranted() {
            super.onGranted()
            val builder = FilePicker.from(activity).chooseMedia()
            // A single-selection image chooser, which fits CameraFragment reading only the first
            // entry of the code-23 result.
            builder.isSingle()
                    .onlyShowImages()
                    .setTheme(R.style.FilePicker_Dracula)
                    .requestCode(23)
                    .start()
        }

        /**
         * Denial only falls back to the listener's default behaviour, so no picker opens and no
         * result code is delivered.
         */
        override fun onDenied() {
            super.onDenied()
        }
    }

    private class LimitedPickCallback(
        private val activity: Activity, 
        private val limit: Int
    ) : PermissionHelper.PermissionListener {
        
        override fun onGranted() {
            super.onGranted()
            // Same chain as the default picker, but the caller's limit is passed through setMaxCount(limit).
            FilePicker.from(activity).chooseMedia()
                    .onlyShowImages()
                    .setMaxCount(limit)
                    .setTheme(R.style.FilePicker_Dracula)
                    .requestCode(23)
                    .start()
        }

        override fun onDenied() {
            super.onDenied()
        }
    }

    private class PhotoPickCallback(
        private val activity: Activity, 
        private val limit: Int
    ) : PermissionHelper.PermissionListener {
        
        override fun onGranted() {
            super.onGranted()
            FilePicker.from(activity).chooseMedia()
                    .onlyShowVideos()
                    .setMaxCount(limit)
                    .setTheme(R.style.FilePicker_Dracula)
                    .requestCode(32)
                    .start()
        }

        override fun onDenied() {
            super.onDenied()
        }
    }
}
