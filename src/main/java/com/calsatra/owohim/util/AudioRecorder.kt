/*
 * Records microphone audio to a temporary AAC file and reports the outcome through a
 * RecordListener. startRecording sets up a MediaRecorder and keeps it, the output file and the
 * start time in fields that stopRecording reads. stopRecording passes the file path to
 * onRecordingSaved only when saving was asked and at least one second was recorded; otherwise it
 * deletes the file. Reaching the 60-second limit triggers the same stop with saving on.
 */
package com.calsatra.owohim.util

import android.media.MediaRecorder
import com.calsatra.R
import java.io.File
import java.io.IOException

class AudioRecorder(val listener: RecordListener) {

    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null

    private var startTime: Long = 0
    private var duration: Long = 0

    private val maxDuration = 1000 * 60 // 60秒

    interface RecordListener {

        fun onRecordingSaved(path: String, duration: Long)

        fun finishRecording(msgRes: Int = 0, showToast: Boolean = false)
    }

    fun release() {
        recorder?.release()
        recorder = null
    }

    fun startRecording(path: String) {
        recorder?.let { release() }
        val mediaRecorder = MediaRecorder()
        mediaRecorder.apply {
            // The source must be set before the output format, and the format before the encoder
            // and the output file, all before prepare.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioChannels(1)
            setAudioSamplingRate(44100)
            setAudioEncodingBitRate(192000)
        }
        val folder = File(path)
        folder.mkdirs()
        try {
            outputFile = File.createTempFile(
                "sound_${System.currentTimeMillis()}",
                ".mp3",
                folder
            )
            mediaRecorder.apply {
                setOutputFile(outputFile?.absolutePath)
                setMaxDuration(maxDuration)
                setOnInfoListener(object : MediaRecorder.OnInfoListener {
                    override fun onInfo(mr: MediaRecorder, what: Int, extra: Int) {
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            // 录制时间结束
                            listener.finishRecording(R.string.record_error_1)
                            // 当录制时长到达最大限制时，需要保存录音文件
                            stopRecording(true)
                        }
                    }
                })
                prepare()
                start()
            }
            startTime = System.currentTimeMillis()
        } catch (e: IOException) {
            mediaRecorder.release()
            outputFile?.delete()
            outputFile = null
            listener.finishRecording(R.string.record_error, true)
            return
        }
        // The recorder is stored only after start succeeds, so after a failure stopRecording finds
        // no recorder to stop.
        recorder = mediaRecorder
    }

    fun stopRecording(save: Boolean): Boolean {
        var result = true
        try {
            recorder?.apply {
                stop()
                duration = System.currentTimeMillis() - startTime
                release()
            }
            // Example: stopping 3500 ms after start with save true passes the path and 3500 to the
            // listener and returns true; at 800 ms the file is deleted and false is returned.
            if (duration >= 1000 && save) {
                listener.onRecordingSaved(outputFile?.absolutePath ?: "", duration)
                result = true
            } else {
                outputFile?.delete()
                result = false
            }
        } catch (e: Exception) {
            outputFile?.delete()
            return !save
        } catch (e: Throwable) {
            return true
        } finally {
            outputFile = null
            release()
        }
        // With save false every path returns true; with save true the result is false for a short
        // clip or for an Exception thrown by stop.
        return if (save) result else true
    }
}
