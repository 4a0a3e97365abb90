/*
 * Portrait-only crop screen. It loads the image whose path is stored under "originPath", lets the
 * user pick an aspect ratio from tabs and rotate in 90-degree steps, then crops and saves the
 * result. Saving runs two asynchronous callbacks in sequence: the crop callback delivers the
 * bitmap, and the save callback delivers the written PNG path. That path is announced with
 * CutImageSavedEvent. A failure in either step shows the same toast. The close button only posts
 * CutCloseEvent and leaves all further handling to subscribers.
 */
package com.calsatra.camera.editimage.edit

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.calsatra.R
import com.calsatra.databinding.FragmentCutImageBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.image.edit.corpview.CropImageView
import com.calsatra.image.edit.corpview.callback.BitmapCallback
import com.calsatra.image.edit.corpview.callback.PathCallback
import com.calsatra.ui.basenew.OwohFragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ralvotro.arch.binding.MmkvStore
import org.greenrobot.eventbus.EventBus
import java.io.File

class CutImageFragment : OwohFragment<FragmentCutImageBinding, UnknowVM>() {
    override fun getLayoutId(): Int = R.layout.fragment_cut_image

    /**
     * Locks the host activity to portrait and sets pan mode for the soft keyboard. On Lollipop and
     * later it also colours the status bar and switches it to light mode, but only when the
     * activity and its window exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity != null && activity!!.window != null) {
                activity!!.window.statusBarColor = ContextCompat.getColor(context!!, R.color.widgetColorPrimary)
                QMUIStatusBarHelper.setStatusBarLightMode(activity)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        this.binding.run {
            val views: Array<View> = arrayOf(
                    imageClose,
                    imgSave,
                    btRotateLeft,
                    btRotateRight
            )
            setOnClickListeners(*views)
            // The same "originPath" key is read again on save, both as the crop source and to
            // choose the output folder.
            cropImageView.setImageBitmap(ImageUtils.getBitmap(MmkvStore.getString("originPath")))
            // 添加裁剪比例的选择Tab
            val tabNames = arrayOf(getString(R.string.def), getString(R.string.square), "5:3", "4:3", "5:4", "7:5", "16:9")
            // Tab order must match the position cases in onTabSelected, because the listener maps
            // positions to ratios and not labels.
            for (i in tabNames.indices) {
                val tabName = tabNames[i]
                val tab = layoutRatio.newTab().setText(tabName)
                layoutRatio.addTab(tab)
            }
            // 裁剪比例切换
            layoutRatio.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Positions 0, 3 and 6 use built-in crop modes, and the others set custom
                    // ratios, with the square tab mapped to 1:1. A null tab matches no case and
                    // changes nothing.
                    when (tab?.position) {
                        0 -> cropImageView.cropMode = CropImageView.CropMode.FIT_IMAGE
                        1 -> cropImageView.setCustomRatio(1, 1)
                        2 -> cropImageView.setCustomRatio(5, 3)
                        3 -> cropImageView.cropMode = CropImageView.CropMode.RATIO_4_3
                        4 -> cropImageView.setCustomRatio(5, 4)
                        5 -> cropImageView.setCustomRatio(7, 5)
                        6 -> cropImageView.cropMode = CropImageView.CropMode.RATIO_16_9
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

            })
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when(view?.id) {
            R.id.imageClose -> {
                EventBus.getDefault().post(CutCloseEvent())
            }

            R.id.imgSave -> {
                // Crops from the original file's Uri. The callback receives the cropped bitmap,
                // which is then written as a separate PNG.
                binding.cropImageView.crop(android.net.Uri.fromFile(File(MmkvStore.getString("originPath")))).start(object : BitmapCallback {
                    override fun onSuccess(cropped: Bitmap) {
                        // The output goes into the original image's folder and is named by the
                        // current millisecond time, for example "<folder>/<millis>.png", so it
                        // never overwrites the source file.
                        val path = "${File(MmkvStore.getString("originPath")).parentFile?.absolutePath}${File.separator}${System.currentTimeMillis()}.png"
                        binding.cropImageView.save(cropped).setCompressFormat(Bitmap.CompressFormat.PNG).save(path, object : PathCallback {
                            override fun onSuccess(path: String) {
                                // Subscribers receive the path reported by the save callback, not
                                // the locally built one, although the two are expected to match.
                                EventBus.getDefault().post(CutImageSavedEvent(path))
                            }

                            override fun onError(e: Throwable) {
                                showSaveError()
                            }

                        })
                    }

                    override fun onError(e: Throwable) {
                        showSaveError()
                    }

                })
            }

            R.id.btRotateRight -> {
                // Rotates the image 90 degrees clockwise; the left button below uses minus 90.
                binding.cropImageView.rotateImage(CropImageView.RotateAngle.ROTATE_90D)
            }

            R.id.btRotateLeft -> {
                binding.cropImageView.rotateImage(CropImageView.RotateAngle.ROTATE_M90D)
            }
        }
    }

    /**
     * Shared by the crop failure and the save failure, so the user sees the same message for both.
     */
    private fun showSaveError() {
        ToastUtils.showShort(R.string.save_image_fail)
    }
}
