package com.calsatra.media

import androidx.lifecycle.Observer
import com.calsatra.di.vm.PublishVM
import com.calsatra.imagepicker.ImageItem
import com.calsatra.ui.ToastState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A picked video on its way to a post: it is compressed to a file of its own type. */
@RunWith(RobolectricTestRunner::class)
class PublishVideoTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aVideoInAFolderWithADotKeepsItsExtension() {
        val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "com.calsatra/clips").apply { mkdirs() }
        val video = File(folder, "walk.mp4").apply { writeBytes(ByteArray(2048)) }
        val vm = GlobalContext.get().koin.get<PublishVM>()
        val states = ArrayList<ToastState>()
        vm.stateLiveData.observeForever(Observer { states.add(it) })

        vm.compressVideos(mutableListOf(ImageItem().also { it.path = video.path }))
        settle { states.any { it is PublishVM.CompressVideoResult && (it.type == 0 || it.type == -2) } }

        val done = states.filterIsInstance<PublishVM.CompressVideoResult>().last()
        assertEquals(0, done.type)
        val out = File(done.path!!)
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
        settle { states.count { it is PublishVM.CompressVideoResult && it.type == 0 } == 2 }

        // the publish page uploads each compressed file for the item the result names
        val done = states.filterIsInstance<PublishVM.CompressVideoResult>().filter { it.type == 0 }
        assertEquals(items.toSet(), done.map { it.mediaFile }.toSet())
    }
}
