/*
 * Runs one MediaStore query with a media-type test for each entry of mediaTypes, newest first.
 * Each row becomes an ImageItem, and gifs are skipped when ConfigManager turns them off. The rows
 * are then grouped by toFolders and handed to the callback on whatever thread runs run(). The
 * image-only and video-only tasks change nothing but mediaTypes.
 */
package com.calsatra.imagepicker.loader

import android.content.Context
import android.provider.MediaStore
import com.calsatra.R
import com.calsatra.imagepicker.FolderLoadCallback
import com.calsatra.imagepicker.ImageFolder
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.manager.ConfigManager

/**
 * Reads the device's pictures and videos from MediaStore, newest first, and hands the callback the
 * folders: first one with everything, then one a bucket. Gifs only when the picker allows them.
 */
open class MediaLoadTask(private val context: Context, private val callback: FolderLoadCallback) : Runnable {

    protected open val mediaTypes = intArrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)

    override fun run() {
        val items = ArrayList<ImageItem>()
        // One "media_type=?" test for each type, joined with OR, with a matching string argument
        // for each placeholder.
        val selection = mediaTypes.joinToString(" OR ") { "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?" }
        val args = mediaTypes.map { it.toString() }.toTypedArray()
        val projection = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.SIZE, "bucket_display_name")
        // A null cursor leaves the list empty and the callback still runs; use closes the cursor
        // when reading ends.
        context.contentResolver.query(MediaStore.Files.getContentUri("external"), projection, "($selection)", args,
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                // Column indexes follow the projection's order, from 0 for the id to 6 for the
                // bucket name.
                val mime = c.getString(3)
                if (mime == "image/gif" && !ConfigManager.getInstance().isShowGif()) continue
                items.add(ImageItem().apply {
                    id = c.getInt(0)
                    path = c.getString(1)
                    name = c.getString(2)
                    mimeType = mime
                    dateAdded = c.getLong(4)
                    size = c.getLong(5)
                    folderName = c.getString(6)
                })
            }
        }
        callback.onFoldersLoaded(toFolders(context.getString(R.string.all), items))
    }

    companion object {
        /** The "all" folder, then the items grouped by bucket in order of first appearance. */
        @JvmStatic
        fun toFolders(allName: String, items: List<ImageItem>): List<ImageFolder> {
            // No items means no folders at all, not even the "all" folder.
            if (items.isEmpty()) return emptyList()
            val folders = ArrayList<ImageFolder>()
            // The "all" folder gets id 0 and its cover is the first, newest item.
            folders.add(ImageFolder(0, allName, items[0].path, ArrayList(items)))
            // groupBy keeps buckets in order of first appearance and files a null bucket under "":
            // buckets A, B, A give A with 2 items as id 1, then B with 1 item as id 2.
            items.groupBy { it.folderName ?: "" }.entries.forEachIndexed { i, (bucket, list) ->
                folders.add(ImageFolder(i + 1, bucket, list[0].path, ArrayList(list)))
            }
            return folders
        }
    }
}

/**
 * Same scan limited to pictures.
 */
class ImageLoadTask(context: Context, callback: FolderLoadCallback) : MediaLoadTask(context, callback) {
    override val mediaTypes = intArrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
}

/**
 * Same scan limited to videos.
 */
class VideoLoadTask(context: Context, callback: FolderLoadCallback) : MediaLoadTask(context, callback) {
    override val mediaTypes = intArrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
}
