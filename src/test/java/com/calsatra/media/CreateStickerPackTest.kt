/*
 * Drives CreateStickerPackFragment against StubServer with a signed-in user. The name, author and
 * a cover file path go into the view model, and uploadCover sends them. The STICKER_CREATE_HASH in
 * the activity result must name both a project in the stub store and a pack in
 * StickerPackRepository. A second test leaves the author blank and expects the empty-field toast
 * with no project created. The stub server and Koin are both stopped after each test.
 */
package com.calsatra.media

import android.app.Activity
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.calsatra.R
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.ui.stickermaker.stickerpack.CreateStickerPackFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** Creating a pack: the host's new pack is kept in Room and its hash handed back to the pack list. */
@RunWith(RobolectricTestRunner::class)
class CreateStickerPackTest {

    /**
     * A getter, so each read resolves from the Koin that is running for the current test.
     */
    private val packRepo get() = GlobalContext.get().koin.get<StickerPackRepository>()

    @Before
    fun setUp() {
        StubServer.start()
        signIn()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopKoin()
    }

    private fun picture(name: String): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // A blank 64 x 64 PNG written to the cache directory; the tests pass its path to the view
        // model as the cover.
        ImageUtils.save(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.PNG)
        return file
    }

    @Test
    fun createsAPackOnTheHostAndKeepsIt() {
        val (activity, page) = openPage(CreateStickerPackFragment::class.java)
        page.viewModel.name.value = "Birds"
        page.viewModel.author.value = "Cy"
        page.viewModel.description.value = picture("cover.png").path
        page.uploadCover()
        // Waits until the page finishes with RESULT_OK, which it does only after the host has
        // answered.
        settle { shadowOf(activity).resultCode == Activity.RESULT_OK }
        val hash = shadowOf(activity).resultIntent.getStringExtra("STICKER_CREATE_HASH")!!
        assertEquals("Birds", StubServer.store.stickerProjects[hash]?.name)
        // Room rejects queries on the main thread by default, so the blocking read runs through
        // offMain.
        val stored = offMain { packRepo.getStickerPack(hash).blockingFirst() }
        assertEquals("Birds" to "Cy", stored.name to stored.publisher)
    }

    @Test
    fun aPackWithoutAnAuthorIsNotSent() {
        val (_, page) = openPage(CreateStickerPackFragment::class.java)
        page.viewModel.name.value = "Birds"
        page.viewModel.description.value = picture("cover.png").path
        // The toasts are reset before the action, so the toast read below is the one uploadCover
        // raised.
        ShadowToast.reset()
        page.uploadCover()
        settle { ShadowToast.getLatestToast() != null }
        assertEquals(page.getString(R.string.register_error_empty_field), latestToastText())
        // Nothing reached the stub, so no project was created.
        assertTrue(StubServer.store.stickerProjects.isEmpty())
    }
}
