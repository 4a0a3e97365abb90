package com.calsatra.owohim.util

import android.graphics.Bitmap
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    private const val TAG = "FileUtils"

    /**
     * Returns the absolute path if the file exists afterwards, or null.
     */
    fun saveBitmap(bitmap: Bitmap, filePath: String): String? {
        val file = File(filePath)
        try {
            // An existing file is left untouched and its path returned; only a newly created file
            // is written.
            if (file.createNewFile()) {
                ByteArrayOutputStream().apply {
                    // PNG is lossless, so the quality argument 0 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, this)
                    val byteArray = this.toByteArray()
                    val fos = FileOutputStream(file)
                    fos.write(byteArray)
                    fos.flush()
                    fos.close()
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "create bitmap file error" + e)
        }
        return if (file.exists()) file.absolutePath else null
    }
}
