/*
 * Builds one Tencent IM message per call, each holding a single text, face, image, video or sound
 * element, and sends it to a room. Every sender adds its element and hands the message to
 * dispatchMessage. That method converts the message to a ChatBo and gives it to the listener
 * before sending. It then picks the group or one-to-one conversation and sends the message with a
 * callback. The callback updates that same ChatBo, setting sendSuccess to 1 on success and -1 on
 * failure, while resendMessage resets it to 0 and sends the stored message again.
 */
package com.calsatra.owohim.business.chat.message

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.App
import com.calsatra.R
import com.calsatra.owohim.SimpleCallback
import com.calsatra.owohim.SingleMessageCallback
import com.calsatra.owohim.message.converter.MessageConverter
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.ChatData
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.util.ChatMediaPlayer
import com.calsatra.owohim.util.FileUtils
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.ext.ugc.TIMUGCCover
import com.tencent.imsdk.ext.ugc.TIMUGCElem
import com.tencent.imsdk.ext.ugc.TIMUGCVideo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 消息发送
 */
object MessageSender {

    /**
     * The 500 limit is checked on the trimmed text, but the untrimmed content is sent: "  hi  "
     * passes as length 2 and keeps its spaces. A blank or too-long text only shows a toast, and
     * the listener is never called.
     */
    fun sendText(roomBo: RoomBo,
                 content: String,
                 listener: SendListener?,
                 sendNow: Boolean = false) {
        if (content.trim().isEmpty() || content.trim().length > 500) {
            ToastUtils.showLong(App.getAppContext().getString(R.string.content_limit))
            return
        }

        val msg = TIMMessage()
        val elem = TIMTextElem()
        elem.text = content

        // A nonzero result from addElement means the element was refused; the method returns
        // without telling the listener, so no chat entry appears.
        if (msg.addElement(elem) != 0) {
            Log.d(ImConfigHelper.getLogTag(), "addElement failed")
            return
        }

        dispatchMessage(msg, roomBo, listener, sendNow)
    }

    /**
     * The face index is passed through without a range check.
     */
    fun sendFace(roomBo: RoomBo,
                 index: Int,
                 listener: SendListener?,
                 sendNow: Boolean = false) {
        val msg = TIMMessage()
        val elem = TIMFaceElem()
        elem.index = index

        if (msg.addElement(elem) != 0) {
            Log.d(ImConfigHelper.getLogTag(), "addElement failed")
            return
        }

        dispatchMessage(msg, roomBo, listener, sendNow)
    }

    /**
     * Unlike sendVideo, this does not check that the file exists before building the message.
     */
    fun sendImage(roomBo: RoomBo, filePath: String, listener: SendListener?, sendNow: Boolean = false) {
        val msg = TIMMessage()
        val elem = TIMImageElem()
        elem.path = filePath

        if (msg.addElement(elem) != 0) {
            Log.d(ImConfigHelper.getLogTag(), "addElement failed")
            return
        }

        dispatchMessage(msg, roomBo, listener, sendNow)
    }

    /**
     * The video must exist and yield a thumbnail; otherwise listener.onError gets a localized
     * message and nothing is sent or shown.
     */
    fun sendVideo(
        context: Context,
        roomBo: RoomBo,
        filePath: String,
        listener: SendListener?,
        sendNow: Boolean = false
    ) {
        Log.d("owoh_debug", "filePath: $filePath")

        if (!com.blankj.utilcode.util.FileUtils.isFileExists(filePath)) {
            Log.d("owoh_debug", "file not exist")
            listener?.onError(context.getString(R.string.file_no_found))
            return
        }

        val uuid = UUID.randomUUID()
        val intent: Intent
        var bitmap: Bitmap? = null

        val type = MediaStore.Video.Thumbnails.MINI_KIND

        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, type)
        val coverId = uuid

        val tSimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
        // Cover file name is photoDir/<uuid>_<yyyyMMdd_HHmmss>.png. The random UUID keeps names
        // unique even when two videos are sent within the same second.
        val tCoverPath =
            ChatStorage.photoDir + "/" + coverId + "_" + tSimpleDateFormat.format(Date()) + ".png"

        // A null thumbnail means the file could not be read as a video, and in that case the
        // source video file itself is deleted.
        if (bitmap == null) {
            Log.d("owoh_debug", "cannot find thumbnail")
            listener?.onError(context.getString(R.string.image_not_found))
            com.blankj.utilcode.util.FileUtils.delete(filePath)
            return
        }

        Log.d("owoh_debug", "tCoverPath > $tCoverPath")

