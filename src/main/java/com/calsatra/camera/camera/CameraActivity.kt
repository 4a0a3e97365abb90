/*
 * Runs a portrait camera screen whose photos, taken with the shutter or picked from the album, go
 * to an image editor. onCreate copies the mode, comment-display flag and locale from the launching
 * intent into CameraSettings. It then routes every button to the single onClick dispatcher and
 * drives CameraControl through onResume and onPause. Each photo is compressed before its path goes
 * to EditImageActivity, and the original path is used if compression fails. An OK result from the
 * editor is handed back unchanged to whoever started this screen, which then closes.
 */
package com.calsatra.camera.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.n
import com.ess.filepicker.model.EssFile
import com.calsatra.R
import com.calsatra.camera.CameraSettings
import com.calsatra.camera.CameraSound
import com.calsatra.camera.CompressCallback
import com.calsatra.camera.CompressUtil
import com.calsatra.camera.ImagePicker
import com.calsatra.camera.editimage.EditImageActivity
import com.calsatra.databinding.CameraBinding
import com.calsatra.ui.homepage.HomepageVM
import com.calsatra.util.AnalyticsUtil2
import com.calsatra.util.AppConfig
import com.calsatra.util.PrefsUtil
import com.calsatra.util.ext.onClicks
import com.ralvotro.common.extra.ModeKey
import com.ralvotro.libbase.base.BaseFragmentActivity
import org.koin.android.viewmodel.ext.android.viewModel

class CameraActivity : BaseFragmentActivity(), View.OnClickListener {
    private lateinit var binding: CameraBinding
    /**
     * Lazy because binding only exists after setContentView in onCreate. The first access is
     * cameraControl.init() in bindClickListeners, and touching it earlier would hit the
     * uninitialized lateinit binding.
     */
    private val cameraControlLazy = lazy { CameraControl(this, binding.camera) }
    private val cameraControl by cameraControlLazy
    private val homepageVMLazy = viewModel<HomepageVM>()
    val homepageVM by homepageVMLazy

    /**
     * Single dispatcher for every button, reached both through the onClicks extension and through
     * the plain listener. The shutter callback feeds the saved photo path into compressImage, and
     * the four sound buttons select sounds 1 to 4.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.shoot -> cameraControl.takePicture(object : CameraControl.ShootCallback {
                override fun onPictureTaken(path: String) {
                    compressImage(path)
                }
            })
            R.id.flash_light -> cameraControl.toggleFlash(binding.flashLight)
            R.id.reverse_lens -> cameraControl.reverseLens()
            R.id.back -> finish()
            R.id.sound_a -> CameraSound.setSound(this, 1)
            R.id.sound_b -> CameraSound.setSound(this, 2)
            R.id.sound_c -> CameraSound.setSound(this, 3)
            R.id.sound_d -> CameraSound.setSound(this, 4)
            R.id.album -> ImagePicker().open(this@CameraActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(R.style.CameraPanel)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<CameraBinding>(this, R.layout.fragment_camera)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (Build.VERSION.SDK_INT >= 21) {
            window
        }
        // Overwrites whatever is stored under comment_key each time the screen is created.
        PrefsUtil.put("comment_key", "")
        CameraSound.init(this)
        AppConfig.init(this, 1)

        // The mode defaults to 0 when the extra is absent, and openEditor forwards the same extra
        // to the editor.
        CameraSettings.setMode(intent.getIntExtra(ModeKey.get(), 0))
        // The comment display defaults to true and the locale defaults to "en" when the extras are
        // missing.
        CameraSettings.setDisplayComment(intent?.getBooleanExtra("SETTING_COMMENT_DISPLAY", true)
            ?: true)
        val locale = intent?.getStringExtra("SETTING_LOCALE") ?: "en"
        CameraSettings.setLocale(locale)
        bindClickListeners()
        homepageVM.loadStickers()
    }

    /**
     * Must run after binding is assigned, since it both reads the views and forces creation of
     * CameraControl through init().
     */
    private fun bindClickListeners() {
        binding.shoot.onClicks { onClick(it) }
        binding.flashLight.onClicks { onClick(it) }
        binding.reverseLens.onClicks { onClick(it) }
        binding.back.onClicks { onClick(it) }
        binding.album.onClicks { onClick(it) }
        binding.soundA.setOnClickListener(this@CameraActivity)
        binding.soundB.setOnClickListener(this@CameraActivity)
        binding.soundC.setOnClickListener(this@CameraActivity)
        binding.soundD.setOnClickListener(this@CameraActivity)
        cameraControl.init()
    }

    /**
     * Only RESULT_OK is acted on. Request 23 carries a picked-file list, and 10086 is the editor
     * started by openEditor; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    23 -> {
                        data?.let {
                            showProgress(getString(R.string.loading))
                            val list =
                                data.getParcelableArrayListExtra<EssFile>("extra_result_selection")
                            // Only the first selected file is used. A non-image file passes the
                            // only_image string to n.a and opens no editor.
                            if (list.size > 0) {
                                if (list[0].isImage()) {
                                    compressImage(list[0].absolutePath)
                                } else {
                                    n.a(getString(R.string.only_image))
                                }
                            }
                            dismissProgressDialog()
                        }
                    }
                    10086 -> {
                        // The editor's result intent is passed up as this activity's own result,
                        // so the caller receives the edited output directly.
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera is resumed and paused in step with the activity. The analytics start and end
        // calls use the same screen name, so each visit is recorded as one page.
        cameraControl.resume()
        AnalyticsUtil2.onPageStart(this, "SCREEN_CREATE_POST")
    }

    override fun onPause() {
        super.onPause()
        cameraControl.pause()
        AnalyticsUtil2.onPageEnd(this, "SCREEN_CREATE_POST")
    }

    /**
     * Sends the photo path as originPath together with the mode, then starts the editor for
     * request 10086 so its result returns to onActivityResult. It also dismisses the progress
     * dialog that compressImage opened.
     */
    private fun openEditor(path: String) {
        val bundle = Bundle()
        bundle.putString("originPath", path)
        bundle.putInt(ModeKey.get(), intent.getIntExtra(ModeKey.get(), 0))
        startActivityForResult(
            BaseFragmentActivity.createIntent(this, EditImageActivity::class.java, bundle), 10086)
        dismissProgressDialog()
    }

    private fun compressImage(path: String) {
        showProgress(getString(R.string.loading))
        CompressUtil(this).compress(path, object : CompressCallback {
            override fun onSuccess(compressed: String) {
                openEditor(compressed)
            }

            // On a compression failure the uncompressed original path is edited instead, so the
            // user still reaches the editor.
            override fun onError(e: Throwable) {
                openEditor(path)
            }
        })
    }
}
