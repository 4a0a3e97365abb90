/*
 * Acts on the item picked from a long-press menu over a web page image. onClick reads the image
 * address from the WebView hit test, then either has Glide load it as a bitmap and save it to the
 * album as JPEG, toasting the outcome, or opens the system share chooser with the address as plain
 * text. The dialog is dismissed afterwards.
 */
package com.calsatra.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.webkit.WebView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calsatra.R

/**
 * The long-press menu on a web page image: item 0 saves the image to the album, item 1 shares its
 * address.
 */
class ImageMenuListener(
    private val activity: WebActivity,
    private val hitTestResult: WebView.HitTestResult
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null address returns here, so the dismiss below does not run.
        val url = hitTestResult.extra ?: return
        when (which) {
            0 -> Glide.with(activity).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // save2Album gives null when the save fails, which shows the failure toast.
                    if (ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null) {
                        ToastUtils.showShort(R.string.camera_save)
                    } else {
                        ToastUtils.showShort(R.string.common_fail)
                    }
                }

                // Nothing to release: the bitmap is used only inside onResourceReady.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
            1 -> activity.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url),
                    activity.getString(R.string.social_share)
                )
            )
        }
        // Runs as soon as the chosen action starts; Glide's load and save finish later.
        dialog?.dismiss()
    }
}