        val cover = TIMUGCCover()
        cover.height = bitmap.height
        cover.width = bitmap.width
        cover.type = "PNG"
        val video = TIMUGCVideo()
        // The type is the upper-cased extension: "clip.mp4" gives "MP4", and a path with no dot
        // gives "".
        video.type = filePath.substringAfterLast('.', "").uppercase()
        video.duration =
            ChatMediaPlayer.getInstance().loadDuration(context, filePath)
        val elem = TIMUGCElem()
        elem.cover = cover
        elem.video = video
        elem.coverPath = FileUtils.saveBitmap(bitmap, tCoverPath)
        elem.videoPath = filePath
        // The media-scanner broadcast is sent before addElement, so the file is scanned even when
        // the message is then dropped.
        intent = Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://$filePath")
        )
        context.sendBroadcast(intent)
        val msg = TIMMessage()
        if (msg.addElement(elem) != 0) {
            Log.d(ImConfigHelper.getLogTag(), "addElement failed")
            return
        }

        dispatchMessage(msg, roomBo, listener, sendNow)
    }

    /**
     * The duration is stored as given; no unit conversion happens here.
     */
    fun sendSound(roomBo: RoomBo,
                  filePath: String,
                  duration: Long,
                  listener: SendListener?,
                  sendNow: Boolean = false) {
        val msg = TIMMessage()
        val elem = TIMSoundElem()
        elem.path = filePath
        elem.duration = duration

        if (msg.addElement(elem) != 0) {
            Log.d(ImConfigHelper.getLogTag(), "addElement failed")
            return
        }

        dispatchMessage(msg, roomBo, listener, sendNow)
    }

    /**
     * Fills in the ChatBo that dispatchMessage already gave the listener, so screens holding that
     * object see the update. isSelf is the sendNow flag and chooses selfPetHead over head.
     */
    class ChatSendCallback(private val chatBo: ChatBo,
                           private val isSelf: Boolean,
                           private val roomBo: RoomBo,
                           private val listener: SendListener?) : SingleMessageCallback {
        override fun onMessage(timMessage: TIMMessage) {
            chatBo.sendSuccess = 1
            chatBo.msgId = timMessage.msgId
            chatBo.head = if (isSelf) roomBo.selfPetHead else roomBo.head
            // The timestamp is in seconds and is stored in milliseconds: 12 becomes 12000.
            chatBo.time = timMessage.timestamp() * 1000
            chatBo.isGroup = roomBo.isGroup
            listener?.onSuccess(timMessage)
        }

        /**
         * The SDK code and message are dropped, and the listener gets the default empty string.
         */
        override fun onError(code: Int, msg: String) {
            chatBo.sendSuccess = -1
            chatBo.isGroup = roomBo.isGroup
            listener?.onError()
        }

    }

    /**
     * Used for resends, where msgId, head and time keep their values from the first attempt and
     * only the status changes.
     */
    class SimpleSendCallback(private val chatBo: ChatBo,
                             private val listener: SendListener?) : SingleMessageCallback {
        override fun onMessage(timMessage: TIMMessage) {
            chatBo.sendSuccess = 1
            listener?.onSuccess(timMessage)
        }

        override fun onError(code: Int, msg: String) {
            chatBo.sendSuccess = -1
            listener?.onError()
        }
    }

    private fun dispatchMessage(msg: TIMMessage,
                                roomBo: RoomBo,
                                listener: SendListener?,
                                sendNow: Boolean) {
        // Both branches convert with status 0 (pending). Only the sendNow branch passes roomBo to
        // the converter.
        val chat = if (sendNow) MessageConverter().convert(
                msg,
                roomBo,
                0
        ) else MessageConverter().convert(
                msg,
                status = 0
        )

        // This runs before the send, so the listener always gets onChatsReady before onSuccess or
        // onError for the same ChatBo.
        listener?.onChatsReady(arrayListOf(chat))

        val conversation = if (roomBo.isGroup) {
            ImConfigHelper.getGroupConversation(roomBo.roomId)
        } else {
            ImConfigHelper.getC2cConversation(roomBo.roomId)
        }

        // sendNow is reused as isSelf, which decides whose head the chat gets on success.
        ImConfigHelper.sendMessage(msg, conversation, ChatSendCallback(chat, sendNow, roomBo, listener))
    }

    fun resendMessage(roomBo: RoomBo, chat: ChatBo, listener: SendListener?) {
        // Status 0 marks the chat as pending again. Null is passed because no new ChatBo is made;
        // the existing one is reused.
        chat.sendSuccess = 0
        listener?.onChatsReady(null)

        // This requires chat.data to be a ChatData with its message set; anything else throws here.
        val msg = (chat.data as ChatData).message!!

        ImConfigHelper.sendMessage(msg, ImConfigHelper.getConversation(roomBo.roomId, roomBo.isGroup)
                , SimpleSendCallback(chat, listener))
    }

    /** Recalls msg from the room's conversation (the chat screens' recall action); listener hears the result. */
    fun revokeMessage(roomBo: RoomBo, msg: TIMMessage, listener: SimpleCallback) {
        ImConfigHelper.revokeMessage(msg, ImConfigHelper.getConversation(roomBo.roomId, roomBo.isGroup), listener)
    }


    /**
     * Call order for a dispatched message is onChatsReady, then exactly one of onSuccess or
     * onError. Early returns in the senders may call onError alone or nothing at all.
     */
    interface SendListener {
        fun onSuccess(message: TIMMessage)

        fun onError(msg: String = "")

        fun onChatsReady(chats: java.util.ArrayList<ChatBo>?)
    }
}
