/*
 * Downloads an image by URL with Glide, saves it either as the fixed share JPEG or as a poster
 * PNG, then compresses the saved file into the share directory. Both steps pick their path from
 * requestType, so loadAndSaveImage and compressImage must be given the same value.
 */
package com.calsatra.ui.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.calsatra.ui.basenew.GlideProvider
import com.calsatra.owohim.business.StoragePaths
import com.calsatra.owohim.util.CompressListener
import com.calsatra.owohim.util.CompressUtil

/**
 * @ desc:保存分享图片
 */
class ShareImageSaver {
    /**
     * Fixed file name, so each share save overwrites the previous one.
     */
    val sharePath = StoragePaths.shareDir + "owohshare.jpeg"
    /**
     * The timestamp is taken once, when the instance is built, so all poster saves on one instance
     * write to the same file.
     */
    val posterPath = StoragePaths.downloadDir + "poster-" + System.currentTimeMillis() + ".png"

    /**
     * 根据图片url下载并保存图片, 然后压缩
     * @param context Context
     * @param picUrl String?
     * @param listener CompressListener
     * @param requestType Int
     * 非0时保存为海报图片, 否则保存为分享图片
     */
    fun loadAndSaveImage(context: Context, picUrl: String?, listener: CompressListener, requestType: Int) {
        // A null or empty URL returns at once without calling the listener.
        if (!picUrl.isNullOrEmpty()) {
            // A URL with no "http" in it, for example "//host/a.png", gets "https:" prepended.
            val loadImageUrl = if (!picUrl!!.contains("http") && !picUrl.contains("https")) {
                "https:$picUrl"
            } else {
                picUrl
            }
            val target = object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Non-zero requestType saves as PNG to posterPath; zero saves as JPEG to
                    // sharePath.
                    ImageUtils.save(resource, if (requestType != 0) posterPath else sharePath,
                            if (requestType != 0) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, false)
                    compressImage(context, listener, requestType)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Load failure reaches the listener as onError with a null argument.
                    listener.onError(null)
                }
            }
            // Loads as a Bitmap so onResourceReady receives a bitmap that can be saved directly.
            GlideProvider.getTypedRequestManager(context).asBitmap().load(loadImageUrl).into(target)
        }
    }

    /**
     * 压缩图片
     * @param context Context
     * @param listener CompressListener
     * @param requestType Int 非0时压缩海报图片
     */
    fun compressImage(context: Context, listener: CompressListener, requestType: Int) {
        // Compresses the file that was just saved, writing into StoragePaths.shareDir; results go
        // to the listener.
        CompressUtil(context).compress(if (requestType != 0) posterPath else sharePath, listener, StoragePaths.shareDir)
    }

}
