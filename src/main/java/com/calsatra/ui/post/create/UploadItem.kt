/*
 * Holds one upload entry: an optional file, image token, count and picker item.
 */
package com.calsatra.ui.post.create

import com.calsatra.imagepicker.ImageItem
import java.io.File

class UploadItem(

    val file: File? = null,

    val imgToken: String = "",

    val count: Int = -1,

    val picker: ImageItem? = null

)
