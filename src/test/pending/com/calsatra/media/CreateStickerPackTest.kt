package com.calsatra.media

import android.app.Activity
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.ui.stickermaker.stickerpack.CreateStickerPackFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer

/** Creating a pack (job 81): the host's new pack is kept in Room and its hash handed back to the pack list. */
@RunWith(RobolectricTestRunner::class)
class CreateStickerPackTest {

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
        freshGlideTag()
    }

    private fun project(stickers: Int): Store.StickerProject {
        val p = Store.StickerProject("h" + StubServer.store.nextId(), "media-user", "Cats", "Ann", "")
        repeat(stickers) { p.stickers.add(StubServer.store.nextId() to "sticker$it.png") }
        StubServer.store.stickerProjects[p.hash] = p
        return p
    }

    @Test
    fun aNewPackFromTheHostIsKeptAndItsHashReturned() {
        val p = project(0)
        val (activity, page) = openPage(CreateStickerPackFragment::class.java)
        page.onStickerHashReceived(p.hash)
        settle { shadowOf(activity).resultCode == Activity.RESULT_OK }
        assertEquals(p.hash, shadowOf(activity).resultIntent.getStringExtra("STICKER_CREATE_HASH"))
        val stored = offMain { packRepo.getStickerPack(p.hash).blockingFirst() }
        assertEquals("Cats" to "Ann", stored.name to stored.publisher)
    }

}
