package com.calsatra.util.ext

import com.calsatra.util.extension.toPart
import okhttp3.MultipartBody
import java.io.File

/**
 * A file as a multipart upload part (util.extension's File.toPart: the part's content type follows
 * the file's extension) under the names the older upload screens build it by.
 */
object MultipartFactory {

    fun create(file: File, fieldName: String): MultipartBody.Part = file.toPart(fieldName)

    fun createPart(file: File, fieldName: String): MultipartBody.Part = file.toPart(fieldName)
}
