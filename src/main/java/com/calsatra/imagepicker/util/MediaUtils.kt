package com.calsatra.imagepicker.util

import java.net.URLConnection

object MediaUtils {

    private val videoExtensions = setOf("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "ts")

    /** Whether the file at path is a video, from its name. */
    @JvmStatic
    fun isVideo(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val type = URLConnection.guessContentTypeFromName(path)
        if (type != null) return type.startsWith("video/")
        return path.substringAfterLast('.', "").lowercase() in videoExtensions
    }
}
