/*
 * Subclasses FileProvider without changes, adding only an empty companion object.
 */
package com.calsatra.imagepicker.provider

import androidx.core.content.FileProvider

class ImagePickerProvider : FileProvider() {
    companion object{

    }
}
