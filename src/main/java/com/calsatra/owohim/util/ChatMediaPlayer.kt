/*
 * Plays voice-message files through one MediaPlayer held by a process-wide instance, and reports
 * play, stop and completion to a single PlayerListener. attachListener sets the listener and
 * message id that later calls report to, and each call replaces both. playStream resets the
 * player, so starting a new message cuts off the previous one. loadDuration uses its own
 * short-lived player and does not touch the shared one.
 */
package com.calsatra.owohim.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import java.io.FileInputStream
import java.io.IOException

class ChatMediaPlayer private constructor() {

    var currentMsgId: String? = null
        private set

    private var player: MediaPlayer? = MediaPlayer()
    private var listener: PlayerListener? = null

    fun attachListener(msgId: String, eventListener: PlayerListener) {
        player?.setOnCompletionListener(CompletionListener(eventListener))
        listener = eventListener
        currentMsgId = msgId
    }

    /**
     * 播放语音消息文件
     */
    fun playStream(msgId: String, inputStream: FileInputStream) {
        try {
            // onPlay fires before preparing, so it is reported even if the source then fails to
            // load and only a log line follows.
            listener?.onPlay(msgId)
            player?.apply {
                reset()
                setDataSource(inputStream.fd)
                prepare()
                start()
            }
        } catch (e: IOException) {
            Log.e(TAG, "play error:$e")
        }
    }

    fun stopPlaying() {
        // onStop is reported only when something was actually playing.
        if (player?.isPlaying == true) {
            player?.stop()
            listener?.onStop()
        }
    }

    fun loadDuration(context: Context, path: String): Long {
        return try {
            // Uses a separate player that is released after reading; create returns
            // null on failure, giving 1000 ms.
            val probe = MediaPlayer.create(context, Uri.parse(path))
            try {
                probe?.duration?.toLong() ?: 1000
            } finally {
                probe?.release()
            }
        } catch (e: Exception) {
            // 如果有异常，则直接设置为1s
            1000
        }
    }

    private class CompletionListener(private val listener: PlayerListener) : MediaPlayer.OnCompletionListener {
        override fun onCompletion(player: MediaPlayer) {
            listener.onCompletion()
        }
    }

    interface PlayerListener {

        fun onStop()

        fun onPlay(msgId: String)

        fun onCompletion()

    }

    companion object {

        private const val TAG = "ChatMediaPlayer"

        @Volatile
        private var instance: ChatMediaPlayer? = null

        /**
         * This runs once, when the companion is initialised, so getInstance always returns this
         * same object.
         */
        private val shared: ChatMediaPlayer = instance ?: synchronized(this) {
            instance ?: ChatMediaPlayer().also {
                instance = it
            }
        }

        fun getInstance(): ChatMediaPlayer = shared
    }
}
