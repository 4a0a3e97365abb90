/*
 * Lets the user browse device media in a four-column grid, pick images or a single video, and hand
 * the selection to the next editing or capture page. onViewCreated copies ConfigManager settings
 * into fields and seeds the shared SelectionManager, builds the grid, then asks for permission; on
 * grant, scanMedia runs a loader on CommonExecutor whose MediaFolderCallback fills the grid from
 * the first folder and builds the folder popup on the UI thread. Grid clicks open the camera,
 * route a video onward, or pass an image to SelectionManager, and updateNextButton shows the
 * count. goNext picks the follow-up page, and a RESULT_OK from any page started with request code
 * 110 is forwarded as this page's result before it closes.
 */
package com.calsatra.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calsatra.R
import com.calsatra.camera.CameraPaths
import com.calsatra.databinding.ActivityImagepickerBinding
import com.calsatra.di.vm.UnknowVM
import com.calsatra.image.edit.cut.EditImageCutFragment
import com.calsatra.image.edit.sticker.EditCircleFragment
import com.calsatra.imagepicker.FilePath
import com.calsatra.imagepicker.FolderLoadCallback
import com.calsatra.imagepicker.ImageFolder
import com.calsatra.imagepicker.ImagePicker
import com.calsatra.imagepicker.ImageList
import com.calsatra.imagepicker.MediaFile
import com.calsatra.imagepicker.adapter.GridItemDecoration
import com.calsatra.imagepicker.adapter.ImageFoldersAdapter
import com.calsatra.imagepicker.adapter.ImagePickerAdapter
import com.calsatra.imagepicker.loader.CommonExecutor
import com.calsatra.imagepicker.loader.DefaultImageLoader
import com.calsatra.imagepicker.loader.ImageLoadTask
import com.calsatra.imagepicker.loader.MediaLoadTask
import com.calsatra.imagepicker.loader.VideoLoadTask
import com.calsatra.imagepicker.manager.ConfigManager
import com.calsatra.imagepicker.manager.SelectionManager
import com.calsatra.imagepicker.util.MediaUtils
import com.calsatra.imagepicker.view.FolderPopupWindow
import com.calsatra.ui.basenew.OwohFragment
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.StatusBarUtil
import com.calsatra.video.ui.HandleMediaFragment
import com.calsatra.video.ui.TakeMediaFragment
import com.ralvotro.arch.binding.PermissionHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment implements all three listener interfaces itself, so one instance receives toolbar
 * clicks, folder picks from the popup adapter and grid item clicks.
 */
