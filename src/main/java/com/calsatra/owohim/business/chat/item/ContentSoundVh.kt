/*
 * Binds a voice message bubble. It shows the duration in seconds and makes sure the audio file is
 * on disk, downloading it through the IM SDK after a permission check. A tap then plays or stops
 * the file through ChatMediaPlayer. The private soundState field drives the tap handler, and the
 * four show*Icon methods are the only code that changes it after construction, each also swapping
 * the icon. DownloadTracker entries keyed by the sound uuid mark downloads in progress so that a
 * rebind does not start the same download twice. Listeners attached to ChatMediaPlayer return the
 * bubble to the ready state when another message starts or when playback ends.
 */
package com.calsatra.owohim.business.chat.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.calsatra.R
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.VoiceMessageItem
import com.calsatra.owohim.business.chat.holder.ChatBoHolder
import com.calsatra.owohim.business.chat.item.base.ContentVh
import com.calsatra.owohim.util.ChatMediaPlayer
import com.calsatra.owohim.util.DownloadTracker
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMSoundElem
import com.ralvotro.arch.binding.PermissionHelper
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit

class ContentSoundVh(context: Context, msgFrom: MessageSource, parent: ViewGroup, listener: ChatAdapter.ChatAdapterListener, isMatch: Boolean) : ContentVh<VoiceMessageItem>(context, msgFrom, parent, listener, isMatch) {

    companion object {}

    override fun getLayoutRes(msgFrom: MessageSource, isMatch: Boolean): Int = when (msgFrom) {
        // Only own messages in match mode use the match send layout; received messages use one
        // layout whatever isMatch is.
        MessageSource.MYSELF -> if (isMatch) {
            R.layout.match_item_send_sound
        } else {
            R.layout.item_send_sound
        }
        else -> R.layout.item_receive_sound
    }

    override fun setupViews() {
        soundStateImg = container.findViewById<View>(R.id.sound_state) as ImageView
        soundDuration = container.findViewById<View>(R.id.sound_duration) as TextView
        when (msgFrom) {
            MessageSource.MYSELF -> stateView = itemView.findViewById<View>(R.id.state) as ImageView
            else -> {}
        }
    }

    private var stateView: ImageView? = null

    private lateinit var soundStateImg: ImageView
    private lateinit var soundDuration: TextView

    /**
     * Tap state: 1 while a download runs (taps do nothing), 2 while playing (a tap stops), 3 when
     * the file is ready (a tap plays), 4 initially and after a failed download (a tap downloads
     * again).
     */
    private var soundState = 4
    private val soundCache = DownloadTracker.getInstance()

    override fun bindContent(chatBo: ChatBo) {
        chatBo.data?.let {
            val message = it.message!!
            val element = message.getElement(0)
            if (element is TIMSoundElem) {
                val msgId = it.message!!.msgId
                val contentPath = element.path
                // The extension comes from the SDK path, so "/a/b/x.amr" gives "amr"; a path with
                // no dot gives "", and the built name then ends in a bare dot.
                val extension = contentPath.substringAfterLast('.', "")
                val soundFileName = element.uuid
                // The SDK's own path is used when that file exists. Otherwise the target is
                // soundDir/uuid.extension, and soundDir is created first so the download has a
                // directory to write into.
                val soundFullPath = if (FileUtils.isFileExists(element.path)) {
                    element.path
                } else {
                    if (!FileUtils.isFileExists(ChatStorage.soundDir)) {
                        File(ChatStorage.soundDir).mkdirs()
                    }
                    "${ChatStorage.soundDir}/$soundFileName.$extension"
                }

                var durationStr: String
                durationStr = try {
                    // The duration is taken as milliseconds. Below 60000 ms the whole-minute part
                    // is 0, so 45300 ms gives 45 − 0 = 45 and the text 45"; anything from 60000 ms
                    // up shows 60".
                    val duration = if (element.duration < 60000) {
                        TimeUnit.MILLISECONDS.toSeconds(element.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(element.duration))
                    } else {
                        60L
                    }
                    "$duration\""
                } catch (e: Exception) {
                    "0\""
                }
                soundDuration.text = durationStr


                // A download already running for this uuid is not started again; the bubble is
                // shown as downloading.
                if (soundCache.isDownloading(soundFileName)) {//如果已经存在于下载池中
                    showIdleIcon()
                } else if (FileUtils.isFileExists(soundFullPath)) {//如果已经下载过
                    showStoppedIcon()
                } else {
                    downloadSound(element, soundFullPath, soundFileName)
                }

                container.setOnClickListener {
                    if (selectionImage.visibility != View.VISIBLE) {
                        // State 1 has no branch, so taps made during a download are ignored.
                        when (soundState) {
                            2 -> {//2：正在播放状态
                                stopPlayback()
                            }
                            3 -> {//3：准备完毕状态，文件已经下载好
                                playFile(msgId, soundFullPath)
                            }
                            4 -> {//4：默认状态
                                downloadSound(element, soundFullPath, soundFileName)
                            }
                        }
                    } else {
                        toggleSelection(chatBo)
                    }
                }
            }
        }

        stateView?.setOnClickListener {
            if (selectionImage.visibility != View.VISIBLE) {
                EventBus.getDefault().post(ChatBoHolder(chatBo))
            } else {
                toggleSelection(chatBo)
            }
        }
    }


