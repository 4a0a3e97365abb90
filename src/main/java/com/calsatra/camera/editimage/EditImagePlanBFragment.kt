/*
 * Runs a two-step image editor on the image at dto.path, switching between three states held in
 * currentState. The first step uses the EraseController behind editor with a brush-width slider
 * and a color picker, and can detour through EditCircleFragment for a circle crop. The second step
 * shows text and image stickers over the result. The next button moves the flow forward: in the
 * first two states commitErase writes the erase bitmap and switches to the saved state. In the
 * saved state the container is captured to a PNG and returned to the host activity. Stickers
 * arrive through EventBus, and text is entered in a QMUI dialog.
 */
package com.calsatra.camera.editimage

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.calsatra.R
import com.calsatra.camera.CameraPaths
import com.calsatra.camera.ColorPickerView
import com.calsatra.camera.FilePathHolder
import com.calsatra.camera.editimage.edit.EraseController
import com.calsatra.camera.editimage.filter.FilterItemEvent
import com.calsatra.camera.editimage.text.OnTextStickerControlListener
import com.calsatra.camera.editimage.text.TextContentEvent
import com.calsatra.databinding.FragmentEditImagePlanBBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.image.edit.sticker.EditCircleFragment
import com.calsatra.image.edit.sticker.StickerFragmentHolder
import com.calsatra.imagepicker.OnMediaSeleted
import com.calsatra.model.Sticker
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.StatsManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.xinlan.imageeditlibrary.editimage.view.TextStickerItem
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import com.ralvotro.arch.binding.MmkvStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Panels are swapped only by toggling view visibility, so every transition method must set the
 * full visible set and the matching currentState together.
 */
class EditImagePlanBFragment : OwohFragment<FragmentEditImagePlanBBinding, UnknowVM>() {
    companion object {
        /**
         * Passed to PageRouter in openEditCircle and matched in onFragmentResult; results with any
         * other request code are ignored there.
         */
        const val EDIT_CIRCLE_REQUEST = 110
    }

    /**
     * Built on first access of editor, so context and binding must already exist at that point;
     * context!! throws if the fragment is detached, and a null dto.path becomes an empty string.
     */
    private val lazyEditor by lazy {
        EraseController(context!!, dto.path ?: "", binding)
    }

