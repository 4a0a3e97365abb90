/*
 * Builds each Room database in memory with main-thread queries allowed, so the repositories are
 * called straight from the test thread and every test starts from empty tables. The notification
 * test inserts and finds records by mid and checks that a duplicate is refused. The sticker test
 * fills packs and their stickers. It then checks the joined pack list, the single-pack and sticker
 * reads, parameter binding and deletion.
 */
package com.calsatra.data

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import com.calsatra.data.owoh.OwohDatabase
import com.calsatra.data.owoh.notification.NotificationRecord
import com.calsatra.data.owoh.notification.NotificationRepositoryImpl
import com.calsatra.data.owoh.whatsticker.StickerPackRepositoryImpl
import com.calsatra.data.owoh.whatsticker.StickerRepositoryImpl
import com.calsatra.data.owoh.whatsticker.WhatStickerDatabase
import com.calsatra.data.owoh.whatsticker.WhatStickerPackRecord
import com.calsatra.response.WhatSticker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A plain Application: none of the app's own start-up runs, and the databases only need a context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDatabasesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun notificationMidIsStoredOnceAndFoundByMid() {
        val db = Room.inMemoryDatabaseBuilder(context, OwohDatabase::class.java).allowMainThreadQueries().build()
        val repo = NotificationRepositoryImpl(db.notificationDao())
        runBlocking {
            // An unknown mid gives an empty list, not null.
            assertTrue(repo.findByMid("m-1").isEmpty())
            repo.insertAll(NotificationRecord("m-1"))
            assertEquals(listOf(NotificationRecord("m-1")), repo.findByMid("m-1"))
            assertTrue(repo.findByMid("m-2").isEmpty())
        }
        // _mid is the primary key and @Insert aborts on conflict: a pushed message is kept once
        try {
            // The constraint error comes straight out of insertAll to the caller.
            repo.insertAll(NotificationRecord("m-1"))
            fail("a second insert of the same mid must fail")
        } catch (expected: SQLiteConstraintException) {
        }
        // The refused insert leaves the first row in place, so there is still exactly one.
        runBlocking { assertEquals(1, repo.findByMid("m-1").size) }
        db.close()
    }

    @Test
    fun stickerPacksJoinTheirStickersNewestFirst() {
        val db = Room.inMemoryDatabaseBuilder(context, WhatStickerDatabase::class.java).allowMainThreadQueries().build()
        val packs = StickerPackRepositoryImpl(db.stickerPackDao())
        val stickers = StickerRepositoryImpl(db.stickerDao())

        packs.insertStickerPack(WhatStickerPackRecord(editorHash = "h1", identifier = "p1", name = "Cats", publisher = "me", active = 1))
        packs.insertStickerPack(WhatStickerPackRecord(editorHash = "h2", identifier = "p2", name = "Dogs"))
        // Packs h2 and h3 leave active unset; h3 gets no stickers, and a null pack is skipped
        // without error.
        packs.insertStickerPackIfNotNull(WhatStickerPackRecord(editorHash = "h3", identifier = "p3", name = "Empty"))
        packs.insertStickerPackIfNotNull(null)
        stickers.saveStickers(listOf(WhatSticker("s1", "u1"), WhatSticker("s2", "u2")), "h1")
        stickers.saveStickers(listOf(WhatSticker("s3", "u3")), "h2")

        // the inner join leaves out the pack without stickers; the last inserted pack comes first
        val all = packs.getAllStickerPacks().blockingFirst()
        assertEquals(listOf("h2", "h1"), all.map { it.editorHash })
        // imgCount counts each pack's stickers: one for h2, two for h1.
        assertEquals(listOf(1, 2), all.map { it.imgCount })
        assertEquals("Cats", all[1].name)

        val one = packs.getStickerPack("h1").blockingFirst()
        assertEquals("p1", one.identifier)
        // active = 1 is read back as isActive true.
        assertTrue(one.isActive)
        // Stickers come back in the order they were saved.
        assertEquals(listOf("s1", "s2"), stickers.findStickers("h1").blockingFirst().map { it.id })

        // a hash bound as a parameter: a quote in it is data, not SQL
        assertTrue(stickers.findStickers("h1' OR '1'='1").blockingFirst().isEmpty())

        // Stickers are removed before their pack; afterwards only h2 is listed.
        stickers.deleteByHash("h1")
        packs.deleteStickerPack("h1")
        assertEquals(listOf("h2"), packs.getAllStickerPacks().blockingFirst().map { it.editorHash })
        // the reads keep watching their tables and emit nothing while no row matches
        packs.getStickerPack("h1").test().awaitDone(300, TimeUnit.MILLISECONDS).assertNoValues()
        db.close()
    }
}