    /**
     * Does nothing when the permission is denied. Once granted, it sets state 1 and marks the uuid
     * in the tracker before the SDK writes the file to fullPath. Success sets state 3 and an error
     * sets state 4 so a later tap retries; both clear the tracker entry.
     */
    private fun downloadSound(elem: TIMSoundElem, fullPath: String, fileName: String) {
        if (!isActivityFinished()) {
            PermissionHelper.checkAndRequest(context, 2, object : PermissionHelper.PermissionListener {
                override fun onDenied() {
                    super.onDenied()

                }

                override fun onGranted() {
                    super.onGranted()
                    showIdleIcon()
                    soundCache.markDownloading(fileName)
                    elem.getSoundToFile(fullPath, object : TIMCallBack {
                        override fun onSuccess() {
                            showStoppedIcon()
                            soundCache.removeDownload(fileName)
                        }

                        override fun onError(i: Int, s: String?) {
                            showPlayingIcon()
                            soundCache.removeDownload(fileName)
                        }
                    })
                }
            })
        }
    }

    /**
     * After permission is granted it sets state 2 and hands ChatMediaPlayer a FileInputStream on
     * the file under msgId. The attached listener returns the bubble to state 3 when a different
     * message starts, when playback stops while this message is the player's current one, or on
     * completion.
     */
    private fun playFile(msgId: String, path: String) {
        if (!isActivityFinished()) {
            PermissionHelper.checkAndRequest(context, 2, object : PermissionHelper.PermissionListener {
                override fun onDenied() {
                    super.onDenied()
                }

                override fun onGranted() {
                    super.onGranted()
                    showLoadingIcon()
                    // Playback is requested before the listener for msgId is attached.
                    ChatMediaPlayer.getInstance().playStream(msgId, FileInputStream(File(path)))
                    ChatMediaPlayer.getInstance().attachListener(msgId, object : ChatMediaPlayer.PlayerListener {
                        override fun onPlay(currentMsgId: String) {
                            if (currentMsgId != msgId) {
                                showStoppedIcon()
                            }
                        }

                        override fun onStop() {
                            if (ChatMediaPlayer.getInstance().currentMsgId == msgId) {
                                showStoppedIcon()
                            }
                        }

                        override fun onCompletion() {
                            showStoppedIcon()
                        }
                    })
                }


            })

        }
    }

    /**
     * The icon and state are reset before the activity check, so the bubble returns to state 3
     * even when the player is not told to stop.
     */
    private fun stopPlayback() {
        showStoppedIcon()
        if (!isActivityFinished()) {
            ChatMediaPlayer.getInstance().stopPlaying()
        }
    }


    /**
     * Used while a download runs or is already tracked; it sets state 1 so taps are ignored.
     */
    private fun showIdleIcon() {
        soundState = 1
        if (!isActivityFinished()) {
            Glide.with(context).load(R.drawable.ic_send_sound).into(soundStateImg)
        }
    }

    /**
     * Called on a download error; state 4 makes the next tap start the download again.
     */
    private fun showPlayingIcon() {
        soundState = 4
        if (!isActivityFinished()) {
            when (msgFrom) {
                MessageSource.MYSELF -> {
                }
                else -> {}
            }
            Glide.with(context).load(R.drawable.ic_send_sound).into(soundStateImg)
        }
    }

    /**
     * Marks playback with state 2; the old drawable is cleared before the loading drawable is
     * loaded.
     */
    private fun showLoadingIcon() {
        soundState = 2
        if (!isActivityFinished()) {
            soundStateImg.setImageDrawable(null)
            Glide.with(context).load(R.drawable.send_sound_loading).into(soundStateImg)
        }
    }

    /**
     * State 3 means the file is on disk and not playing, so the next tap plays it.
     */
    private fun showStoppedIcon() {
        soundState = 3
        if (!isActivityFinished()) {
            Glide.with(context).load(R.drawable.ic_send_sound).into(soundStateImg)
        }
    }

}
