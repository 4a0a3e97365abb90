/*
 * Shows the image at dto.path, lets the user place sticker bitmaps on it and saves the composed
 * container view as a PNG. Glide loads the base image, and StickerImageListener sizes the
 * container to the drawable's intrinsic size so the saved image matches it. Sticker choices arrive
 * as EventBus Sticker events, which isEventBusEnabled turns on, and are loaded as bitmaps into
 * stickerView. On next, the container is saved to a temp file and its path is returned as a
 * one-item ImageList in the same bundle shape CutImageActivity reads.
 */
package com.calsatra.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.cgfay.filterlibrary.utils.BitmapUtils
import com.calsatra.R
import com.calsatra.camera.CameraPaths
import com.calsatra.camera.editimage.EditImagePlanBAdapter
import com.calsatra.camera.editimage.text.OnTextStickerControlListener
import com.calsatra.databinding.FragmentStickerBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.ImageList
import com.calsatra.model.Sticker
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.util.StatusBarUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StickerFragment : OwohFragment<FragmentStickerBinding, UnknowVM>() {


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.back -> {
                finishPage()
            }

            R.id.next -> {
                showLoading()
                // Runs on stickerView before saveScreenshot reads the container, so its effect
                // appears in the saved bitmap.
                binding.stickerView.setDrawHelpTool()
                // The save happens here, synchronously on the main thread. Observable.just only
                // carries the finished path, so subscribeOn(computation) does not move the save
                // off the main thread.
                val path = saveScreenshot()
                Observable.just(path)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<String> {
                        // Delivered on the main thread through observeOn; it clears the loading
                        // indicator shown at the start of the click.
                        override fun accept(savedPath: String) {
                            hideLoading()
                            val intent = Intent()
                            val images = ArrayList<ImageItem>()
                            // Only path is set and bucketName stays unset; the caller reads the
                            // path of the first item.
                            images.add(ImageItem().apply {
                                this.path = savedPath
                            })
                            val data = ImageList(images)
                            val bundle = Bundle()
                            bundle.putSerializable("media_data", data)
                            intent.putExtra("media_bundle", bundle)
                            setResult(Activity.RESULT_OK, intent)
                            finishPage()
                        }
                    })
            }

            else -> {

            }
        }
    }

    private fun saveScreenshot(): String {
        // The temp file named after dto.path plus the current millis, e.g.
        // "<temp>/a.jpg1234567890.png". Two saves within one millisecond would share a name.
        val targetFileName = "${CameraPaths.getTempFilePath(dto.path.orEmpty())}${System.currentTimeMillis()}.png"
        // The container has by then been resized by StickerImageListener, so the bitmap takes the
        // image's intrinsic size once the base load has finished.
        BitmapUtils.saveViewBitmap(
            targetFileName, binding.container
        )
        return targetFileName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sticker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before views are inflated.
        // activity!! throws if the fragment is not attached.
        activity!!.setTheme(R.style.EditImagePanel)
        super.onCreate(savedInstanceState)
        // Locks the page to portrait, and pans the window for the soft keyboard instead of
        // resizing it.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        StatusBarUtil.setActivityStatusBarColor(
            activity,
            ContextCompat.getColor(owohActivity, R.color.camera_album_bg)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    private fun initViews() {
        binding.apply {
            // The listener resizes the container when the drawable is ready. Its false return lets
            // Glide still set the drawable into imageView.
            Glide.with(activity!!)
                .load(dto.path.orEmpty())
                .listener(StickerImageListener(binding))
                .into(imageView)

            setOnClickListeners(back, next)

            controlPanel.apply {
                // Every text callback here is empty, so text sticker controls change nothing on
                // this page. The Parcelable methods write no data.
                controlVp.adapter = EditImagePlanBAdapter(
                    activity?.supportFragmentManager!!,
                    object : OnTextStickerControlListener {
                        override fun onTextChanged(content: String) {
                        }

                        override fun onTypefaceChanged(typeface: Typeface?) {
                        }

                        override fun onBorderColorChanged(color: Int) {
                        }

                        override fun onTextColorChanged(color: Int) {
                        }

                        override fun onBorderWidthChanged(width: Float) {
                        }


                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun writeToParcel(dest: Parcel?, flags: Int) {
                        }

                    }, dto.pageFrom ?: ""
                )

                // 页码
                controlVp.currentItem = 1

            }
        }
    }

    /**
     * Receives Sticker events on the main thread; this works only because isEventBusEnabled
     * returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageStickerChanged(event: Sticker) {
        // Events with a null or empty png are ignored, and no loading indicator is shown for them.
        if (event.png.isNullOrEmpty()) {
            return
        }
        showLoading()
        Glide.with(context!!)
            .run {
                asBitmap()
                    .load(event.png)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Each event adds one more bitmap to stickerView. hideLoading runs on
                            // both success and failure, so the indicator clears either way.
                            binding.stickerView.addBitImage(resource)
                            hideLoading()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            hideLoading()
                        }

                    })
            }
    }

    /**
     * Sizes the container to the loaded drawable's intrinsic width and height, for example a
     * 1080x1920 image gives a 1080x1920 px container. The replacement is a
     * LinearLayout.LayoutParams, so the container's parent must be a LinearLayout.
     */
    class StickerImageListener(private val binding: FragmentStickerBinding) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ) = false

        override fun onResourceReady(
            resource: Drawable?,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            if (resource != null) {
                binding.container.layoutParams = LinearLayout.LayoutParams(
                    resource.intrinsicWidth,
                    resource.intrinsicHeight
                )
            }
            // False means the listener did not consume the result, so Glide still displays the
            // drawable in imageView.
            return false
        }
    }
}
