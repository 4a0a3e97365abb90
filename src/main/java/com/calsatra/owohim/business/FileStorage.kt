package com.calsatra.owohim.business

import com.calsatra.App
import com.calsatra.video.util.FileCacheUtil
import java.io.File

/**
 * The app's working directories under its cache (FileCacheUtil's: external when mounted), each
 * path ending in a separator and created on first use.
 */
object FileStorage {

    /** The same object, for callers that reach it as FileStorage.instance. */
    val instance: FileStorage get() = this

    fun getImageCacheDir(): String = dir("image")

    fun imageDir(): String = dir("image")

    fun compressDir(): String = dir("compress")

    fun videoDir(): String = dir("video")

    private fun dir(name: String): String {
        val dir = File(FileCacheUtil.getCacheDirPath(App.appContext) + name)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}
