/*
 * Writes a Bitmap as a PNG to a new file and returns its absolute path, or null when no file
 * exists afterwards.
 */
package com.calsatra.owohim.util

import android.graphics.Bitmap
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    private const val TAG = "FileUtils"

    fun saveBitmap(bitmap: Bitmap, filePath: String): String? {
        val file = File(filePath)
        var created = false
        try {
            created = file.createNewFile()
            // createNewFile returns false when the file already exists; then nothing is written,
            // yet its path is still returned.
            if (created) {
                ByteArrayOutputStream().apply {
                    // PNG is lossless, so the quality argument 0 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, this)
                    val byteArray = this.toByteArray()
                    FileOutputStream(file).use { fos ->
                        fos.write(byteArray)
                        fos.flush()
                    }
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "create bitmap file error" + e)
            if (created) file.delete()
        }
        return if (file.exists()) file.absolutePath else null
    }
}
