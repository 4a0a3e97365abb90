/*
 * Callback for text sticker changes. It extends Parcelable so that an implementation can be passed
 * through fragment arguments.
 */
package com.calsatra.camera.editimage.text

import android.graphics.Typeface
import android.os.Parcelable

interface OnTextStickerControlListener : Parcelable {

    fun onBorderWidthChanged(width: Float)

    fun onTextColorChanged(color: Int)

    fun onBorderColorChanged(color: Int)

    fun onTypefaceChanged(typeface: Typeface?)

    fun onTextChanged(content: String)
}
