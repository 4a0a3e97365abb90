/*
 * Configures the shared media picker. Each setter forwards one option to the ConfigManager
 * singleton, and the setupPicker presets chain these setters to apply a fixed bundle of options
 * plus an optional target fragment or activity class. start clears the SelectionManager selection
 * and turns the config on, while release turns it off and drops the image loader. A preset writes
 * only the options it lists, so any option it skips keeps whatever an earlier call stored.
 */
package com.calsatra.imagepicker

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calsatra.imagepicker.manager.ConfigManager
import com.calsatra.imagepicker.manager.SelectionManager

/**
 * Fluent facade over the shared ConfigManager. Every setter writes to that singleton and returns
 * the singleton, so a setting stays in effect across picks until it is overwritten.
 */
class ImagePicker private constructor() {

    companion object {
        private const val KEY_SELECT_ITEMS = "selectItems"

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: ImagePicker? = null

        /**
         * Double-checked lazy singleton. The outer check skips the lock once the instance exists,
         * and the inner check stops two threads that both saw null from each building an instance.
         */
        fun getInstance(): ImagePicker {
            if (null == instance) {
                synchronized(ImagePicker::class.java) {
                    if (null == instance) {
                        instance = ImagePicker()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Setters return getInstance(), which is the same object as this because the private
     * constructor is only called from getInstance. This lets the calls chain.
     */
    fun setCamera(allowCamera: Boolean): ImagePicker {
        ConfigManager.getInstance().setShowCamera(allowCamera)
        return getInstance()
    }

    fun setVideo(allowVideo: Boolean): ImagePicker{
        ConfigManager.getInstance().setShowVideo(allowVideo)
        return getInstance()
    }

    fun setGif(allowGif: Boolean): ImagePicker {
        ConfigManager.getInstance().setShowGif(allowGif)
        return getInstance()
    }

    fun setCrop(crop: Boolean): ImagePicker {
        ConfigManager.getInstance().setCropEnabled(crop)
        return getInstance()
    }

    fun setSquareCrop(crop: Boolean): ImagePicker {
        // Maps true to cut mode 1 and false to cut mode 0.
        ConfigManager.getInstance().setCutMode(if (crop) 1 else 0)
        return getInstance()
    }

    fun setMultiple(multiMode: Boolean): ImagePicker {
        ConfigManager.getInstance().setMultiple(multiMode)
        return getInstance()
    }

    fun setPreview(preview: Boolean): ImagePicker {
        // The preview flag is stored as ConfigManager's edit-crop setting.
        ConfigManager.getInstance().setEditCropEnabled(preview)
        return getInstance()
    }

    fun setSingleFallback(singleFallback: Boolean): ImagePicker {
        // Only false writes anything (launch mode 1). Passing true leaves the earlier launch mode
        // in place, so it does not undo a previous false.
        if (!singleFallback) {
            ConfigManager.getInstance().setLaunchMode(1)
        }
        return getInstance()
    }

    fun setMaxCount(maxCount: Int): ImagePicker {
        ConfigManager.getInstance().setMaxCount(maxCount)
        return getInstance()
    }

    fun setSpanCount(spanCount: Int): ImagePicker {
        ConfigManager.getInstance().setSpanCount(spanCount)
        return getInstance()
    }

    fun setThumbSize(thumbSize: Int): ImagePicker {
        ConfigManager.getInstance().setThumbSize(thumbSize)
        return getInstance()
    }

    fun setColumnCount(columnCount: Int): ImagePicker {
        ConfigManager.getInstance().setColumnCount(columnCount)
        return getInstance()
    }

    fun setPreviewCount(previewCount: Int): ImagePicker {
        ConfigManager.getInstance().setPreviewCount(previewCount)
        return getInstance()
    }

    fun setImageLoader(imageLoader: ImageLoader2): ImagePicker {
        ConfigManager.getInstance().setImageLoader(imageLoader)
        return getInstance()
    }

    fun setSelectedItems(selectedItems: ArrayList<ImageItem>?): ImagePicker {
        // A null or empty list is ignored and the previously stored selected media stays, so this
        // call cannot clear it.
        if (!selectedItems.isNullOrEmpty()) {
            ConfigManager.getInstance().setSelectedMedia(selectedItems)
        }
        return getInstance()
    }


    fun setFragmentPage(fragmentPage: Class<out Fragment>): ImagePicker {
        ConfigManager.getInstance().setTargetFragment(fragmentPage)
        return getInstance()
    }

    fun setActivityPage(activityPage: Class<out AppCompatActivity>): ImagePicker {
        ConfigManager.getInstance().setTargetActivity(activityPage)
        return getInstance()
    }

    /**
     * Width and height go to separate ratio fields. For example, setSize(3, 4) stores ratio width
     * 3 and ratio height 4.
     */
    fun setSize(width: Int, height: Int): ImagePicker {
        ConfigManager.getInstance().setRatioWidth(width)
        ConfigManager.getInstance().setRatioHeight(height)
        return getInstance()
    }


    fun setEnabled(enabled: Boolean): ImagePicker {
        ConfigManager.getInstance().setEnabled(enabled)
        return getInstance()
    }

    /** Undoes what the picker page set up (enabled, its image loader) once it closes; the options stay. */
    fun release() {
        ConfigManager.getInstance().setEnabled(false)
        ConfigManager.getInstance().setImageLoader(null)
    }

    /**
     * Empties the selection before the config starts, so picks from an earlier pick do not
     * carry over.
     */
    fun start() {
        SelectionManager.getInstance().removeAll()
        ConfigManager.getInstance().setEnabled(true)
    }

    /**
     * Multi-pick preset: video and gif on, up to maxCount (default 9), crop on, span 0, cut mode
     * 0. It does not set multiple, preview, thumb size, column count or size. After
     * setupPickerBasic, for example, the multiple flag stays false here.
     */
    fun setupPicker(fragmentPage: Class<out Fragment>? = null,
                           activityPage: Class<out AppCompatActivity>? = null,
                           singleFallback: Boolean = true,
                           maxCount: Int = 9) {
        getInstance().setVideo(true)
                .setGif(true)
                .setMaxCount(maxCount)
                .setCrop(true)
                .setSpanCount(0)
                .setSquareCrop(false)
                .setSingleFallback(singleFallback)
        // Targets are written only when non-null. Passing null keeps a class stored by an earlier
        // setup.
        if (fragmentPage != null) {
            getInstance().setFragmentPage(fragmentPage)
        }
        if (activityPage != null) {
            getInstance().setActivityPage(activityPage)
        }
    }

    /**
     * Single-pick preset: max 1, gif off, square cut mode 1, preview on, multiple off, thumb size
     * 1, span 2.
     */
    fun setupPickerBasic(fragmentPage: Class<out Fragment>? = null,
                                activityPage: Class<out AppCompatActivity>? = null,
                                singleFallback: Boolean = true) {
        getInstance().setVideo(true)
                .setGif(false)
                .setMaxCount(1)
                .setCrop(true)
                .setSpanCount(2)
                .setSquareCrop(true)
                .setPreview(true)
                .setMultiple(false)
                .setThumbSize(1)
                .setSingleFallback(singleFallback)
        if (fragmentPage != null) {
            getInstance().setFragmentPage(fragmentPage)
        }
        if (activityPage != null) {
            getInstance().setActivityPage(activityPage)
        }
    }

    /**
     * Sized preset: multiple on with maxCount, preview only when withPreviewCount is true, preview
     * count 1, two columns, and the width and height ratio. No other preset resets that ratio.
     * After setupPickerSized(width = 3, height = 4) followed by setupPickerSingle, 3 and 4 are
     * still stored.
     */
    fun setupPickerSized(
            fragmentPage: Class<out Fragment>? = null,
            activityPage: Class<out AppCompatActivity>? = null,
            width: Int,
            height: Int,
            singleFallback: Boolean = true,
            maxCount: Int = 9,
            withPreviewCount: Boolean = false) {
        getInstance()
            .setVideo(true)
            .setGif(false)
            .setMaxCount(maxCount)
            .setCrop(true)
            .setSpanCount(2)
            .setSquareCrop(true)
            .setMultiple(true)
            .setPreview(withPreviewCount)
            .setPreviewCount(1)
            .setColumnCount(2)
            .setSingleFallback(singleFallback)
            .setSize(width, height)
        if (fragmentPage != null) {
            getInstance().setFragmentPage(fragmentPage)
        }
        if (activityPage != null) {
            getInstance().setActivityPage(activityPage)
        }
    }

    /**
     * Like setupPickerBasic, but without the preview and thumb-size calls and with one column. The
     * skipped options keep their earlier values.
     */
    fun setupPickerSingle(fragmentPage: Class<out Fragment>? = null,
                                 activityPage: Class<out AppCompatActivity>? = null,
                                 singleFallback: Boolean = true) {
        getInstance().setVideo(true)
                .setGif(false)
                .setMaxCount(1)
                .setCrop(true)
                .setSpanCount(2)
                .setSquareCrop(true)
                .setMultiple(false)
                .setSingleFallback(singleFallback)
                .setColumnCount(1)
        if (fragmentPage != null) {
            getInstance().setFragmentPage(fragmentPage)
        }
        if (activityPage != null) {
            getInstance().setActivityPage(activityPage)
        }
    }

    /**
     * Preset with gif on, video off, max 1 and span 1. Cut mode, multiple and column count stay as
     * earlier calls set them.
     */
    fun setupPickerGrid(fragmentPage: Class<out Fragment>? = null,
                               activityPage: Class<out AppCompatActivity>? = null,
                               singleFallback: Boolean = true) {
        getInstance().setVideo(false)
                .setGif(true)
                .setMaxCount(1)
                .setCrop(true)
                .setSpanCount(1)
                .setSingleFallback(singleFallback)
        if (fragmentPage != null) {
            getInstance().setFragmentPage(fragmentPage)
        }
        if (activityPage != null) {
            getInstance().setActivityPage(activityPage)
        }
    }

}
