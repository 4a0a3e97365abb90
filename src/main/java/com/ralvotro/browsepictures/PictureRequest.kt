package com.ralvotro.browsepictures

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class PictureRequest {

    var uri: Uri? = null
        private set
    var bitmap: Bitmap? = null
        private set
    var resourceId: Int? = null
        private set
    var isFade = false
        private set
    private var width = 0
    private var height = 0
    private var cropRect: Rect? = null
    var isRecycle = false
        private set

    private constructor(uri: Uri) {
        var uri = uri
        var uriStr = uri.toString()
        if (uriStr.startsWith("file:///")) {
            val filePath = uriStr.substring(7)
            // A missing file may still be reachable under its URL-decoded path
            if (!File(filePath).exists()) {
                try {
                    // The whole string is decoded, so "%20" becomes a space. If UTF-8 is reported
                    // unsupported, the original Uri is kept.
                    uri = Uri.parse(URLDecoder.decode(uriStr, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                }

            }
        }
        this.uri = uri
        isFade = true
    }

    private constructor(resourceId: Int) {
        this.resourceId = resourceId
        isFade = true
    }

    /**
     * recycle is only stored here and exposed through isRecycle. Width and height are fixed to the
     * bitmap's own size.
     */
    private constructor(bitmap: Bitmap, recycle: Boolean) {
        this.bitmap = bitmap
        width = bitmap.width
        height = bitmap.height
        this.isRecycle = recycle
    }

    fun enableFade(): PictureRequest {
        return setFade(true)
    }

    fun disableFade(): PictureRequest {
        return setFade(false)
    }

    fun setFade(fade: Boolean): PictureRequest {
        this.isFade = fade
        return this
    }

    fun getWidth(): Int {
        return width
    }

    fun getHeight(): Int {
        return height
    }

    /**
     * A bitmap request ignores the requested size and keeps the bitmap's dimensions. The call
     * still returns this for chaining.
     */
    fun resize(width: Int, height: Int): PictureRequest {
        if (bitmap == null) {
            this.width = width
            this.height = height
        }
        applyCropRect()
        return this
    }

    private fun applyCropRect() {
        if (cropRect != null) {
            isFade = true
            width = cropRect!!.width()
            height = cropRect!!.height()
        }
    }

    fun getCropRect(): Rect? {
        return cropRect
    }

    companion object Factory {
        fun fromResource(resourceId: Int): PictureRequest {
            return PictureRequest(resourceId)
        }

        fun fromAsset(assetName: String): PictureRequest {
            var assetName = assetName
            assetName = "file:///android_asset/" + assetName
            return fromPath(assetName)
        }

        fun fromPath(path: String): PictureRequest {
            var p = path
            if (!p.contains("://")) {
                if (p.startsWith("/")) {
                    p = p.substring(1)
                }
                p = "file:///$p"
            }
            return PictureRequest(Uri.parse(p))
        }

        fun fromUri(uri: Uri): PictureRequest {
            return PictureRequest(uri)
        }

        fun fromBitmap(bitmap: Bitmap?): PictureRequest {
            // A null bitmap fails at once with a message. Bitmap requests made here always have
            // isRecycle false.
            if (bitmap == null) {
                throw NullPointerException("Bitmap must not be null")
            }
            return PictureRequest(bitmap, false)
        }
    }

}
