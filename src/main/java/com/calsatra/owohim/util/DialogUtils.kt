/*
 * Shows an alert dialog with the app icon, a title, a message and positive and negative buttons,
 * each wired to the caller's click listener.
 */
package com.calsatra.owohim.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.calsatra.R

object DialogUtils {

    fun showDialog(
        context: Context,
        title: String,
        message: String,
        positive: String,
        negative: String,
        neutral: String? = null,
        onPositiveClickListener: DialogInterface.OnClickListener,
        onNegativeClickListener: DialogInterface.OnClickListener,
        listener: DialogInterface.OnClickListener? = null
    ) {
        val build = AlertDialog.Builder(context)
            .setIcon(R.mipmap.ic_launcher_3)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive, onPositiveClickListener)
            .setNegativeButton(negative, onNegativeClickListener)
        // The neutral button is added only when both its text and its listener are given; either
        // one alone is ignored.
        if (neutral != null && listener != null) {
            build.setNeutralButton(neutral, listener)
        }
        build.show()
    }

}
