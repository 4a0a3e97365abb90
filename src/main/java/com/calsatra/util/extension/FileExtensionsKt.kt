/*
 * Builds a multipart form part from a file by looking up a MIME type from its extension, then
 * falling back to a type chosen by the form field name when none is found.
 */
package com.calsatra.util.extension

import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

fun File.toPart(fieldName: String): MultipartBody.Part {
  // Takes everything after the last dot, so "a.tar.gz" gives "gz"; with no dot the whole name
  // is used.
  var extension = name.substring(name.lastIndexOf(".")+1)
  Log.e("eqew33", extension)
  var mediaType = when (extension != null) {
    true -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    false -> ""
  }
  if (TextUtils.isEmpty((mediaType))) {
    when (fieldName) {
      "image" -> {
        mediaType = "image/*"
      }

      "video" -> {
        mediaType = "video/*"

      }
      "thumbnail" -> {
        mediaType = "image/*"

      }
      else -> {
        mediaType = "*/*"
      }
    }
  }
  Log.d("owoh_debug_tag", "MediaType is ${mediaType}")
  val requestFile = RequestBody.create(MediaType.parse(mediaType), this)
  // The part's filename is the file's own name, not the field name.
  return MultipartBody.Part.createFormData(fieldName,name, requestFile)
}
