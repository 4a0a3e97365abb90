/*
 * Drives the sticker maker's pack list, pack editing and sharing pages against StubServer, signed
 * in as the default "media-user". Server-side packs are built straight in the store by project;
 * local pack records go through the Room repositories inside offMain. Tests delete through the
 * view model's messageEvent, either confirming the dialog or expecting a refusal toast. They check
 * the leading "create" row or tile, a three-sticker minimum for deleting and sharing, a 30-sticker
 * limit on adding, and sharing as a post. Share covers a cover address with and without an
 * extension.
 */
package com.calsatra.media

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.calsatra.R
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.data.owoh.whatsticker.StickerRepository
import com.calsatra.data.owoh.whatsticker.WhatStickerPackRecord
import com.calsatra.response.WhatSticker
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.stickermaker.MakeStickerFragment
import com.calsatra.ui.stickermaker.MakeStickerPackAdapter
import com.calsatra.ui.stickermaker.stickerpack.ShareWhatStickerFragment
import com.calsatra.ui.stickermaker.stickerpack.StickerItemAdapter
import com.calsatra.ui.stickermaker.stickerpack.WhatStickerFragment
import com.calsatra.util.extension.toPart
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
import stubserver.Store
import stubserver.StubServer
import java.io.File

/** The WhatsApp sticker maker (creating a pack is in CreateStickerPackTest) on its own screens, against the sticker host replacement. */
@RunWith(RobolectricTestRunner::class)
class StickerMakerScreensTest {

    /**
     * Getters are evaluated on each access, so they resolve from the Koin context of the running
     * test; tearDown stops the previous one.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val packRepo get() = GlobalContext.get().koin.get<StickerPackRepository>()
    private val stickerRepo get() = GlobalContext.get().koin.get<StickerRepository>()

    @Before
    fun setUp() {
        StubServer.start()
        // Signed in after the server starts, since signIn writes the user and its token into
        // StubServer's store.
        signIn()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopKoin()
    }

    private fun picture(name: String): File {
        val file = File(context.cacheDir, name)
        ImageUtils.save(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.PNG)
        return file
    }

    /** Asks to delete the sticker at [index] and confirms the dialog that asks again. */
    private fun deleteConfirmed(page: WhatStickerFragment, adapter: StickerItemAdapter, index: Int) {
        // The cast below fails if this request shows no dialog, or one that is not an
        // android.app.AlertDialog.
        page.viewModel.messageEvent.setValue(Pair(index, adapter.stickerItems[index].id))
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun project(stickers: Int): Store.StickerProject {
        // The "h" plus next-id hash keeps every project distinct; the owner matches signIn's
        // default user id.
        val p = Store.StickerProject("h" + StubServer.store.nextId(), "media-user", "Cats", "Ann", "")
        repeat(stickers) { p.stickers.add(StubServer.store.nextId() to "sticker$it.png") }
        // Stored by hash, so a page opened with OwohDto(hash) finds it.
        StubServer.store.stickerProjects[p.hash] = p
        return p
    }

    @Test
    fun packsListShowsTheStoredPacks() {
        // Room does not allow database work on the main thread.
        offMain {
            packRepo.insertStickerPack(WhatStickerPackRecord(editorHash = "local1", name = "Dogs", publisher = "Bo"))
            stickerRepo.saveStickers(listOf(WhatSticker("1", "a.png"), WhatSticker("2", "b.png")), "local1")
        }
        val (_, page) = openPage(MakeStickerFragment::class.java)
        val adapter = page.binding.rvPacks.adapter as MakeStickerPackAdapter
        settle { adapter.packs.size == 2 }
        // The fixed "create" row leads, then the one stored pack.
        assertEquals(listOf("create", "local1"), adapter.packs.map { it.editorHash })
        // imgCount 2 matches the two stickers saved under "local1".
        assertEquals(2, adapter.packs[1].imgCount)
    }

    @Test
    fun aPackDeletedBeforeTheLastDeleteEndsLeavesTheRightRows() {
        // the last row's delete was asked for while the second row was still listed
        val hashes = List(3) { project(0).hash }
        // Three packs, each saved locally with one sticker under its own hash.
        offMain { hashes.forEach {
            packRepo.insertStickerPack(WhatStickerPackRecord(editorHash = it, name = "Cats", publisher = "Ann"))
            stickerRepo.saveStickers(listOf(WhatSticker(it + "s", "a.png")), it)
        } }
        val (_, page) = openPage(MakeStickerFragment::class.java)
        val adapter = page.binding.rvPacks.adapter as MakeStickerPackAdapter
        // Four rows: the "create" row plus the three packs.
        settle { adapter.packs.size == 4 }
        // Drops the "create" row and names the three pack hashes in list order.
        val (first, kept, last) = adapter.packs.drop(1).map { it.editorHash }
        page.viewModel.deleteStickerPack(first, 1)
        settle { adapter.packs.size == 3 }
        // Passes row 3, where the last pack sat when the list had four rows, though it is now at
        // row 2; only "create" and kept may remain.
        page.viewModel.deleteStickerPack(last, 3)
        settle { adapter.packs.size == 2 }
        assertEquals(listOf("create", kept), adapter.packs.map { it.editorHash })
    }

    @Test
    fun addsStickersDeletesAboveTheMinimumAndPublishes() {
        val p = project(2)
        val (_, page) = openPage(WhatStickerFragment::class.java, OwohDto(hash = p.hash))
        val adapter = page.binding.recyclerView.adapter as StickerItemAdapter
        // Two stickers plus the create tile make three items.
        settle { adapter.stickerItems.size == 3 }

        page.viewModel.createSticker(picture("s.png").toPart("file"), p.hash)
        settle { adapter.stickerItems.size == 4 }
        // The server project now holds three stickers after the upload.
        assertEquals(3, p.stickers.size)

        // three stickers are the least a pack keeps: deleting one is refused
        ShadowToast.reset()
        page.viewModel.messageEvent.setValue(Pair(1, adapter.stickerItems[1].id))
        settle { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.whatsticker_delete_min_3), latestToastText())

        page.viewModel.publishSticker(p.hash)
        // Publishing is seen as the server project turning active.
        settle { p.active }
        assertTrue(p.active)
    }

