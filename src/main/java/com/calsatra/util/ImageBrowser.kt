/*
 * Opens the PhotoBrowser library's full-screen image viewer with one fixed set of options and
 * wires up its callbacks. showImage wraps a single entry in a list and defers to showImages, which
 * ignores an empty list and hands the start index, list and listeners to PhotoBrowser.Config
 * before start. The long-press listener keeps the activity, the list and the ShareVM so the chosen
 * menu entry can act on the pressed image. The page and progress listeners only log or update the
 * progress views.
 */
package com.calsatra.util

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.di.vm.ShareVM
import com.calsatra.owohim.util.CompressListener
import com.calsatra.ui.post.FunctionPanelPop
import com.calsatra.ui.share.ShareImageSaver
import com.ralvotro.browsepictures.OnItemClickListener
import com.ralvotro.browsepictures.OnItemLongClickListener
import com.ralvotro.browsepictures.OnPageChangeListener
import com.ralvotro.browsepictures.OnViewClickListener
import com.ralvotro.browsepictures.PhotoBrowser
import com.ralvotro.browsepictures.model.PhotoBrowseParams

object ImageBrowser {

    /**
     * Log tag shared by the page and progress listeners.
     */
    private var TAG = "BigImageViewPager"

    /**
     * 是否总是显示图片计数器，也就是显示x/x
     */
    private var showCounter = true

    /**
     * 是否显示指示器
     */
    private var showIndicator = false

    /**
     * 是否显示下载按钮
     */
    private var showDownloadIcon = true

    /**
     * 显示加载失败图标
     */
    private var showLoadFailedIcon = true

    /**
     * 是否显示保存按钮
     */
    private var showSaveButton = false

    /**
     * 是否显示分享按钮
     */
    private var showShareButton = false

    /**
     * 当前显示模式
     */
    private var displayMode: PhotoBrowser.DisplayMode = PhotoBrowser.DisplayMode.Default

    /**
     * 显示单张图片
     */
    fun showImage(act: Activity, imageInfo: PhotoBrowseParams, vm: ShareVM?) {
        // A one-item list opened at index 0, so the viewer starts on that image.
        val imageList = arrayListOf<PhotoBrowseParams>()
        imageList.add(imageInfo)
        showImages(act, imageList, 0, vm)
    }

    /**
     * 从 startIndex 开始显示图片列表
     */
    fun showImages(act: Activity, imageInfoList: ArrayList<PhotoBrowseParams>, startIndex: Int, vm: ShareVM?) {
        // An empty list returns before the viewer is opened; startIndex is passed through as
        // given.
        if (imageInfoList.isEmpty()) return

        // Every display option comes from the private fields above, and nothing in this object
        // reassigns them. So every viewer shows the counter, the download button and the error
        // icon, and hides the indicator and the save and share buttons.
        PhotoBrowser.Config.with(act)
            .setIndex(startIndex)//当前position
            .setImageList(imageInfoList)//数据
            .setDisplayMode(displayMode)//设置显示模式
            .setFolderName("PetSocial/Download")//图片下载保存路径
            .setAnimationDuration(300)//图片切换动画时长
            .setShowCounter(showCounter)//是否显示计数器，也就是显示x/x
            .setShowDownloadButton(showDownloadIcon)//是否显示下载按钮
            .setShowSaveButton(showSaveButton)//是否显示保存按钮
            .setCloseIconRes(R.drawable.ic_action_close)//关闭按钮图标
            .setShowShareButton(showShareButton)//是否显示分享按钮
            .setShowIndicator(showIndicator)//是否显示计数指示器
            .setDownloadIconRes(R.drawable.icon_download_new)// 显示下载按钮图标
            .setShowErrorIcon(showLoadFailedIcon)//显示加载失败图标
            .setErrorIconRes(R.drawable.load_failed)//加载失败图标
            .setOnItemClickListener(ImageClickListener())//图片点击回调
            .setOnItemLongClickListener(ImageLongClickListener(act, imageInfoList, startIndex, vm))//设置长按回调
            .setOnPageChangeListener(PageChangeListener())//图片切换回调
            .setProgressLayout(PhotoBrowser.Config.getProgressLayoutId(),
                ProgressListener())//显示进度
            .start()//打开浏览界面
    }

    /**
     * A tap on an image triggers no action.
     */
    class ImageClickListener : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
        }

    }

    /**
     * Holds the list the viewer was opened with, so a menu action at a position reads that entry's
     * id or URL.
     */
    class ImageLongClickListener(
        private val activity: Activity,
        private val imageInfoList: ArrayList<PhotoBrowseParams>,
        private val startIndex: Int,
        private val vm: ShareVM?
    ) : OnItemLongClickListener {
        override fun onItemLongClick(view: View, position: Int): Boolean {
            // Shows the menu items the library supplies for this position, then compares the
            // tapped item's text with string resources. Those labels must match for an action to
            // run, and text matching none of them does nothing.
            FunctionPanelPop(activity).showList(view,
                PhotoBrowser.Config.getMenuItems(position)) { view ->
                val text = view.text
                if (text == App.instance.getString(R.string.social_share)) {
                    // Sharing takes the id from the long-pressed position.
                    // Nothing is shared or completed when that id is null.
                    val id = imageInfoList[position].getId()
                    if (id != null) {
                        vm?.sharePoster(activity, id)
                        val completeListener = PhotoBrowser.Config.getCompleteListener()
                        completeListener?.onComplete()
                    }
                } else if (text == App.instance.getString(R.string.check_org)) {
                    // Forwards the position to the library's index-change listener, if one is
                    // registered.
                    val listener = PhotoBrowser.Config.getIndexChangeListener()
                    listener?.onIndexChanged(position)
                } else if (text == App.instance.getString(R.string.save)) {
                    // Downloads and saves the image at this entry's URL through ShareImageSaver,
                    // then reports the outcome in a short toast.
                    ShareImageSaver().loadAndSaveImage(activity, imageInfoList[position].getUrl(),
                        object : CompressListener {
                            override fun onSuccess(path: String) {
                                ToastUtils.showShort(R.string.save_image_success)
                            }

                            override fun onError(e: Throwable?) {
                                ToastUtils.showShort(R.string.save_image_fail)
                            }
                        }, 1)
                }
            }
            // Returns false for every long press, after the panel has been shown.
            return false
        }
    }

    /**
     * Page changes are only logged.
     */
    class PageChangeListener : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            Log.d(TAG, "onPageScrolled: ")
        }

        override fun onPageSelected(position: Int) {
            Log.d(TAG, "onPageSelected: ")
        }

        override fun onPageScrollStateChanged(state: Int) {
            Log.d(TAG, "onPageScrollStateChanged: ")
        }
    }

    /**
     * Serves as the progress layout's listener: onViewItemClick treats its position argument as a
     * percentage and writes it to the progress bar and the text, so 42 shows 42%.
     */
    class ProgressListener : OnViewClickListener {
        override fun onViewItemClick(parentView: View, position: Int) {
            Log.d(TAG, "progress: $position")
            val progressBar = parentView.findViewById<ProgressBar>(R.id.sh_progress_view)
            val progressTv = parentView.findViewById<TextView>(R.id.sh_progress_text)
            progressBar.progress = position
            progressTv.text = "$position%"
        }

        /**
         * Completion is only logged.
         */
        override fun onViewClick(parentView: View) {
            Log.d(TAG, "finish: ")
        }

    }

}
