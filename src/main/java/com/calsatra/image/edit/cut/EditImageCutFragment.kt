/*
 * Shows the image at dto.path in a CropImageView and lets the user rotate it, reload it or pick an
 * aspect ratio; on done it crops, saves and returns the result. Saving is a chain: saveCrop starts
 * a crop request, bitmapCallback saves the cropped bitmap as a PNG at a new path, and pathCallback
 * wraps that path in an ImageList, sets it as the result and closes the page. ConfigManager's
 * shared settings decide whether the ratio is fixed and whether a target page opens on success.
 * The loading indicator shown on done is hidden only by these callbacks.
 */
package com.calsatra.image.edit.cut

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.camera.CameraPaths
import com.calsatra.databinding.FragmentEditImagePlanABinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.image.edit.corpview.CropImageView
import com.calsatra.image.edit.corpview.callback.BitmapCallback
import com.calsatra.image.edit.corpview.callback.PathCallback
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.ImageList
import com.calsatra.imagepicker.manager.ConfigManager
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import java.io.File

class EditImageCutFragment : OwohFragment<FragmentEditImagePlanABinding, UnknowVM>(),View.OnClickListener,OnGlobalLayoutListener {

    companion object{
        private const val STATE_ONE = 1
        private const val STATE_TWO = 2
        private const val STATE_THREE = 3
        private var CUT_MODE_KEY = "CUT_MODE"
        private var cutMode: Int = 4
        fun getCutMode(): Int {
            return cutMode
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_image_plan_a
    }



    override fun onClick(v: View?) {
        super.onClick(v)

        // A null view gives a null id, which matches no branch.
        when(v?.id){
            R.id.btCloseImag->{
                finishPage()
            }
            R.id.done -> {
                showLoading()
                saveCrop()
            }
            // Reset decodes the file at dto.path again and hands the new bitmap to the view.
            R.id.reset -> {
                loadImage(dto.path)
            }
            R.id.turn_left -> {
                binding.handleImage.rotateImage(CropImageView.RotateAngle.ROTATE_M90D)
            }
            R.id.turn_right -> {
                binding.handleImage.rotateImage(CropImageView.RotateAngle.ROTATE_90D)
            }
            R.id.resize -> {
                showRatioSheet()
            }
        }
    }

    /**
     * The theme is set before super.onCreate, and activity!! throws if the fragment is not
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity!!.setTheme(R.style.EditImagePanel)
        super.onCreate(savedInstanceState)
        activity?.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The status bar colour and light mode are applied only on Lollipop and later, with a
        // window present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity != null && activity!!.window != null) {
            activity!!.window.statusBarColor = ContextCompat.getColor(context!!, R.color.widgetColorPrimary)
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Runs after initViews, so the image is already set when the ratio task is queued.
        applyCustomRatio()
    }

    /**
     * Only acts when arguments exist. When ConfigManager's ratio mode is 1, the resize button is
     * hidden and the configured width:height ratio is locked in. The work is posted to the view's
     * queue, so it runs after the current pass rather than during view creation.
     */
    private fun applyCustomRatio() {
        val arguments: Bundle? = arguments
        if (arguments != null) {
            arguments.getInt(CUT_MODE_KEY)
            binding.handleImage?.post(Runnable {
                if (ConfigManager.getInstance().getRatioMode() == 1) {
                    binding.editImageStep1.resize.setVisibility(View.GONE)
                    binding.handleImage.setCustomRatio(ConfigManager.getInstance().getRatioWidth(), ConfigManager.getInstance().getRatioHeight())
                }
            })
        }
    }

    /**
     * Target file of the latest save, assigned in bitmapCallback just before saving.
     */
    private var path = ""

    /**
     * Makes this fragment the click handler for the close, done and four editing buttons. It then
     * loads the image and registers the layout listener that removes itself later.
     */
    private fun initViews() {
        setOnClickListeners(
            binding.btCloseImag,
                binding.done,
                binding.editImageStep1.turnLeft,
                binding.editImageStep1.turnRight,
                binding.editImageStep1.reset,
                binding.editImageStep1.resize)
        loadImage(dto.path)
        binding.handleImage.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * When getBitmap returns null, a toast is shown and the view keeps whatever bitmap it already
     * had.
     */
    private fun loadImage(path: String?) {
        val bitmap = ImageUtils.getBitmap(path)
        if (bitmap == null) {
            ToastUtils.showLong(R.string.common_next)
        } else {
            binding.handleImage.setImageBitmap(bitmap)
        }
    }

    /**
     * Stays registered until the view has a nonzero width and a drawable, then unregisters so
     * later layouts no longer call it.
     */
    override fun onGlobalLayout() {
        val imageView = binding.handleImage
        if (imageView.getWidth() > 0 && imageView.getDrawable() != null) {
            imageView.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
    }

    /**
     * A result other than OK closes the page. For request 10086, the returned data is also passed
     * on as this page's OK result.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK){
            finishPage()
        }
        if (requestCode == 10086){
            setResult(Activity.RESULT_OK,data)
            finishPage()
        }
    }

    private fun showRatioSheet() {
        // A fixed ratio (mode 1) blocks the sheet entirely.
        if (ConfigManager.getInstance().getRatioMode() == 1) return
        QMUIBottomSheet.BottomListSheetBuilder(activity!!)
                .addItem(getString(R.string.def))
                .addItem(getString(R.string.square))
                .addItem("3:2")
                .addItem("5:3")
                .addItem("4:3")
                .addItem("5:4")
                .addItem("7:5")
                .addItem("16:9")
                .addItem(getString(R.string.common_cancel))
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    // Exits the lambda without changing the crop if the view is null.
                    val cropImageView = binding.handleImage ?: return@setOnSheetItemClickListener
                    // Position 0 frees the frame, 1 is square, and 2 to 7 follow the listed ratios
                    // in order. Position 8 (cancel) matches no branch, so it only dismisses the
                    // sheet.
                    when (position) {
                        0 -> cropImageView.setCropMode(CropImageView.CropMode.FREE)
                        1 -> cropImageView.setCustomRatio(1,1)
                        2 -> cropImageView.setCustomRatio(3, 2)
                        3 -> cropImageView.setCustomRatio(5, 3)
                        4 -> cropImageView.setCustomRatio(4, 3)
                        5 -> cropImageView.setCustomRatio(5, 4)
                        6 -> cropImageView.setCustomRatio(7, 5)
                        7 -> cropImageView.setCustomRatio(16, 9)
                    }
                }
                .build()
                .show()
    }

    /**
     * Receives the saved file path and returns it as a one-item ImageList.
     */
    private val pathCallback: PathCallback = object : PathCallback {
        override fun onSuccess(path: String) {
            val intent = Intent()
            val imageList = ArrayList<ImageItem>()
            val imageItem = ImageItem()
            imageItem.path = path
            imageList.add(imageItem)
            val resultList = ImageList(imageList)
            // Only in launch mode 0, the configured target activity and/or fragment is opened with
            // the list; either, both or neither may be set.
            if (ConfigManager.getInstance().getLaunchMode() == 0){
                if (ConfigManager.getInstance().getTargetActivity() != null){
                    PageRouter.startActivityWithModel(ConfigManager.getInstance().getTargetActivity()!!,OwohDto(mediaPaths = resultList))
                }
                if(ConfigManager.getInstance().getTargetFragment() != null){
                    PageRouter.startFragment(ConfigManager.getInstance().getTargetFragment()!!,OwohDto(mediaPaths = resultList))
                }
            }
            // In every mode the list is returned under media_data inside the media_bundle extra.
            val bundle = Bundle()
            bundle.putSerializable("media_data",resultList)
            intent.putExtra("media_bundle",bundle)

            // The result is set before finishPage so the caller receives it.
            setResult(Activity.RESULT_OK,intent)
            finishPage()
            hideLoading()
        }

        // A failed save only hides the loading indicator: the page stays open and no message is
        // shown.
        override fun onError(e: Throwable) {
            hideLoading()
        }
    }
    private val bitmapCallback: BitmapCallback = object : BitmapCallback {
        override fun onSuccess(bitmap: Bitmap) {
            // Appends the current time in milliseconds and .png to the temp path derived from the
            // source. Each save therefore gets a new name unless two saves fall in the same
            // millisecond.
            path = CameraPaths.getTempFilePath(dto.path ?: "") + System.currentTimeMillis() + ".png"
            binding.handleImage.save(path, bitmap, pathCallback)
        }

        // A failed crop also just hides the indicator, and no save is attempted.
        override fun onError(e: Throwable) {
            hideLoading()
        }
    }

    /**
     * Crops using a file Uri for dto.path, where a null path becomes an empty file name. The
     * result arrives in bitmapCallback, which then saves through pathCallback.
     */
    private fun saveCrop() {
        val uri = Uri.fromFile(File(dto.path?:""))

        binding.handleImage.crop(uri)
            .start(bitmapCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
