/*
 * Shows the images held by SelectionManager in a ViewPager with an "n/total" label, and lets the
 * user crop the current page, reset it, add stickers, close or confirm. ConfigManager's picker
 * type decides which of these buttons are visible. Crop opens EditImageCutFragment and sticker
 * opens StickerFragment, both for a result with request code 10086. onFragmentResult reads the
 * first returned path and writes it into both the adapter and the images list at the current page
 * index. Next may first open a configured target page, then returns the whole list as RESULT_OK.
 * The images field is shared by all these paths.
 */
package com.calsatra.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.databinding.ActivityCutImageBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.image.edit.cut.EditImageCutFragment
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.ImageList
import com.calsatra.imagepicker.adapter.ImagePreViewAdapter
import com.calsatra.imagepicker.manager.ConfigManager
import com.calsatra.imagepicker.manager.SelectionManager
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.StatsManager
import com.calsatra.util.StatusBarUtil

class CutImageActivity : OwohFragment<ActivityCutImageBinding, UnknowVM>(), View.OnClickListener {
    /**
     * Created only in initData when the selection is non-empty; it stays null otherwise, so the
     * reset and replace calls through ?. do nothing.
     */
    private var imageAdapter: ImagePreViewAdapter? = null
    /**
     * Crop and sticker results change the bucketName of items in this list, and Next serializes
     * the same list.
     */
    private var images: ArrayList<ImageItem>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // System bars are hidden before super.onViewCreated, and the status bar colour is set
        // after it.
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setActivityStatusBarColor(
            owohActivity,
            ContextCompat.getColor(owohActivity, R.color.camera_album_bg)
        )
        // 初始化视图
        initViews()
        // 初始化数据
        initData()
    }

    /**
     * An empty or null selection returns early, leaving imageAdapter null and tvIndex unset. The
     * label is 1-based: for example, page position 2 of 5 images shows "3/5".
     */
    private fun initData() {

        images = SelectionManager.getInstance().getSelectMedia()
        if (images.isNullOrEmpty()) {
            return
        }
        Log.e("Rowan", "**************************${images?.size}")
        binding.apply {
            imageAdapter = ImagePreViewAdapter(owohActivity, images)
            viewPager.adapter = imageAdapter
            // 设置当前的索引，一定要放在页面适配器设置之后
            viewPager.currentItem = 0
            tvIndex.text = "1/${images?.size}"

            // Only onPageSelected has an effect; it keeps the label in step with swipes.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    tvIndex.text = "${position + 1}/${images?.size}"
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cut_image
    }

    /**
     * Mode 1 hides crop, reset and sticker, leaving only close and next. Mode 2 keeps crop but
     * hides reset and sticker. Any other value leaves all five visible.
     */
    private fun initViews() = binding.apply {
        setOnClickListeners(imgClose, tvNext, imgCut, imgReset, imgSticker)
        // 判断模式
        val mode = ConfigManager.getInstance().getPickerType()

        when (mode) {
            1 -> {
                imgCut.visibility = View.GONE
                imgReset.visibility = View.GONE
                imgSticker.visibility = View.GONE
            }
            2 -> {
                imgReset.visibility = View.GONE
                imgSticker.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgClose -> {
                // Cancel returns no Intent, so the caller receives no media data.
                setResult(Activity.RESULT_CANCELED, null)
                finishPage()
            }

            R.id.tvNext -> {
                // Wraps the same images list, which may be null if no selection was found.
                val data = ImageList(images)
                // 配置了跳转目标时，先打开目标页面
                if (ConfigManager.getInstance().getLaunchMode() == 0) {
                    ConfigManager.getInstance().getTargetFragment()?.let {
                        PageRouter.startFragment(it, OwohDto(mediaPaths = data))
                    }
                    ConfigManager.getInstance().getTargetActivity()?.let {
                        PageRouter.startActivityWithModel(it, OwohDto(mediaPaths = data))
                    }
                }
                // 返回bundle
                val intent = Intent()
                val bundle = Bundle()
                // These key names match the ones read back in onFragmentResult and written by
                // StickerFragment.
                bundle.putSerializable("media_data", data)
                intent.putExtra("media_bundle", bundle)
                setResult(Activity.RESULT_OK, intent)
                finishPage()
            }

            R.id.imgCut -> {
                // Tracking runs before the empty check, so the click is counted even when there
                // are no images.
                StatsManager.trackCameraButton(owohActivity, dto.pageFrom.orEmpty(), "CROP")
                if (images.isNullOrEmpty()) {
                    return
                }
                val image = images?.let {
                    // Indexes directly with currentItem; the empty check above covers the case
                    // with no items.
                    it[binding.viewPager.currentItem]
                } ?: return
                // bucketName is where onFragmentResult stores an edited path, so a second crop
                // starts from the previous edit. When isUseOriginalPath is true, the crop always
                // starts from image.path instead.
                val path = if (image.bucketName != null && !ConfigManager.getInstance().isUseOriginalPath()) {
                    image.bucketName
                } else {
                    image.path
                }
                PageRouter.startFragmentForResult(owohActivity,
                    EditImageCutFragment::class.java,
                    OwohDto().apply {
                        this.path = path
                        type = EditImageCutFragment.getCutMode()
                    }, 10086
                )
            }

            R.id.imgReset -> {
                StatsManager.trackCameraButton(owohActivity, dto.pageFrom.orEmpty(), "UNDO")
                // The reset is done by the adapter, by page index.
                imageAdapter?.resetImage(binding.viewPager.currentItem)
            }

            R.id.imgSticker -> {
                StatsManager.trackCameraButton(owohActivity, dto.pageFrom.orEmpty(), "ADD-STICKER")
                val image = images?.let {
                    // getOrNull returns null for an out-of-range index, and the click then returns
                    // without opening anything.
                    it.getOrNull(binding.viewPager.currentItem)
                } ?: return
                // Unlike crop, the sticker editor uses bucketName whenever it is set, regardless
                // of isUseOriginalPath.
                val path = image.bucketName ?: image.path
                PageRouter.startFragmentForResult(owohActivity,
                    StickerFragment::class.java,
                    OwohDto().apply {
                        pageFrom = dto.pageFrom
                        this.path = path
                    }, 10086
                )
            }
        }
    }


    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves the images and the adapter unchanged.
        if (resultCode != Activity.RESULT_OK){
            return
        }
        when(requestCode){
            10086->{
                // 返回数据处理
                val bundle = data?.getBundleExtra("media_bundle")
                // An OK result must carry an ImageList under "media_data" inside "media_bundle";
                // the non-null cast throws otherwise.
                val outData = bundle?.getSerializable("media_data") as ImageList
                // Only the first returned item is used; StickerFragment returns exactly one.
                val path = outData.images?.get(0)?.path

                // 根据索引替换图片地址
                imageAdapter?.replaceImage(binding.viewPager.currentItem, path)
                // 替换list中的图片地址
                images?.get(binding.viewPager.currentItem)?.bucketName = path

            }
        }
    }
}
