/*
 * Exercises PreviewRecorder's segmented recording, using the instance from getInstance and
 * releasing it after each test. The record helper builds a Video-mode segment (path, 720x1280, the
 * shared listener, a 10,000 ms maximum), prepares it, advances the main looper clock by the given
 * time and stops it. The first test checks segment count, total duration, isLongEnough, dropping
 * the last segment with refresh and the automatic stop at the maximum. The second joins segments
 * with startRecording and checks the callback's result both with segments and after clear.
 */
package com.calsatra.media

import android.app.Application
import android.os.Looper
import com.cgfay.filterlibrary.multimedia.VideoCombiner
import com.calsatra.video.edit.ProgressListener
import com.calsatra.video.edit.timer.PreviewRecorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** Segmented video recording: segments, the maximum, dropping the last one, joining. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewRecorderTest {

    private val recorder = PreviewRecorder.getInstance()
    private val dir = File(RuntimeEnvironment.getApplication().cacheDir, "rec")
    /**
     * Collects every onSeek position across segments; a 5,000 entry after 2,000 + 3,000 ms of
     * recording shows progress is reported as a running total.
     */
    private val seen = ArrayList<Long>()
    private val listener = object : ProgressListener {
        override fun onStart() {}
        override fun onSeek(position: Long) { seen.add(position) }
        override fun onPause() {}
        override fun onStop() {}
    }

    /**
     * Releases the recorder, so segments from one test do not carry over to the next.
     */
    @After
    fun tearDown() = recorder.release()

    private fun record(name: String, ms: Long) {
        recorder.newBuilder(PreviewRecorder.RecordMode.Video).setPath(File(dir, name).path)
            .setSize(720, 1280).setProgressListener(listener).setMaxDuration(10_000).prepare()
        // The segment's length comes from this simulated looper time, not wall time: idling 2,000
        // then 3,000 ms yields the 5,000 ms total asserted below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        recorder.stop()
    }

    @Test
    fun segmentsAddUpToTheMaximumAndTheLastCanBeDropped() {
        record("a.mp4", 2_000)
        // 2,000 ms is not long enough but 5,000 ms is, so the threshold lies above 2,000 and at
        // most 5,000.
        assertFalse(recorder.isLongEnough)
        record("b.mp4", 3_000)
        assertEquals(2, recorder.segmentCount)
        assertEquals(5_000, recorder.recordedDuration)
        assertTrue(recorder.isLongEnough)
        assertTrue(seen.contains(5_000L))

        // refresh drops the last segment: count 2 to 1, total 5,000 to 2,000, and b.mp4 is deleted
        // from disk.
        recorder.refresh()
        assertEquals(1, recorder.segmentCount)
        assertEquals(2_000, recorder.recordedDuration)
        assertFalse(File(dir, "b.mp4").exists())

        // a segment stops by itself at the maximum
        recorder.newBuilder(PreviewRecorder.RecordMode.Video).setPath(File(dir, "c.mp4").path).setMaxDuration(10_000).prepare()
        // Idles twice the maximum. The total ends at 10,000, not 12,000 (2,000 kept plus 10,000),
        // so the maximum bounds the sum of all segments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20_000))
        assertFalse(recorder.isRecording)
        assertEquals(10_000, recorder.recordedDuration)
    }

    @Test
    fun joinsTheSegmentsIntoOneFile() {
        record("a.mp4", 1_000)
        record("b.mp4", 1_000)
        var result: Pair<Boolean, String>? = null
        val out = File(dir, "all.mp4").path
        // The listener stores success and path in result; the asserts read it right after this
        // call with no looper idling, so the finish callback must arrive synchronously.
        recorder.startRecording(out, object : VideoCombiner.CombineListener {
            override fun onCombineStart() {}
            override fun onCombineProcessing(current: Int, sum: Int) {}
            override fun onCombineFinished(success: Boolean, path: String) { result = success to path }
        })
        assertEquals(true to out, result)
        // The joined file's size equals the sum of both segment files' sizes.
        assertEquals(File(dir, "a.mp4").length() + File(dir, "b.mp4").length(), File(out).length())

        // With every segment cleared, joining again reports failure but still names the requested
        // output path.
        recorder.clear()
        recorder.startRecording(out, object : VideoCombiner.CombineListener {
            override fun onCombineStart() {}
            override fun onCombineProcessing(current: Int, sum: Int) {}
            override fun onCombineFinished(success: Boolean, path: String) { result = success to path }
        })
        assertEquals(false to out, result)
    }
}
