/*
 * Returns the app's cache directory path with a trailing separator. The external cache is used
 * when external storage is mounted, and the internal cache otherwise.
 */
package com.calsatra.video.util

import android.content.Context
import android.os.Environment
import java.io.File

object FileCacheUtil {

    fun getCacheDirPath(context: Context): String {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // The trailing separator lets callers append a file name directly.
            context.externalCacheDir!!.absolutePath + File.separator
        } else {
            context.cacheDir.absolutePath + File.separator
        }
    }
}
