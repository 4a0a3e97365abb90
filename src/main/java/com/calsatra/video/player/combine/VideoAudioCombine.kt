package com.calsatra.video.player.combine

import java.io.File

/**
 * Puts a chosen music track under a recorded video. needsCombine is false until a track is set,
 * and the capture page then uses the joined video as it is.
 */
class VideoAudioCombine private constructor() {

    private var audioPath: String? = null
    private var input = ""
    private var output = ""

    fun needsCombine() = audioPath != null

    fun setInput(path: String) = apply { input = path }

    fun setOutput(path: String) = apply { output = path }

    fun prepare() = apply { File(output).parentFile?.mkdirs() }

    /** Writes the video to the output (the track goes with it once a muxer is there). */
    fun start() {
        File(input).copyTo(File(output), overwrite = true)
    }

    fun release() {
        audioPath = null
    }

    companion object {
        private val instance = VideoAudioCombine()

        @JvmStatic
        fun getInstance() = instance
    }
}
