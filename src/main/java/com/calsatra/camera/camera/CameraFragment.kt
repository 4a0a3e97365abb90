/*
 * Runs the capture screen: a lazily built CameraPreview drives the preview, shutter, flash and
 * lens switch, while an album button opens the image picker. A captured photo and a picked image
 * both go through compressImage, which opens EditImageCutFragment under request code 110. When
 * that returns OK, the result is passed back to this page's caller and the page closes. onCreate
 * configures the shared CameraSettings and sounds, onResume and onPause start and stop the
 * preview, and analytics page timing brackets the fragment's lifetime.
 */
package com.calsatra.camera.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ess.filepicker.model.EssFile
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.camera.CameraSettings
import com.calsatra.camera.CompressCallback
import com.calsatra.camera.CompressUtil
import com.calsatra.camera.MediaPicker
import com.calsatra.camera.SoundPlayer
import com.calsatra.databinding.FragmentCameraBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.image.edit.cut.EditImageCutFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.StatsManager
import com.ralvotro.arch.binding.MmkvStore
import com.ralvotro.arch.binding.PermissionHelper

class CameraFragment : OwohFragment<FragmentCameraBinding, UnknowVM>(), View.OnClickListener {

    /**
     * Built on first use because it needs binding.camera, so it must not be touched before the
     * view exists; initViews in onViewCreated makes the first access.
     */
    private val cameraController: Lazy<CameraPreview> = lazy { 
        CameraPreview(owohActivity, binding.camera) 
    }
    
    /**
     * 获取相机控制器
     */
    private val controller: CameraPreview
        get() = cameraController.value

    override fun getLayoutId(): Int = R.layout.fragment_camera
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set on the host activity before super.onCreate so that the base setup runs
        // with the camera theme.
        owohActivity.setTheme(R.style.CameraPanel)
        super.onCreate(savedInstanceState)
        StatsManager.trackPageDuration(owohActivity, this, true)
        owohActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        
        if (Build.VERSION.SDK_INT >= 21) {
            owohActivity.window
        }
        
        // 清除评论Key
        MmkvStore.put("comment_key", "")
        
        // 加载音频资源
        SoundPlayer.loadSounds(owohActivity)
        
        PermissionHelper.hasPermission(owohActivity, 1)
        
        // 初始化相机设置
        CameraSettings.setPickLimit(dto.type)
        // The flag defaults to true both when the extra is missing and when the activity has no
        // intent.
        CameraSettings.setCommentDisplay(
            owohActivity.intent?.getBooleanExtra("SETTING_COMMENT_DISPLAY", true) ?: true
        )
        
        // 设置语言
        when (AppProviders.getPrefs().lang) {
            // Preference 0 maps to cn, 1 to tw and 2 to en, and any other value falls back to tw.
            0 -> CameraSettings.setLanguage("cn")
            1 -> CameraSettings.setLanguage("tw")
            2 -> CameraSettings.setLanguage("en")
            else -> CameraSettings.setLanguage("tw")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        StatsManager.trackPageDuration(owohActivity, this, false)
    }

    /**
     * 初始化视图
     */
    private fun initViews() = binding.run {
        // 设置点击事件
        setOnClickListeners(
            shoot, 
            flashLight, 
            reverseLens, 
            back, 
            album, 
            soundA, 
            soundB, 
            soundC, 
            soundD
        )
        
        // Touching controller here creates the CameraPreview and binds it to the preview surface
        // after the click listeners are set.
        controller.attachToSurface()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.shoot -> {
                // 拍照
                controller.takePicture(object : CameraPreview.PhotoSavedListener {
                    // A null saved path ends the callback without compressing or opening the
                    // editor.
                    override fun onPhotoSaved(path: String?) {
                        compressImage(path ?: return)
                    }
                })
            }
            R.id.back -> {
                // 返回
                finishPage()
            }
            R.id.sound_a -> {
                // 播放音频A
                SoundPlayer.playSound(owohActivity, 1)
            }
            R.id.sound_b -> {
                // 播放音频B
                SoundPlayer.playSound(owohActivity, 2)
            }
            R.id.sound_c -> {
                // 播放音频C
                SoundPlayer.playSound(owohActivity, 3)
            }
            R.id.sound_d -> {
                // 播放音频D
                SoundPlayer.playSound(owohActivity, 4)
            }
            R.id.album -> {
                // 从相册选择
                StatsManager.trackCameraButton(owohActivity, dto.pageFrom ?: "", "GALLERY")
                // Opens the single-image picker, whose selection arrives in onFragmentResult under
                // request code 23.
                MediaPicker().openPicker(owohActivity)
            }
            R.id.flash_light -> {
                // 切换闪光灯
                controller.toggleFlash(binding.flashLight)
            }
            R.id.reverse_lens -> {
                // 切换前后摄像头
                controller.switchCamera()
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        
        when (requestCode) {
            23 -> {
                // 相册选择结果
                if (data == null) return
                showLoading()
                val selection = data.getParcelableArrayListExtra<EssFile>("extra_result_selection")
                // Only the first picked file is used: a non-image shows a toast, and an empty
                // selection does nothing.
                if (selection.isNotEmpty()) {
                    if (selection[0].isImage()) {
                        val path = selection[0].absolutePath
                        compressImage(path)
                    } else {
                        ToastUtils.showLong(getString(R.string.only_image))
                    }
                }
                // Runs as soon as compressImage returns; the compression callback finishes later
                // and reaches openImageCut, which hides loading again.
                hideLoading()
            }
            110 -> {
                // 裁剪结果
                setResult(Activity.RESULT_OK, data)
                finishPage()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        controller.resume()
        StatsManager.trackBeginPage(
            owohActivity, "SCREEN_CREATE_POST"
        )
    }

    override fun onPause() {
        super.onPause()
        controller.stop()
        StatsManager.trackEndPage(
            owohActivity, "SCREEN_CREATE_POST"
        )
    }

    /**
     * 打开图片编辑页面
     * @param path 图片路径
     */
    private fun openImageCut(path: String) {
        val activity = owohActivity
        // The editor receives the compressed path, this page's dto.type and cutMode 0, and its
        // result comes back as request code 110.
        val owohDto = OwohDto().apply {
            this.path = path
            type = dto.type
            cutMode = 0
        }
        PageRouter.startFragmentForResult(activity, EditImageCutFragment::class.java, owohDto, 110)
        hideLoading()
    }

    companion object {}

    /**
     * 压缩图片
     * @param path 原始图片路径
     */
    private fun compressImage(path: String) {
        showLoading()
        CompressUtil(owohActivity).compress(path, object : CompressCallback {
            // This path parameter shadows the outer one and holds the compressed file in the temp
            // folder.
            override fun onSuccess(path: String) {
                openImageCut(path)
            }

            override fun onError(e: Throwable?) {
                // On failure the editor still opens, using the original uncompressed path instead
                // of a compressed one.
                openImageCut(path)
            }
        })
    }
}