    /**
     * The file name is the temp directory for the source path plus the current milliseconds, so
     * two captures in the same millisecond would share a name.
     */
    private fun saveScreenshot(): String {
        val path = CameraPaths.getTempFilePath(dto.path ?: "") + System.currentTimeMillis() + ".png"
        com.cgfay.filterlibrary.utils.BitmapUtils.saveViewBitmap(path, binding.container, 240, 240)
        return path
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.cancel -> {
                finishPage()
            }
            R.id.border_crop -> {
                openEditCircle(dto.path)
            }
            R.id.border -> {
                showStickerPanel()
            }
            R.id.erase -> {
                showEditPanel()
            }
            R.id.org -> {
                // Both slider values are reset after undo, so whichever panel opens next starts
                // its width slider at 0.
                editor.undo()
                textProgress = 0f
                brushProgress = 0f
            }
            R.id.text_sticker -> {
                binding.editImageStep2.controlVp.currentItem = 0
            }
            R.id.sticker -> {
                binding.editImageStep2.controlVp.currentItem = 1
            }
            R.id.back -> {
                // From either later state, back returns to the first edit panel and resets
                // currentState to stateIdle; only from stateIdle does it leave the page.
                when (currentState) {
                    stateSaved -> {
                        showEditPanel()
                    }
                    stateEditing -> {
                        showEditPanel()
                    }
                    else -> {
                        finishPage()
                    }
                }
            }
            R.id.next -> {
                // Blocks repeated taps while work is running. In the first two states it is
                // re-enabled in saveEditedBitmapAsync, or in commitErase when there is nothing to
                // save. In the saved state the page finishes instead.
                binding.next.isClickable = false
                when (currentState) {
                    stateIdle -> {
                        commitErase()
                    }
                    stateEditing -> {
                        commitErase()
                    }
                    else -> {
                        // These three calls run before saveScreenshot() so the capture of
                        // container reflects them, including the cleared bgView background.
                        showLoading()
                        binding.stickerPanel.setDrawHelpTool()
                        binding.textStickerPanel.setDrawHelpTool()
                        binding.bgView.background = null
                        // Observable.just takes an already computed value, so saveScreenshot()
                        // runs here on the calling thread; subscribeOn only moves the emission of
                        // that path.
                        io.reactivex.Observable.just(saveScreenshot())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<String> {
                                    override fun accept(path: String) {
                                        hideLoading()
                                        // The result reuses the host activity's own intent with a
                                        // FilePathHolder extra under "media_data". If activity is null,
                                        // the result carries no data.
                                        setResult(Activity.RESULT_OK,
                                                activity?.intent?.putExtra("media_data", FilePathHolder(path)))
                                        finishPage()
                                    }
                                })

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies before any view is inflated;
        // activity!! throws if the fragment is not attached.
        activity!!.setTheme(R.style.EditImagePanel)
        super.onCreate(savedInstanceState)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Setting statusBarColor is only possible from API 21, hence the version check alongside
        // the null checks.
        if (Build.VERSION.SDK_INT >= 21 && activity != null && activity!!.window != null) {
            activity!!.window.statusBarColor = ContextCompat.getColor(context!!, R.color.widgetColorPrimary)
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        showEditPanel()
    }

    private fun bindViews() = binding.run<FragmentEditImagePlanBBinding, Unit> {
        // Posting defers the square sizing until after the pending layout pass, when container
        // reports its measured width and height instead of 0.
        root.post(LayoutRunnable(binding))
        setOnClickListeners(back, next)
        with(editImageStep1) {
            setOnClickListeners(borderCrop, border, erase, org)
        }
        with(editImageStep2) {
            setOnClickListeners(textSticker, filter, sticker)
            // The pager's text controls forward color, stroke and typeface changes straight to
            // textStickerPanel; stroke width is truncated to an Int, so 2.9 becomes 2.
            controlVp.adapter = EditImagePlanBAdapter(
                    activity?.supportFragmentManager!!,
                    object : OnTextStickerControlListener {
                        override fun onTextColorChanged(color: Int) {
                            binding.textStickerPanel.setTextColor(color)
                        }

                        override fun onBorderColorChanged(color: Int) {
                            binding.textStickerPanel.setStrokeColor(color)
                        }

                        override fun onBorderWidthChanged(value: Float) {
                            binding.textStickerPanel.setStrokeWidth(value.toInt())
                        }

                        // The incoming text is not used; the dialog opens with null, so confirming
                        // it adds a new text sticker rather than changing an existing one.
                        override fun onTextChanged(text: String) {
                            showTextDialog(null)
                        }

                        override fun onTypefaceChanged(typeface: Typeface?) {
                            binding.textStickerPanel.setmTypeface(typeface)
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun writeToParcel(dest: Parcel?, flags: Int) {
                        }
                    })
            controlVp.currentItem = 0
        }
        binding.colorProgress.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onStartTrackingTouch(picker: ColorPickerView) {
            }

            override fun onColorChanged(picker: ColorPickerView, color: Int) {
                editor.setPaintColor(color)
            }

            override fun onStopTrackingTouch(picker: ColorPickerView) {
            }

        })
        binding.widthProgress.setOnProgressListener(object : ColorPickerView.OnProgressListener {
            override fun onProgressChanged(progress: Float) {
                // The slider is routed by state: in stateIdle a progress of 0.3 sets brush size
                // 30, while in any other state it sets border width 30 and is remembered as
                // textProgress.
                if (currentState == stateIdle) {
                    brushProgress = progress
                    editor.setBrushSize(progress * 100)
                } else {
                    textProgress = progress
                    editor.setBorderWidth(progress * 100)
                }
            }

        })
        binding.run {
            // Touching editor here builds the lazy EraseController if it does not exist yet.
            editor.release()
            textStickerPanel.setOnEditTextChangeListener(object : TextStickerView.OnEditTextChangeListener {
                override fun onEditText(item: TextStickerItem?) {
                    // Editing an existing sticker passes its item, so the dialog updates that item
                    // instead of adding a new one.
                    showTextDialog(item)
                }
            })
        }
    }

    /**
     * Restores the first step: drawing views and slider visible, sticker panels and second step
     * hidden, slider set back to the saved brush value.
     */
    private fun showEditPanel() {
        binding.run {
            setViewsVisible(
                    true,
                    editImageStep1.root,
                    this.drawingImageView,
                    brushContainingView,
                    progressPanel
            )
            setViewsVisible(
                    false,
                    this.colorLl,
                    handleImage,
                    editImageStep2.root,
                    stickerPanel,
                    textStickerPanel
            )
            next.text = getString(R.string.common_next)
            widthProgress.setProgress(brushProgress)
            currentState = stateIdle
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The circle crop result is read from the "media_bundle" extra, under the key
        // "media_data", and must be an OnMediaSeleted or the cast throws.
        if (resultCode == Activity.RESULT_OK && requestCode == EDIT_CIRCLE_REQUEST) {
            data?.getBundleExtra("media_bundle")?.getSerializable("media_data")?.apply {
                val list = this as OnMediaSeleted
                editor.setCircleMode(true)
                // Circle mode is enabled before the first image is loaded; get(0) expects a
                // non-empty list and a null list skips loading.
                list.images?.get(0)
                        ?.path?.apply {
                            editor.loadImage(this)
                        }
                mediaSelected = true
            }
        }
    }

    /**
     * Opens the crop page and at once sets the panels for drawing; currentState and the next label
     * are left unchanged, and the cropped image is applied later in onFragmentResult.
     */
    private fun openEditCircle(path: String?) {
        PageRouter.launchFragmentForResult(owohActivity, EditCircleFragment::class.java,
                OwohDto().apply {
                    this.path = path
                },
                EDIT_CIRCLE_REQUEST)
        // editImageStep1.root appears in both calls; the second call leaves it visible.
        binding.run {
            setViewsVisible(
                    false,
                    editImageStep2.root,
                    handleImage,
                    editImageStep1.root,
                    stickerPanel,
                    textStickerPanel
            )
            setViewsVisible(
                    true,
                    this.drawingImageView,
                    brushContainingView,
                    progressPanel,
                    colorLl,
                    editImageStep1.root
            )
        }
    }

    private var mediaSelected = false
    /**
     * Same drawing panels as showEditPanel plus colorLl, but the slider shows textProgress and the
     * state becomes stateEditing, so later slider moves set border width.
     */
    private fun showStickerPanel() = binding.run<FragmentEditImagePlanBBinding, Unit> {
        setViewsVisible(
                false,
                stickerPanel,
                textStickerPanel,
                handleImage,
                editImageStep2.root
        )
        setViewsVisible(
                true,
                drawingImageView,
                brushContainingView,
                editImageStep1.root,
                progressPanel,
                colorLl
        )
        next.text = getString(R.string.common_next)
        widthProgress.setProgress(textProgress)
        currentState = stateEditing
    }

    /**
     * Only makes next clickable again when there is no erase bitmap. The file is written in
     * saveEditedBitmap before the chain below starts.
     */
    private fun commitErase() {
        if (editor.getEraseBitmap() != null) {
            showLoading()
            saveEditedBitmap()
            saveEditedBitmapAsync()
        } else {
            binding.next.isClickable = true
        }
    }

    private fun saveEditedBitmapAsync() {
        // The file is already written by the time this chain starts, so the chain only moves the
        // final steps onto the main thread after a queue hop.
        io.reactivex.Observable.just(Unit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit?) {
                        // Stores the written path under "erasePath"; it must run after
                        // saveEditedBitmap, which sets outputPath.
                        MmkvStore.put("erasePath", outputPath)
                        hideLoading()
                        showSaveButton()
                        binding.next.isClickable = true
                    }
                })
    }

    private fun saveEditedBitmap() {
        // When there is an erase bitmap it is written as PNG next to the source and shown in
        // handleImage for the sticker step; without one, the source path itself becomes the
        // output.
        editor.getEraseBitmap()?.apply {
            outputPath = CameraPaths.getEraseFilePath(dto.path ?: "")
            // The false flag keeps the bitmap from being recycled, which matters because
            // handleImage displays it on the next line.
            ImageUtils.save(this, outputPath, Bitmap.CompressFormat.PNG, false)
            binding.handleImage.setImageBitmap(this)
        } ?: let {
            outputPath = dto.path ?: ""
        }
    }

    /**
     * Set by saveEditedBitmap and read by saveEditedBitmapAsync; stays empty until the first save.
     */
    private var outputPath = ""
    private var imagePath = ""
    val editor: EraseController get() = lazyEditor
    private val stickerHelper = StickerFragmentHolder(this)
    // Editing steps: erasing, border editing, and stickers before saving.
    private val stateIdle = 1
    private val stateEditing = 11
    private val stateSaved = 2
    /**
     * Read by back, next and the width slider; assigned only in showEditPanel, showStickerPanel
     * and showSaveButton.
     */
    private var currentState = stateIdle
    /**
     * Switches to the sticker step after a save: sticker panels and handleImage shown, drawing
     * views hidden, next relabeled to save.
     */
    fun showSaveButton() = binding.run {
        setViewsVisible(
                true,
                editImageStep2.root,
                stickerPanel,
                textStickerPanel,
                handleImage
        )
        setViewsVisible(
                false,
                progressPanel,
                drawingImageView,
                brushContainingView,
                editImageStep1.root
        )
        next.text = getString(R.string.camera_save)
        // The pager's pages are refreshed when the sticker step opens.
        binding.editImageStep2.controlVp.adapter?.notifyDataSetChanged()
        currentState = stateSaved
    }

    /**
     * Kept apart so each panel restores its own slider position; both drop to 0 after undo.
     */
    private var brushProgress = 0f
    private var textProgress = 0f
    /**
     * A null item means adding a new text sticker, with empty default text; a non-null item is
     * edited in place.
     */
    fun showTextDialog(data: TextStickerItem?) {
        val builder = QMUIDialog.EditTextDialogBuilder(context)
        if (data == null) {
            builder.setDefaultText(null as CharSequence?)
        }
        // Input type 1 is InputType.TYPE_CLASS_TEXT, a plain single-line text field.
        builder.setTitle(getString(R.string.notif))
                .setPlaceholder(getString(R.string.camera_enter_text))
                .setInputType(1)
                .addAction(getString(R.string.common_cancel), DismissListener)
                .addAction(getString(R.string.common_ok), QMUIDialogAction.ActionListener { dialog, _ ->
                    val text = builder.editText.text
                    // Empty input shows a toast and keeps the dialog open; only non-empty text
                    // updates the panel, posts a TextContentEvent, is tracked and closes the
                    // dialog.
                    if (text != null && text.isNotEmpty()) {
                        data?.apply {
                            this.text = text.toString()
                            binding.textStickerPanel.updateTextItem(data)
                        } ?: let {
                            binding.textStickerPanel.addText(text.toString())
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(TextContentEvent(text.toString()))
                        StatsManager.trackCameraWord(owohActivity, "WHATSTICKER", text.toString())
                        dialog.dismiss()
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showLong(getString(R.string.camera_enter_text))
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_image_plan_b
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageStickerChanged(event: Sticker) {
        // A null or empty png is ignored. Loading stays visible until the bitmap is ready or
        // loading fails.
        if (!event.png.isNullOrEmpty()) {
            showLoading()
            // context!! throws if the event arrives after the fragment is detached.
            Glide.with(context!!)
                    .asBitmap()
                    .load(event.png)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.stickerPanel.addBitImage(resource)
                            hideLoading()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            hideLoading()
                        }

                    })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageFilterChanged(event: FilterItemEvent) {
    }

}