    @Test
    fun deletingAStickerAboveTheMinimumRefreshesThePack() {
        val p = project(4)
        val (_, page) = openPage(WhatStickerFragment::class.java, OwohDto(hash = p.hash))
        val adapter = page.binding.recyclerView.adapter as StickerItemAdapter
        // Four stickers plus the create tile make five items.
        settle { adapter.stickerItems.size == 5 }

        ShadowToast.reset()
        deleteConfirmed(page, adapter, 1)
        settle { adapter.stickerItems.size == 4 }
        // One row removed on screen and one sticker removed in the store, from 4 to 3.
        assertEquals(3, p.stickers.size)
        assertEquals(context.getString(R.string.common_success), latestToastText())
    }

    @Test
    fun theCameraOpensAgainOnceAStickerBelowTheLimitIsDeleted() {
        // At 30 stickers the list shows no create tile: 30 items, as the next settle expects.
        val p = project(30)
        val (activity, page) = openPage(WhatStickerFragment::class.java, OwohDto(hash = p.hash))
        val adapter = page.binding.recyclerView.adapter as StickerItemAdapter
        settle { adapter.stickerItems.size == 30 }
        ShadowToast.reset()
        tap(page.binding.header.imgEnd)
        // A tap at the limit shows a toast instead of starting a page.
        assertEquals(context.getString(R.string.sticker_create_limit), latestToastText())

        // with 29 stickers the list shows the "create" tile again
        deleteConfirmed(page, adapter, 0)
        settle { adapter.stickerItems.firstOrNull()?.id == "create" }
        // Now below the limit, the same button starts OwohFragmentActivity, checked through the
        // shadow's next started activity.
        tap(page.binding.header.imgEnd)
        assertEquals(com.calsatra.ui.basenew.OwohFragmentActivity::class.java.name,
            shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPackUnderThreeStickersIsNotShared() {
        // Two stickers are below the share minimum of three.
        val p = project(2)
        val (activity, page) = openPage(WhatStickerFragment::class.java, OwohDto(hash = p.hash))
        val adapter = page.binding.recyclerView.adapter as StickerItemAdapter
        settle { adapter.stickerItems.size == 3 }
        ShadowToast.reset()
        tap(page.binding.btnShareSticker)
        assertEquals(context.getString(R.string.whatsticker_share_min_3), latestToastText())
        // Refused before anything is started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun sharesThePackAsAPost() {
        val p = project(3)
        // The pack's cover is a PNG stored on the server under an address ending in ".png".
        offMain { packRepo.insertStickerPack(WhatStickerPackRecord(editorHash = p.hash, name = "Cats", owohImage = StubServer.store.storePng("pack-cover", 64, 64, java.awt.Color.ORANGE))) }
        val (_, page) = openPage(ShareWhatStickerFragment::class.java, OwohDto(hash = p.hash))
        tap(page.binding.btnShare)
        // Sharing shows up as a post by "media-user" in the server store.
        settle { StubServer.store.posts.values.any { it.userId == "media-user" } }
        assertTrue(StubServer.store.posts.values.any { it.userId == "media-user" })
    }

    @Test
    fun sharesAPackWhoseImageAddressHasNoExtension() {
        val p = project(3)
        val png = StubServer.store.storePng("pack-cover", 64, 64, java.awt.Color.ORANGE)
        val image = png.removeSuffix(".png")
        // Serves the same stored bytes under the address without ".png", so the pack's cover
        // address has no extension.
        StubServer.store.files[image.removePrefix(StubServer.store.staticBase)] =
            StubServer.store.files.getValue(png.removePrefix(StubServer.store.staticBase))
        offMain { packRepo.insertStickerPack(WhatStickerPackRecord(editorHash = p.hash, name = "Cats", owohImage = image)) }
        val (_, page) = openPage(ShareWhatStickerFragment::class.java, OwohDto(hash = p.hash))
        tap(page.binding.btnShare)
        settle { StubServer.store.posts.values.any { it.userId == "media-user" } }
        assertTrue(StubServer.store.posts.values.any { it.userId == "media-user" })
    }
}
