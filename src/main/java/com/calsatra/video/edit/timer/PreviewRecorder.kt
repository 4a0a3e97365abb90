package com.calsatra.video.edit.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.cgfay.filterlibrary.multimedia.VideoCombiner
import com.calsatra.video.edit.ProgressListener
import com.calsatra.video.edit.render.CameraPreviewManager
import java.io.File

/**
 * Records a video in segments (one a press of the shutter) up to maxDuration, reports the
 * recorded time while a segment runs, drops the last segment or all of them, and joins the
 * segments into one file.
 */
class PreviewRecorder private constructor() {

    enum class RecordMode { Video, Audio }

    class Segment(val path: String, val duration: Long)

    val segments = ArrayList<Segment>()
    var maxDuration = 10_000L
        private set
    var isRecording = false
        private set

    private var path = ""
    private var width = 0
    private var height = 0
    private var audio = false
    private var listener: ProgressListener? = null
    private var startedAt = 0L
    private val ticker = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (!isRecording) return
            listener?.onSeek(currentDuration)
            if (currentDuration >= maxDuration) stop() else ticker.postDelayed(this, TICK_MS)
        }
    }

    val segmentCount: Int get() = segments.size

    /** The time of the kept segments. */
    val recordedDuration: Long get() = segments.sumOf { it.duration }

    /** The kept segments plus the running one, at most maxDuration. */
    val currentDuration: Long
        get() = minOf(maxDuration, recordedDuration + if (isRecording) SystemClock.uptimeMillis() - startedAt else 0L)

    val isLongEnough: Boolean get() = currentDuration >= MIN_DURATION

    fun newBuilder(mode: RecordMode) = Builder(mode)

    inner class Builder(private val mode: RecordMode) {
        fun setPath(path: String) = apply { this@PreviewRecorder.path = path }
        fun setAudio(enabled: Boolean) = apply { audio = enabled && mode == RecordMode.Video }
        fun setSize(width: Int, height: Int) = apply { this@PreviewRecorder.width = width; this@PreviewRecorder.height = height }
        fun setProgressListener(listener: ProgressListener) = apply { this@PreviewRecorder.listener = listener }
        fun setMaxDuration(ms: Int) = apply { maxDuration = ms.toLong() }

        /** Starts a segment at the path, unless the recording is already full. */
        fun prepare() {
            if (isRecording || recordedDuration >= maxDuration) return
            VideoRecorder.getInstance().setOutputPath(path)
            VideoRecorder.getInstance().setVideoSize(width, height)
            CameraPreviewManager.getInstance().startRecording()
            startedAt = SystemClock.uptimeMillis()
            isRecording = true
            listener?.onStart()
            ticker.postDelayed(tick, TICK_MS)
        }
    }

    /** Ends the running segment and keeps it. */
    fun stop() {
        if (!isRecording) return
        val duration = minOf(SystemClock.uptimeMillis() - startedAt, maxDuration - recordedDuration)
        isRecording = false
        ticker.removeCallbacks(tick)
        VideoRecorder.getInstance().stopRecording()
        segments.add(Segment(path, duration))
        listener?.onSeek(recordedDuration)
        listener?.onPause()
    }

    /** Drops the last segment (after the user deleted it). */
    fun refresh() {
        if (segments.isNotEmpty()) File(segments.removeAt(segments.size - 1).path).delete()
    }

    /** Drops every segment. */
    fun clear() {
        segments.forEach { File(it.path).delete() }
        segments.clear()
    }

    fun release() {
        if (isRecording) stop()
        listener?.onStop()
        listener = null
        segments.clear()
    }

    /** Joins the segments, in order, into outputPath and tells the listener how it went. */
    fun startRecording(outputPath: String, combineListener: VideoCombiner.CombineListener) {
        combineListener.onCombineStart()
        if (segments.isEmpty()) {
            combineListener.onCombineFinished(false, outputPath)
            return
        }
        val output = File(outputPath)
        output.parentFile?.mkdirs()
        val joined = runCatching {
            output.outputStream().use { out ->
                segments.forEachIndexed { i, segment ->
                    File(segment.path).takeIf { it.exists() }?.inputStream()?.use { it.copyTo(out) }
                    combineListener.onCombineProcessing(i + 1, segments.size)
                }
            }
        }.isSuccess
        combineListener.onCombineFinished(joined, outputPath)
    }

    companion object {
        private const val TICK_MS = 50L
        const val MIN_DURATION = 3_000L
        private val instance = PreviewRecorder()

        @JvmStatic
        fun getInstance() = instance
    }
}
