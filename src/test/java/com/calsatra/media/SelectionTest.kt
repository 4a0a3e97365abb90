/*
 * Checks the picker's selection rules on the SelectionManager instance and
 * MediaLoadTask.toFolders' grouping of items into folders. Items are built with just a path and a
 * folder name, and the selection is emptied after each test so picks do not leak between tests.
 */
package com.calsatra.media

import android.app.Application
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.loader.MediaLoadTask
import com.calsatra.imagepicker.manager.SelectionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The picker's rules: picking up to the limit, picking again unpicks, same-type picks, folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionTest {

    private fun item(path: String, folder: String = "DCIM") = ImageItem().also { it.path = path; it.folderName = folder }

    @After
    fun tearDown() = SelectionManager.getInstance().removeAll()

    @Test
    fun picksUpToTheLimitAndAPickedItemIsUnpicked() {
        val picks = SelectionManager.getInstance()
        // With a limit of 2, the third distinct pick is refused, while picking "/a.jpg" again
        // succeeds and removes it, leaving only "/b.jpg".
        picks.setMaxCount(2)
        assertTrue(picks.addMedia(item("/a.jpg")))
        assertTrue(picks.addMedia(item("/b.jpg")))
        assertFalse(picks.addMedia(item("/c.jpg")))
        assertTrue(picks.addMedia(item("/a.jpg")))
        assertEquals(listOf("/b.jpg"), picks.getSelectMedia().map { it.path })
        // The extension's case does not matter: jpg and PNG count as the same type, jpg and mp4 do
        // not.
        assertTrue(SelectionManager.isSameType("/a.jpg", "/b.PNG"))
        assertFalse(SelectionManager.isSameType("/a.jpg", "/v.mp4"))
    }

    @Test
    fun foldersStartWithEverythingThenOneABucket() {
        // Three items in two folders, with "Camera" met before "Shots".
        val folders = MediaLoadTask.toFolders("All", listOf(item("/1.jpg", "Camera"), item("/2.jpg", "Shots"), item("/3.mp4", "Camera")))
        // The everything folder comes first, then folders in order of first appearance.
        assertEquals(listOf("All", "Camera", "Shots"), folders.map { it.name })
        // Sizes 3, 2, 1: all items, then Camera's two (including the mp4), then Shots' one.
        assertEquals(listOf(3, 2, 1), folders.map { it.images!!.size })
        // A folder's path is that of its first item.
        assertEquals("/1.jpg", folders[1].path)
        // With no items there is no folder at all, not even the everything one.
        assertTrue(MediaLoadTask.toFolders("All", emptyList()).isEmpty())
    }
}
