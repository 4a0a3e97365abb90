/*
 * Renders a chat video message: a cover thumbnail, duration and size labels, and a state icon
 * showing whether the file must be downloaded, is downloading or can be played. bindContent
 * resolves a local path for the video and picks the icon from the download tracker and the file
 * system. It then installs a VideoClickListener that acts on downloadState. A tap first passes a
 * permission check, then either starts the download with TIMUGCVideo.getVideo or hands the path to
 * listener.onVideoClick. boundFileId records which file the holder shows, so download callbacks
 * that end after a rebind leave the new message's icon alone.
 */
package com.calsatra.owohim.business.chat.item

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calsatra.R
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.FileMessageItem
import com.calsatra.owohim.business.chat.holder.ChatBoHolder
import com.calsatra.owohim.business.chat.item.base.ContentVh
import com.calsatra.owohim.util.DownloadTracker
import com.ralvotro.arch.binding.PermissionHelper
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.ext.ugc.TIMUGCCover
import com.tencent.imsdk.ext.ugc.TIMUGCElem
import com.tencent.imsdk.ext.ugc.TIMUGCVideo
import java.io.File
import java.util.concurrent.TimeUnit

class ContentVideoVh(
        context: Context, msgFrom: MessageSource,
        parent: ViewGroup,
        private val listener: ChatAdapter.ChatAdapterListener,
        isMatch: Boolean
) : ContentVh<FileMessageItem>(context, msgFrom, parent,listener,isMatch) {

    companion object {
        /**
         * In downloadState, ERROR means the file is not available locally and a tap starts a
         * download. COMPLETED means a tap plays the video, and DOWNLOADING makes taps do nothing.
         */
        private const val STATE_DOWNLOADING = 1
        private const val STATE_DOWNLOAD_COMPLETED = 2
        private const val STATE_DOWNLOAD_ERROR = 3
    }

    /** 缩略图 */
    lateinit var contentView: ImageView

    /** 视频状态：下载中，待下载，可播放 */
    lateinit var videoStateView: ImageView

    /** 视频时长 */
    lateinit var durationView: TextView

    /** 视频大小 */
    lateinit var sizeView: TextView

    /**
     * 状态视图，仅自己发送的消息有
     */
    private var stateView: ImageView? = null

    /**
     * Starts in the download-needed state until a show*State method sets it, called from
     * bindContent or a download callback.
     */
    private var downloadState = STATE_DOWNLOAD_ERROR

    /** fileId of the video message this holder currently shows, null when none is bound. */
    private var boundFileId: String? = null

    /**
     * Keyed by fileId. Checking it on bind lets a holder rebound to a video that is still
     * downloading show the loading icon.
     */
    private val downloader = DownloadTracker.getInstance()

    /**
     * Unlike the text holder, the layout ignores isMatch and depends only on the sender.
     */
    override fun getLayoutRes(msgFrom: MessageSource,isMatch: Boolean) = when (msgFrom) {
        MessageSource.MYSELF -> R.layout.item_send_video
        else -> R.layout.item_receive_video
    }

    override fun setupViews() {
        contentView = container.findViewById<View>(R.id.content) as ImageView
        videoStateView = container.findViewById<View>(R.id.video_state) as ImageView
        durationView = container.findViewById<View>(R.id.video_duration) as TextView
        sizeView = container.findViewById<View>(R.id.video_size) as TextView
        // The corner view is hidden on every video item, sent or received.
        itemView.findViewById<View>(
                R.id.corner
        ).visibility = View.GONE
        if (msgFrom == MessageSource.MYSELF) {
            stateView = itemView.findViewById<View>(R.id.state) as ImageView
        }
    }

    override fun bindContent(chatBo: ChatBo) {
        // Cleared first so that, when this bind is not a video element, no pending download
        // callback treats this holder as showing its file.
        boundFileId = null
        chatBo.data?.let {
            val ele = it.message!!.getElement(0)
            // The cover load and all bindings are skipped when isActivityFinished() is true.
            if (ele is TIMUGCElem && !isActivityFinished()) {
                val cover = ele.cover
                val video = ele.video
                with(
                        Glide.with(
                                context
                        )
                ) {
                    // The cover is center-cropped with 14-pixel rounded corners, and black shows
                    // while it loads or if it fails.
                    this.load(
                            cover.url
                    ).apply(
                            RequestOptions().transform(
                                    CenterCrop(),
                                    RoundedCorners(
                                            14
                                    )
                            ).placeholder(
                                    android.R.color.black
                            ).error(
                                    android.R.color.black
                            )
                    ).let {
                        it.into(
                                contentView
                        )
                    }
                }

                durationView.text = formatDuration(
                        video.duration
                )
                sizeView.text = formatSize(
                        video.size
                )
                val fileId = ele.fileId
                boundFileId = fileId
                // Prefers the SDK's own videoPath when that file exists. Otherwise it builds a
                // name under ChatStorage.videoDir and creates the directory if needed: for fileId
                // abc and type MP4 the path is videoDir/abc.mp4.
                val videoPath = if (FileUtils.isFileExists(
                                ele.videoPath
                        )
                ) ele.videoPath else {
                    if (!FileUtils.isFileExists(
                                    ChatStorage.videoDir
                            )
                    ) {
                        File(
                                ChatStorage.videoDir
                        ).mkdirs()
                    }
                    "${ChatStorage.videoDir}/${videoFileName("$fileId.${ele.video.type.lowercase()}")}"
                }
                // The tracker is checked before the file, so a running download shows the loading
                // icon. Otherwise an existing file shows the play icon and a missing one shows the
                // download icon.
                if (downloader.isDownloading(
                                fileId
                        )
                ) {
                    showDownloadingState()
                } else {
                    if (FileUtils.isFileExists(videoPath)
                    ) showPlayState() else showDownloadState()
                }
                // Captures this bind's path, fileId, cover and ChatBo; a new listener replaces it
                // on every video bind.
                container.setOnClickListener(
                        VideoClickListener(
                                video,
                                videoPath,
                                fileId,
                                cover, this,chatBo
                        )
                )
            }
        }



        // Set outside the video branch, so sent messages get this handler even for a non-video
        // element. Outside selection mode it posts a ChatBoHolder on the EventBus default bus;
        // inside it toggles selection.
        stateView?.setOnClickListener {
            if (selectionImage.visibility != View.VISIBLE) {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                        ChatBoHolder(
                                chatBo
                        )
                )
            } else {
                toggleSelection(chatBo)
            }
        }
    }

    /**
     * Hands the cover url and local path to listener.onVideoClick only after the permission is
     * granted; a denial does nothing further.
     */
    private fun checkPermissionThenPlay(url: String, videoPath: String) {
        // Returns before any permission request once the activity is finished.
        if (isActivityFinished()) return
        PermissionHelper.checkAndRequest(
                context, 2, object : PermissionHelper.PermissionListener {
            override fun onDenied() {
                super.onDenied()
            }

            override fun onGranted() {
                super.onGranted()
                listener.onVideoClick(
                        url, videoPath
                )
            }
        }
        )
    }

    /**
     * Shows the loading icon and marks fileId in the tracker before getVideo starts, so a rebind
     * during the download keeps showing loading. A denied permission does nothing.
     */
    private fun checkPermissionThenDownload(video: TIMUGCVideo, videoPath: String, fileId: String) {
        if (isActivityFinished()) return
        PermissionHelper.checkAndRequest(
                context, 2, object : PermissionHelper.PermissionListener {
            override fun onDenied() {
                super.onDenied()
            }

            override fun onGranted() {
                super.onGranted()
                showDownloadingState()
                downloader.markDownloading(
                        fileId
                )
                video.getVideo(
                        videoPath, object : TIMCallBack {
                    override fun onSuccess() {
                        Log.d(
                                "chatapp_debug",
                                "download success"
                        )
                        // Both callbacks clear the tracker entry. They change the icon and
                        // downloadState only if this holder still shows the same fileId.
                        downloader.removeDownload(
                                fileId
                        )
                        if (boundFileId == fileId) showPlayState()
                    }

                    override fun onError(code: Int, desc: String) {
                        Log.d(
                                "chatapp_debug",
                                "download video error $code $desc"
                        )
                        downloader.removeDownload(
                                fileId
                        )
                        if (boundFileId == fileId) showDownloadState()
                    }
                }
                )
            }
        }
        )
    }

    /**
     * Each show*State sets downloadState before the isActivityFinished() check, so tap handling stays
     * consistent even when the icon cannot be updated.
     */
    private fun showDownloadingState() {
        downloadState = STATE_DOWNLOADING
        if (isActivityFinished()) return
        Glide.with(
                context
        ).load(
                R.drawable.chat_video_loading
        ).into(
                videoStateView
        )
    }

    private fun showDownloadState() {
        downloadState = STATE_DOWNLOAD_ERROR
        if (isActivityFinished()) return
        Glide.with(context).load(R.mipmap.download_now).into(videoStateView)
    }

    private fun showPlayState() {
        downloadState = STATE_DOWNLOAD_COMPLETED
        if (isActivityFinished()) return
        Glide.with(context).load(R.mipmap.play_video).into(videoStateView)
    }

    private class VideoClickListener(
            private val video: TIMUGCVideo, private val videoPath: String, private val fileId: String, private val cover: TIMUGCCover,
            private val vh: ContentVideoVh,private val chatBo: ChatBo
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (vh.selectionImage.visibility != View.VISIBLE) {
                // STATE_DOWNLOADING has no branch, so taps during a download are ignored; in
                // selection mode any tap toggles selection instead.
                when (vh.downloadState) {
                    STATE_DOWNLOAD_COMPLETED -> vh.checkPermissionThenPlay(
                            cover.url, videoPath
                    )
                    STATE_DOWNLOAD_ERROR -> vh.checkPermissionThenDownload(
                            video, videoPath, fileId
                    )
                }
            } else {
                vh.toggleSelection(chatBo)
            }

        }
    }

    /*
     * 返回： hh:mm:ss 或 mm:ss 格式字符串
     */
    private fun formatDuration(duration: Long): String {
        // Hours appear only when the duration is at least one whole hour; minutes and seconds are
        // remainders. For example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s,
        // so 01:02:05, while 125,000 ms gives 02:05.
        val formatted = if (TimeUnit.MILLISECONDS.toHours(duration) > 0) String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(duration)
                ),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(duration)
                )
        ) else String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(duration)
                ),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(duration)
                )
        )
        return formatted
    }

    private fun videoFileName(name: String): String {
        // Replacing slashes keeps the name a single path segment under videoDir, so ab/cd.mp4
        // becomes ab_cd.mp4. A bare . or .. also becomes underscores.
        val single = name.replace('/', '_')
        return if (single == "." || single == "..") single.replace('.', '_') else single
    }

    private fun formatSize(size: Long): String {
        // Integer division truncates: 500,000 bytes gives 488 kb, and 5,000,000 bytes gives 4882
        // kb and so 4 mb. Anything under 1024 bytes shows 0 kb.
        val kb = size / 1024
        if (kb < 1024) return "$kb kb"
        val mb = kb / 1024
        return "$mb mb"
    }
}
