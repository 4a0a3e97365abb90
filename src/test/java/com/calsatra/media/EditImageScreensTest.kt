/*
 * Drives the image editing page, opened through openPage with a freshly saved 120x80 PNG as its
 * source. A first tap on next moves to a step whose button reads the save string and leaves an
 * erase file beside the source; a second tap sets the activity result. The second test stops after
 * that first tap, posts typed text on the default EventBus and checks the text fragment's font
 * button. Each test starts StubServer; after each, the server stops and the global Koin context is
 * stopped.
 */
package com.calsatra.media

import android.app.Activity
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.calsatra.R
import com.calsatra.camera.CameraPaths
import com.calsatra.camera.FilePathHolder
import com.calsatra.camera.editimage.EditImagePlanBFragment
import com.calsatra.camera.editimage.text.SubHandleTextFragment
import com.calsatra.camera.editimage.text.TextContentEvent
import com.calsatra.ui.basenew.OwohDto
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/** Editing an image: the erase step is kept as a file, then the finished picture is saved and returned. */
@RunWith(RobolectricTestRunner::class)
class EditImageScreensTest {

    @Before
    fun setUp() { StubServer.start() }

    @After
    fun tearDown() {
        // Stopped before Koin, in the reverse order of setup.
        StubServer.stop()
        stopKoin()
    }

    @Test
    fun erasesThenSavesTheEditedPicture() {
        val source = File(RuntimeEnvironment.getApplication().cacheDir, "pet.png")
        // The file must exist before the page opens, because the OwohDto passed below carries only
        // its path.
        ImageUtils.save(Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888), source, Bitmap.CompressFormat.PNG)
        // openPage sets the dto's fName and polls until the fragment is found by that tag.
        val (activity, page) = openPage(EditImagePlanBFragment::class.java, OwohDto(path = source.path))

        // tap first idles the main looper for 1,100 ms, so this tap is not dropped as too soon
        // after the page started.
        tap(page.binding.next)
        // The label is polled with settle rather than read right after the tap; if it never
        // changes, settle gives up after 500 rounds and the assert below reports the mismatch.
        settle { page.binding.next.text == page.getString(R.string.camera_save) }
        assertEquals(page.getString(R.string.camera_save), page.binding.next.text)
        // The erase file is looked for at the path CameraPaths derives from the source path;
        // isFile needs it to exist as a regular file.
        assertTrue(File(CameraPaths.getEraseFilePath(source.path)).isFile)

        // Same button, now labelled save; tap's 1,100 ms idle again spaces it from the first tap.
        tap(page.binding.next)
        settle { shadowOf(activity).resultCode == Activity.RESULT_OK }
        // The result is read under the "media_data" key; any other type in that extra fails the
        // test with a ClassCastException.
        val saved = shadowOf(activity).resultIntent.getSerializableExtra("media_data") as FilePathHolder
        assertTrue(saved.getFilePath().endsWith(".png") && File(saved.getFilePath()).isFile)
    }

    @Test
    fun theFontButtonOpensTheFontPickerOnceThereIsText() {
        // the text step: with text entered, the font button shows the font picker (it was dismissed, so no font could be chosen)
        val source = File(RuntimeEnvironment.getApplication().cacheDir, "pet.png")
        ImageUtils.save(Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888), source, Bitmap.CompressFormat.PNG)
        val (activity, page) = openPage(EditImagePlanBFragment::class.java, OwohDto(path = source.path))
        // Repeats the first test's opening tap to reach the step where the text fragment is used.
        tap(page.binding.next)
        settle { page.binding.next.text == page.getString(R.string.camera_save) }

        EventBus.getDefault().post(TextContentEvent("Hello"))
        // single() fails unless exactly one SubHandleTextFragment is attached to the activity.
        val text = activity.supportFragmentManager.fragments.filterIsInstance<SubHandleTextFragment>().single()
        tap(text.binding.font)
        assertTrue(text.pickerView.isShowing)
    }
}
