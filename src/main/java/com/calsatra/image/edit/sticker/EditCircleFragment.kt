/*
 * Shows the image at dto.path in a zoom view under a circular clip overlay, then saves the
 * circular crop when the title bar's right text is tapped. The lazy clipHelper ties the zoom view
 * to the clip view, so it must first be read once the binding exists. setupTitleBar and showImage
 * both start it watching layout. On save, the crop path is wrapped in a one-item ImageList. That
 * list may be routed to configured targets, and it is always returned as the page result before
 * the page finishes.
 */
package com.calsatra.image.edit.sticker

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.calsatra.R
import com.calsatra.camera.editimage.border.CircleCropSaver
import com.calsatra.databinding.FragmentEditCircleBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.ImageList
import com.calsatra.imagepicker.manager.ConfigManager
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class EditCircleFragment : OwohFragment<FragmentEditCircleBinding, UnknowVM>() {

    /**
     * Built on first access, so reading it before onViewCreated would touch an unready binding;
     * context!! throws if the fragment is detached.
     */
    val clipHelper: CircleCropSaver by lazy { CircleCropSaver(context!!, binding.customZoomImageView, binding.clipView) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_circle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar colouring needs API 21+ and a live activity window; otherwise it is skipped
        // silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity != null && activity!!.window != null) {
            activity!!.window.statusBarColor = ContextCompat.getColor(context!!, R.color.widgetColorPrimary)
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        setupTitleBar()
    }

    private fun setupTitleBar() {
        // A null path becomes an empty string; decodeFile returns null for an unreadable path,
        // leaving the view without a bitmap.
        showImage(dto.path ?: "")
        clipHelper.watchLayout()
        binding.barView.binding.rightTv.text = resources.getString(R.string.common_next)
        binding.barView.binding.rightTv.setTextColor(Color.WHITE)
        binding.barView.binding.rightTv.visibility = View.VISIBLE
        setOnClickListeners(binding.barView.binding.rightTv)
    }

    override fun onClick(rootView: View?) {
        super.onClick(rootView)
        when (rootView?.id) {
            R.id.right_tv -> {
                // The crop is saved on an IO thread and the returned path is handled on the main
                // thread, where views and navigation are touched.
                io.reactivex.Observable.fromCallable<String> { clipHelper.saveCircleCrop() }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<String> {
                            override fun accept(path: String) {
                                val chooseList = ArrayList<ImageItem>()
                                val image = ImageItem()
                                image.path = path
                                // path points at the cropped output, while displayName keeps the
                                // source image path.
                                image.displayName = dto.path
                                chooseList.add(image)
                                val imageList = ImageList(chooseList)

                                // Forwarding happens only in launch mode 0, where a target
                                // fragment and a target activity are each started if one is
                                // configured, so both may open.
                                if (ConfigManager.getInstance().getLaunchMode() == 0) {
                                    ConfigManager.getInstance().getTargetFragment()?.let { pageClass ->
                                        PageRouter.startFragment(pageClass, OwohDto(mediaPaths = imageList))
                                    }
                                    ConfigManager.getInstance()?.let {
                                        it.getTargetActivity()?.let { activityClass ->
                                            PageRouter.startActivityWithModel(activityClass, OwohDto(mediaPaths = imageList))
                                        }
                                    }

                                }

                                // The result is set in every launch mode, with the list stored
                                // under "media_data" inside a bundle under "media_bundle".
                                val resultIntent = Intent()
                                val bundle = Bundle()
                                bundle.putSerializable("media_data", imageList)
                                resultIntent.putExtra("media_bundle", bundle)
                                setResult(Activity.RESULT_OK, resultIntent)
                                finishPage()
                            }
                        })
            }
        }
    }

    /**
     * Decodes the file at full size on the calling thread and re-arms the crop helper's layout
     * watching for the new image.
     */
    private fun showImage(path: String) {
        val bitmap = BitmapFactory.decodeFile(path)
        binding.customZoomImageView.setImageBitmap(bitmap)
        clipHelper.watchLayout()
    }
}
