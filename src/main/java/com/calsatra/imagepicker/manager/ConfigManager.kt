package com.calsatra.imagepicker.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.ImageLoader2

/**
 * The picker's options, shared by the picker pages (grid, preview, crop, capture). ImagePicker's
 * presets write them before a picker page opens.
 */
class ConfigManager private constructor() {

    private var showCamera = false
    private var showImage = true
    private var showVideo = true
    private var showGif = true
    private var singleType = true
    private var multiple = true
    private var maxCount = 1
    private var videoMaxCount = 1
    private var selectedMedia: ArrayList<ImageItem>? = null
    private var launchMode = 0
    private var targetFragment: Class<out Fragment>? = null
    private var targetActivity: Class<out AppCompatActivity>? = null
    private var cropEnabled = true
    private var editCropEnabled = false
    private var useOriginalPath = false
    private var cutMode = 0
    private var cropType = 0
    private var ratioWidth = 0
    private var ratioHeight = 0
    private var outputWidth = 480
    private var outputHeight = 480
    private var spanCount = 0
    private var thumbSize = 0
    private var columnCount = 0
    private var previewCount = 0
    private var enabled = false
    private var imageLoader: ImageLoader2? = null

    fun isShowCamera() = showCamera
    fun setShowCamera(show: Boolean) { showCamera = show }
    fun isShowImage() = showImage
    fun isShowVideo() = showVideo
    fun setShowVideo(show: Boolean) { showVideo = show }
    fun isShowGif() = showGif
    fun setShowGif(show: Boolean) { showGif = show }
    fun isSingleType() = singleType

    /** With multiple selection off, one item at most. */
    fun getMaxCount() = if (multiple) maxCount else 1
    fun setMaxCount(count: Int) { maxCount = count }
    fun setMultiple(multi: Boolean) { multiple = multi }
    fun getVideoMaxCount() = videoMaxCount
    fun getSelectedMedia() = selectedMedia
    fun setSelectedMedia(items: ArrayList<ImageItem>?) { selectedMedia = items }

    /** 0: the picked media also open the target pages; 1: they only go back to the caller. */
    fun getLaunchMode() = launchMode
    fun setLaunchMode(mode: Int) { launchMode = mode }
    fun getTargetFragment() = targetFragment
    fun setTargetFragment(page: Class<out Fragment>?) { targetFragment = page }
    fun getTargetActivity() = targetActivity
    fun setTargetActivity(page: Class<out AppCompatActivity>?) { targetActivity = page }

    /** Which pages a capture offers: 0 picture and video, 1 video only, 2 picture only. */
    fun getCaptureMode() = if (!showImage && showVideo) 1 else if (!showVideo) 2 else 0

    fun isEditEnabled() = cropEnabled
    fun isCropEnabled() = cropEnabled
    fun setCropEnabled(crop: Boolean) { cropEnabled = crop }

    /** Single pictures go straight to the crop page (with the preview of picked pictures otherwise). */
    fun isEditCropEnabled() = editCropEnabled

    /** The preview's edit buttons: 1 none (cropping off), 0 all. */
    fun getPickerType() = if (cropEnabled) 0 else 1

    /** Edits start from the picked file rather than an edited copy. */
    fun isUseOriginalPath() = useOriginalPath
    fun setEditCropEnabled(editCrop: Boolean) { editCropEnabled = editCrop }

    /** 1: square (or the set ratio) crop. */
    fun getCutMode() = cutMode
    fun setCutMode(mode: Int) { cutMode = mode }

    /** 1: circle crop. */
    fun getCropType() = cropType

    /** 1 when the crop keeps a ratio (the set ratioWidth:ratioHeight, 1:1 for a square crop), 0 for a free crop. */
    fun getRatioMode() = if (ratioWidth > 0 && ratioHeight > 0 || cutMode == 1) 1 else 0
    fun getRatioWidth() = if (ratioWidth > 0 && ratioHeight > 0) ratioWidth else 1
    fun setRatioWidth(width: Int) { ratioWidth = width }
    fun getRatioHeight() = if (ratioWidth > 0 && ratioHeight > 0) ratioHeight else 1
    fun setRatioHeight(height: Int) { ratioHeight = height }
    fun getOutputWidth() = outputWidth
    fun getOutputHeight() = outputHeight

    fun setSpanCount(count: Int) { spanCount = count }
    fun setThumbSize(size: Int) { thumbSize = size }
    fun setColumnCount(count: Int) { columnCount = count }
    fun setPreviewCount(count: Int) { previewCount = count }

    fun isEnabled() = enabled
    fun setEnabled(enable: Boolean) { enabled = enable }
    fun getImageLoader() = imageLoader
    fun setImageLoader(loader: ImageLoader2?) { imageLoader = loader }

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}
