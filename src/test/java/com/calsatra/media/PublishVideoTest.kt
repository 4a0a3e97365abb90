/*
 * Follows a picked video through PublishVM and HandleMediaFragment. The view model comes from the
 * global Koin context, and every state it posts is collected through observeForever.
 * compressVideos then runs until settle sees a CompressVideoResult. The first two tests check the
 * compressed file's name, its existence and which item each result names; the third feeds rotated
 * metadata to the shadow retriever and measures the preview box.
 */
package com.calsatra.media

import android.media.MediaMetadataRetriever
import android.view.View
import androidx.lifecycle.Observer
import com.calsatra.di.vm.PublishVM
import com.calsatra.imagepicker.ImageItem
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.video.ui.HandleMediaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** A picked video on its way to a post: previewed in its own shape, then compressed to a file of its own type. */
@RunWith(RobolectricTestRunner::class)
class PublishVideoTest {

    /**
     * Stops Koin so the next test's app startup builds a fresh context and a new PublishVM.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aVideoInAFolderWithADotKeepsItsExtension() {
        // The folder name contains a dot ("com.calsatra"); the name checks below still require the
        // output to end in ".mp4".
        val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "com.calsatra/clips").apply { mkdirs() }
        val video = File(folder, "walk.mp4").apply { writeBytes(ByteArray(2048)) }
        val vm = GlobalContext.get().koin.get<PublishVM>()
        val states = ArrayList<ToastState>()
        // observeForever needs no lifecycle owner, so every state is recorded in posting order
        // without a page being open.
        vm.stateLiveData.observeForever(Observer { states.add(it) })

        vm.compressVideos(mutableListOf(ImageItem().also { it.path = video.path }))
        // The wait also ends on type -2, so a failed compression fails the type 0 assert below
        // instead of polling all 500 rounds.
        settle { states.any { it is PublishVM.CompressVideoResult && (it.type == 0 || it.type == -2) } }

        // last() takes the latest result, the one that ended the wait.
        val done = states.filterIsInstance<PublishVM.CompressVideoResult>().last()
        assertEquals(0, done.type)
        val out = File(done.path!!)
        // The file name is passed as the failure message, so a wrong name shows in the report.
        assertTrue(out.name, out.name.startsWith("video_compress_") && out.name.endsWith("_0.mp4"))
        assertTrue(out.isFile)
    }

    @Test
    fun eachOfTwoVideosIsReportedWithItsOwnItem() {
        val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clips").apply { mkdirs() }
        val items = listOf("walk.mp4", "run.mp4").map { name -> ImageItem().also { it.path = File(folder, name).apply { writeBytes(ByteArray(2048)) }.path } }
        val vm = GlobalContext.get().koin.get<PublishVM>()
        val states = ArrayList<ToastState>()
        vm.stateLiveData.observeForever(Observer { states.add(it) })

        vm.compressVideos(items.toMutableList())
        // Polls until two successful results have arrived, one for each video.
        settle { states.count { it is PublishVM.CompressVideoResult && it.type == 0 } == 2 }

        // the publish page uploads each compressed file for the item the result names
        val done = states.filterIsInstance<PublishVM.CompressVideoResult>().filter { it.type == 0 }
        // Compared as sets, so results may come in any order; two results naming the same item
        // would give a set of one and fail.
        assertEquals(items.toSet(), done.map { it.mediaFile }.toSet())
    }

    @Test
    fun aPortraitPhoneVideoStoredTurnedIsPreviewedUpright() {
        // a phone stores a portrait video as a landscape stream turned 90 degrees
        val video = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "portrait.mp4").apply { writeBytes(ByteArray(2048)) }
        // Stored landscape 1920x1080 with a 90 degree rotation, as the test's comment describes.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90")
        val page = openPage(HandleMediaFragment::class.java, OwohDto(path = video.path)).second

        val box = page.binding.layoutAspect
        // Width fixed at 1,080 with height up to 4,000; upright, the video is 1,080 wide by 1,920
        // tall, so the box's height is 1,080 × 1,920 / 1,080 = 1,920.
        box.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        assertEquals(1920, box.measuredHeight)
    }
}