class ImagePickerFragment : OwohFragment<ActivityImagepickerBinding, UnknowVM>(), View.OnClickListener,
    ImageFoldersAdapter.OnFolderClickListener, ImagePickerAdapter.OnItemClickListener {

    companion object {}


    /**
     * Copied from ConfigManager in initConfig; when true, onItemClick treats grid position 0 as
     * the capture entry instead of a media item.
     */
    private var isCameraEnabled = false                 // 是否显示拍摄入口

    /**
     * Combined with isVideoEnabled in scanMedia to choose which loader task runs.
     */
    private var isImageEnabled = true                   // 是否加载Image

    private var isVideoEnabled = true                   // 是否加载Video

    /**
     * Enforced in onItemClick only against the first item already in the selection.
     */
    private var isSingleType = true                     // 只允许单选类型，默认只支持单类型选择

    /**
     * Also pushed into SelectionManager and shown in the toast when an image cannot be added.
     */
    private var maxSelectCount = 1                      // 最大图片选择次数，int类型，默认为最多选择1张图片

    private var selectedMedia: ArrayList<MediaFile>? = null        // 默认选择项存储

    /**
     * Stays null until the first non-empty scan result arrives, so tapping the folder title before
     * that does nothing.
     */
    private var folderPopup: FolderPopupWindow? = null   // 目录弹框

    private var layoutManager: GridLayoutManager? = null

    private var adapter: ImagePickerAdapter? = null

    /**
     * The adapter is built with this exact list, so folder switches and rescans clear and refill
     * it in place and then notify the adapter instead of assigning a new list.
     */
    private var mediaList: MutableList<MediaFile>? = null

    /**
     * Copy of the scanned folders; onFolderSelected indexes it with the popup position, which
     * matches because the popup is built from this same list.
     */
    private var folderList: MutableList<ImageFolder>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_imagepicker
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread because isEventBusEnabled returns true; the posted file is
     * appended to the grid without touching mediaList directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnAddPicture(addPicture: FilePath) {
        adapter?.addData(addPicture.file)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bars are hidden before the base class sets up the view.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setActivityStatusBarColor(owohActivity, ContextCompat.getColor(owohActivity, R.color.camera_album_bg))
        // initConfig and initRecycler must finish before the permission check, because a granted
        // request starts a scan whose callback reads the flags and fills mediaList through the
        // adapter.
        initConfig()
        initRecycler()
        initClickListeners()

        checkCameraPermission()
    }

    /**
     * config
     */
    private fun initConfig() {
        ImagePicker.getInstance().setEnabled(true).setSelectedItems(selectedMedia)
            .setImageLoader(DefaultImageLoader())
        isCameraEnabled = ConfigManager.getInstance().isShowCamera()
        isImageEnabled = ConfigManager.getInstance().isShowImage()
        isVideoEnabled = ConfigManager.getInstance().isShowVideo()
        isSingleType = ConfigManager.getInstance().isSingleType()
        maxSelectCount = ConfigManager.getInstance().getMaxCount()
        // Gives SelectionManager the limit it applies when addMedia is called from onItemClick.
        SelectionManager.getInstance().setMaxCount(maxSelectCount)
        selectedMedia = ConfigManager.getInstance().getSelectedMedia()
        // Preselected items go into the shared selection, so they count toward the limit and the
        // next button text.
        selectedMedia?.let {
            SelectionManager.getInstance().addSelectedMedia(it)
        }

    }

    /**
     * 初始化RecyclerView
     */
    fun initRecycler() {
        // Four columns per row.
        layoutManager = GridLayoutManager(owohActivity, 4)
        binding.mRecyclerView.layoutManager = layoutManager
        binding.mRecyclerView.addItemDecoration(GridItemDecoration(owohActivity))
        // Item固定宽高，优化性能
        binding.mRecyclerView.setHasFixedSize(true)
        // ItemView视图层级动态优化
        binding.mRecyclerView.setItemViewCacheSize(60)

        // Starts empty; the grid stays blank until a scan callback fills it.
        mediaList = ArrayList()

        adapter = ImagePickerAdapter(owohActivity, mediaList)
        adapter?.setOnItemClickListener(this@ImagePickerFragment)
        binding.mRecyclerView.adapter = adapter
    }

    /**
     * 初始化点击事件
     */
    fun initClickListeners() {
        setOnClickListeners(binding.imgClose, binding.tvNext, binding.tvFolders)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgClose -> {
                // Only launch mode 0 clears the shared selection on close; in other modes it
                // survives for the caller.
                if (ConfigManager.getInstance().getLaunchMode() == 0) {
                    SelectionManager.getInstance().removeAll()
                }
                setResult(Activity.RESULT_CANCELED)
                finishPage()
            }
            R.id.tvNext -> {
                goNext()
            }

            R.id.tvFolders ->
                if (folderPopup != null) {
                    applyWindowAlpha(0)   // 添加黑色半透明背景
                    folderPopup?.showAsDropDown(binding.topBar, 0, 0)   // 使用PopupWindow形式
                }
            else -> {
            }
        }
    }


    /**
     * 请求权限，授权后扫描媒体文件，拒绝则弹出提示
     */
    private fun checkCameraPermission() {
        // Request code 1; a grant starts the media scan, a denial shows the full-screen prompt
        // instead.
        PermissionHelper.checkAndRequest(owohActivity,
            1,
            object : PermissionHelper.PermissionListener {
                override fun onGranted() {
                    super.onGranted()
                    scanMedia()
                }

                override fun onDenied() {
                    super.onDenied()
                    showPermissionDialog()
                }
            })
    }

    /**
     * 没有权限 弹窗
     */
    fun showPermissionDialog() {
        //获取PopupWindow实例
        val contentView =
            LayoutInflater.from(owohActivity).inflate(R.layout.pop_layout_permission, null)
        // Full-screen, focusable and closed to outside touches, so the user has to pick one of its
        // two buttons.
        val popWindow = PopupWindow(contentView)

        contentView.findViewById<View>(R.id.imageClose).setOnClickListener { view ->
            popWindow.dismiss()
            // Closing the prompt ends the hosting activity rather than only this fragment.
            owohActivity.finish()
        }

        contentView.findViewById<View>(R.id.start).setOnClickListener { view ->
            popWindow.dismiss()
            val intent = Intent()
            // Opens the system app-details settings screen for this package so the user can grant
            // the permission there.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
            startActivity(intent)
        }

        popWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow.isTouchable = true
        popWindow.isFocusable = true
        popWindow.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    owohActivity,
                    R.color.camera_album_bg
                )
            )
        )
        popWindow.isOutsideTouchable = false
        popWindow.showAsDropDown(binding.root.rootView)
    }

    /**
     * 开启线程，扫描sdcard多媒体文件
     */
    private fun scanMedia() {
        // Example: images on and videos off picks ImageLoadTask; with both off no branch matches,
        // so the fallback below loads images and videos together.
        var mediaLoadTask: Runnable? = null
        if (isImageEnabled && isVideoEnabled) {
            mediaLoadTask =
                    MediaLoadTask(owohActivity,
                        MediaFolderCallback()
                    )
        }
        if (!isImageEnabled && isVideoEnabled) {
            mediaLoadTask =
                    VideoLoadTask(owohActivity,
                        MediaFolderCallback()
                    )
        }
        if (isImageEnabled && !isVideoEnabled) {
            mediaLoadTask =
                    ImageLoadTask(
                        owohActivity,
                        MediaFolderCallback()
                    )
        }
        if (mediaLoadTask == null) mediaLoadTask =
                MediaLoadTask(owohActivity,
                    MediaFolderCallback()
                )

        // Runs off the UI thread; with the safe call, nothing is scanned if getInstance returns
        // null.
        CommonExecutor.getInstance()?.execute(mediaLoadTask)
    }

    /**
     * 媒体扫描完成回调
     */
    inner class MediaFolderCallback : FolderLoadCallback {
        /**
         * Called from the executor thread, so all list and view work is posted to the UI thread.
         */
        override fun onFoldersLoaded(mediaFolderList: List<ImageFolder>) {
            owohActivity.runOnUiThread {
                // An empty result leaves the grid, popup and button untouched.
                if (mediaFolderList.isNotEmpty()) {
                    // 重复扫描时先清空，避免列表重复
                    mediaList?.clear()
                    // The first folder is shown by default; a null images list there throws.
                    mediaList?.addAll(mediaFolderList[0].images!!)
                    adapter?.notifyDataSetChanged()
                    folderList = ArrayList(mediaFolderList)

                    // Rebuilt on every scan, so a rescan after using the camera replaces the old
                    // popup and its listeners.
                    folderPopup = FolderPopupWindow(owohActivity, folderList!!)
                    folderPopup?.adapter?.setOnFolderClickListener(this@ImagePickerFragment)
                    //PopWindow隐藏回调
                    folderPopup?.setOnDismissListener {
                        // Restores full brightness whenever the popup closes, however it was
                        // dismissed.
                        applyWindowAlpha(1)
                    }

                    updateNextButton()
                }
            }
        }

    }

    /**
     * 根据type来设定背景色
     * @param type 0--黑色半透明   1--正常亮度
     */
    private fun applyWindowAlpha(type: Int) {
        // Changes the alpha of the whole activity window; a type other than 0 or 1 reassigns the
        // attributes unchanged.
        owohActivity.window.attributes.let {
            when (type) {
                0 -> {
                    it.alpha = 0.7f
                }
                1 -> {
                    it.alpha = 1.0f
                }
            }
            // Reassigning the attributes is what makes the window apply the new alpha.
            owohActivity.window.attributes = it
        }
    }

    /**
     * 图片选择回调
     *
     * @param view     视图
     * @param position 选择图片的位置
     */
    override fun onItemClick(view: View, position: Int) {
        // With the capture entry enabled, position 0 never reaches the media branch.
        if (isCameraEnabled && position == 0) {
            // 启动拍摄
            PermissionHelper.checkAndRequest(owohActivity, 1,
                object : PermissionHelper.PermissionListener {
                    override fun onGranted() {
                        super.onGranted()
                        // openCamera asks for a further permission before opening the capture
                        // page, while scanMedia starts right away and refreshes the grid.
                        openCamera()
                        scanMedia()
                    }

                    override fun onDenied() {
                        super.onDenied()
                        showPermissionDialog()
                    }
                })
        } else {
            val mediaFile: MediaFile? = adapter?.getMediaFile(position)
            if (mediaFile != null) {
                var isVideo = false
                val currentPath: String? = mediaFile.path
                // 单类型选择的情况下，判断和已经选择的类型是否相同
                if (isSingleType && currentPath != null) {
                    val mediaFiles = SelectionManager.getInstance().getSelectMedia()
                    if (mediaFiles.isNotEmpty()) {
                        val selectedPath: String? = mediaFiles[0]?.path
                        if (selectedPath != null && !SelectionManager.isSameType(currentPath, selectedPath)) {
                            ToastUtils.showLong(getString(R.string.single_type_choose))
                            return
                        }
                    }
                }

                if (MediaUtils.isVideo(mediaFile.path)) {
                    isVideo = true
                }
                if (isVideo) {
                    // 仅视频且单选时直接返回结果，否则跳转至视频处理界面

                    SelectionManager.getInstance().removeAll()   // clear selected

                    mediaFile.path?.let {
                        // Video-only pickers with a video limit of 1 return the result directly
                        // instead of opening the video handling page.
                        if (!ConfigManager.getInstance().isShowImage()
                            && ConfigManager.getInstance().isShowVideo()
                            && ConfigManager.getInstance().getVideoMaxCount() == 1
                        ) {

                            // The returned item carries only the path.
                            val selectMediaFiles = ArrayList<MediaFile>()
                            val selectMediaFile = MediaFile()
                            selectMediaFile.path = it
                            selectMediaFiles.add(selectMediaFile)

                            val exportFiles = ImageList(selectMediaFiles)
                            // In launch mode 0 the result is also routed to the configured target
                            // fragment and target activity, to both if both are set.
                            if (ConfigManager.getInstance().getLaunchMode() == 0) {
                                ConfigManager.getInstance().getTargetFragment()?.apply {
                                    PageRouter.startFragment(
                                        this,
                                        OwohDto(mediaPaths = exportFiles)
                                    )
                                }

                                ConfigManager.getInstance().getTargetActivity()?.apply {
                                    PageRouter.startActivityWithModel(
                                        this,
                                        OwohDto(mediaPaths = exportFiles)
                                    )
                                }
                            }
                            // Receivers have to unwrap two keys: the "media_bundle" bundle holding
                            // the serializable ImageList under "media_data".
                            val intent = Intent()
                            val bundle = Bundle().apply {
                                putSerializable("media_data", exportFiles)
                            }
                            intent.putExtra("media_bundle", bundle)

                            setResult(Activity.RESULT_OK, intent)

                            finishPage()
                        } else {
                            // Request code 110, so an OK result from the video page closes this
                            // page through onFragmentResult.
                            PageRouter.startFragmentForResult(
                                owohActivity,
                                HandleMediaFragment::class.java,
                                OwohDto(path = it),
                                110
                            )
                        }
                    }
                    // Returning here skips updateNextButton, so the video path never changes the
                    // button state on this screen.
                    return
                } else {
                    // Recording the untouched path before selection lets later edit steps refer
                    // back to the source file.
                    mediaFile.originalPath = mediaFile.path

                    // A false return is reported with the max-count toast, and the grid cell is
                    // not redrawn.
                    val isAdd = SelectionManager.getInstance().addMedia(mediaFile)

                    if (isAdd) {
                        adapter?.notifyItemChanged(position)
                    } else {
                        ToastUtils.showLong(String.format(getString(R.string.select_image_max), maxSelectCount))
                    }
                }
            }
            // Runs after every non-camera click, including refused additions and positions with no
            // media file.
            updateNextButton()
        }
    }


    /**
     * 更新下一步和完成按钮
     */
    private fun updateNextButton() {
        val selectMediaFiles = SelectionManager.getInstance().getSelectMedia()
        // Example: with three items selected the button is enabled and shows next_select_count
        // formatted with 3; with none it is disabled and shows the plain label.
        if (selectMediaFiles.size == 0) {
            binding.tvNext.apply {
                isEnabled = false
                text = getString(R.string.common_next)
            }

        } else {
            binding.tvNext.apply {
                isEnabled = true
                text = String.format(getString(R.string.next_select_count), selectMediaFiles.size)
            }
        }
        // Lets the adapter redraw selection marks after every count change.
        adapter?.notifySelectChanged()
    }

    /**
     * 请求权限后打开拍摄页面
     */
    private fun openCamera() {
        // Request code 3 covers the capture page's own permission; the page itself is started with
        // 110 like the others, so its OK result ends this picker.
        PermissionHelper.checkAndRequest(owohActivity, 3,
            object : PermissionHelper.PermissionListener {
                override fun onGranted() {
                    super.onGranted()
                    PageRouter.startFragmentForResult(
                        owohActivity,
                        TakeMediaFragment::class.java,
                        OwohDto(pageFrom = dto.pageFrom), 110
                    )
                }

                override fun onDenied() {
                    super.onDenied()
                    showPermissionDialog()
                }
            })
    }

    /**
     * 文件夹选择回调
     *
     * @param view     视图
     * @param position 位置
     */
    override fun onFolderSelected(view: View, position: Int) {
        // Safe to force here because the popup, the only caller, is created right after folderList
        // is set.
        val mediaFolder = folderList!![position]
        // 获取目录
        val folderName: String? = mediaFolder.name
        // An empty or null folder name keeps the previous title.
        if (!folderName.isNullOrEmpty()) {
            binding.tvFolders.text = folderName
        }

        mediaList?.clear()
        mediaList?.addAll(mediaFolder.images!!)

        // 切换目录刷新列表
        adapter?.notifyDataSetChanged()

        folderPopup?.dismiss()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("DevTag", "ImagePickteronFragmentResultiiii*******requestCode" + requestCode + "***" + resultCode)
        // Only OK results are handled; canceled returns leave the picker open with its selection.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Any page started with 110 hands its data back as this page's result, and the
                // picker closes.
                110 -> {
                    setResult(Activity.RESULT_OK, data)
                    finishPage()
                }
                // Request code 1 continues to the next step as if the next button had been
                // pressed.
                1 -> {
                    goNext()
                }
            }
        }
    }

    /**
     * 跳转下个页面
     */
    private fun goNext() {
        // 1.判断选择的媒体文件是否是视频
        val selectMediaFiles = ArrayList(SelectionManager.getInstance().getSelectMedia())
        // Index 0 is read without a size check; the next button is enabled only while the
        // selection is non-empty. Example: with edit mode, edit-crop, crop on, max count 1, one
        // selected and cut mode 1, the crop page opens; the same with max count 2 builds
        // thumbnails and opens CutImageActivity.
        if (MediaUtils.isVideo(selectMediaFiles[0].path)) {
            // 如果是视频，转到视频编辑页面
            PageRouter.startFragmentForResult(
                owohActivity,
                HandleMediaFragment::class.java,
                OwohDto(path = selectMediaFiles[0].path),
                110
            )
        } else if (ConfigManager.getInstance().isEditEnabled()) {
            // 2.如果是图片文件，判断是否启动编辑模式
            if (ConfigManager.getInstance().isEditCropEnabled()) {
                // 3.判断编辑模式是否允许裁剪
                if (ConfigManager.getInstance().isCropEnabled() && ConfigManager.getInstance().getMaxCount() == 1
                    && SelectionManager.getInstance().getSelectCount() == 1
                    && ConfigManager.getInstance().getCutMode() == 1
                ) {
                    // 4、跳转到编辑裁剪页
                    PageRouter.startFragmentForResult(
                        owohActivity,
                        EditImageCutFragment::class.java, OwohDto().apply {
                            path = selectMediaFiles[0].path ?: ""
                            // The cut mode comes from EditImageCutFragment itself, not from
                            // ConfigManager.
                            cutMode = EditImageCutFragment.getCutMode()
                        },
                        110
                    )
                } else {
                    // 4. 处理图片(生成预览缩略图)
                    showLoading()
                    // Emits the selection once on an io thread: onNext builds thumbnails there,
                    // then onComplete switches to the UI thread to hide the loader and open the
                    // next page.
                    Observable.just(SelectionManager.getInstance().getSelectMedia()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(object : Observer<ArrayList<MediaFile>> {
                            override fun onNext(mediaFiles: ArrayList<MediaFile>) {
                                processSelectedMedia()
                            }

                            override fun onComplete() {

                                owohActivity.runOnUiThread {
                                    hideLoading()
                                    PageRouter.startFragmentForResult(
                                        owohActivity,
                                        CutImageActivity::class.java, OwohDto().apply { pageFrom = dto.pageFrom },
                                        110
                                    )
                                }
                            }

                            // On failure the loader is hidden and the user stays on the picker
                            // with the selection kept.
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                owohActivity.runOnUiThread {
                                    hideLoading()
                                }

                            }

                            override fun onSubscribe(d: Disposable) {

                            }
                        })
                }
            } else if (ConfigManager.getInstance().isCropEnabled() && ConfigManager.getInstance().getCropType() == 1) {
                //跳转圆形裁剪页
                PageRouter.startFragmentForResult(
                    owohActivity,
                    EditCircleFragment::class.java,
                    OwohDto().apply {
                        // The circle crop page is used only when crop editing is off, crop is on
                        // and crop type is 1, and it gets only the first selected path.
                        path = SelectionManager.getInstance().getSelectMedia()[0].path
                    },
                    110
                )
            } else {
                // 3. 跳转裁剪
                PageRouter.startFragmentForResult(
                    owohActivity,
                    CutImageActivity::class.java,
                    OwohDto().apply { pageFrom = dto.pageFrom },
                    110
                )
            }
        } else {
            // 2. 非编辑模式，直接跳转裁剪
            PageRouter.startFragmentForResult(
                owohActivity,
                CutImageActivity::class.java,
                OwohDto().apply { pageFrom = dto.pageFrom },
                110
            )
        }
    }

    /**
     * 处理选择的多媒体数据（生成预览缩略图文件）
     */
    private fun processSelectedMedia() {
        val selectMediaFiles = SelectionManager.getInstance().getSelectMedia()
        // Runs on the io scheduler from goNext; each selected item gets a PNG thumbnail at the
        // configured output size, named from its temp path plus the current time in milliseconds,
        // and a null path throws.
        selectMediaFiles?.withIndex()?.forEach {
            it.value.thumbnailPath =
                    com.cgfay.filterlibrary.utils.BitmapUtils.saveThumbnail(
                    owohActivity,
                    it.value.path,
                    CameraPaths.getTempFilePath(it.value.path!!) + System.currentTimeMillis() + ".png",
                    ConfigManager.getInstance().getOutputWidth(),
                    ConfigManager.getInstance().getOutputHeight()
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // 重新刷新列表
        adapter?.notifyDataSetChanged()
        updateNextButton()
    }

    override fun onBackPressed(): Boolean {
        // Marks the result as canceled; unlike the close button, the shared selection is not
        // cleared here.
        setResult(Activity.RESULT_CANCELED)
        return true
    }

    override fun onDestroy() {
        // Any failure while clearing images or releasing the picker is printed and swallowed, so
        // super.onDestroy always runs.
        try {
            ConfigManager.getInstance().getImageLoader()?.clearImages()
            ImagePicker.getInstance().release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

}
