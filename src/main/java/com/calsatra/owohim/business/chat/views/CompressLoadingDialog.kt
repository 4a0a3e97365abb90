/*
 * A full-screen, translucent dialog that cannot be cancelled and shows a percentage on a progress
 * bar and a label. updateProgress stores the value and writes it to both views. The safe calls
 * skip any view that is not found. onCreate calls updateProgress with its default, so the display
 * starts at 0 when the dialog is created. currentProgress reads and writes the same value with
 * property syntax.
 */
package com.calsatra.owohim.business.chat.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.calsatra.R

class CompressLoadingDialog(context: Context) : Dialog(
    context, android.R.style.Theme_Translucent_NoTitleBar
) {
    private var progress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_compress_loading)
        // The back key and outside touches cannot close the dialog; only dismiss, for example
        // through dismissIfShowing, does.
        setCancelable(false)
        updateProgress()
    }

    /**
     * showWithFlags
     */
    fun showWithFlags() {
        // This guard stops the flags from being applied again and show from running on a dialog
        // that is already visible.
        if (!isShowing) {
            // the dialog window must not take input focus
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            show()
        }
    }

    /**
     * updateProgress
     *
     * @param progress int
     */
    /** The shown percentage under the name the feedback screen sets it by. */
    var currentProgress: Int
        get() = progress
        set(value) = updateProgress(value)

    fun updateProgress(progress: Int = 0) {
        this.progress = progress
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val textView = findViewById<TextView>(R.id.txtProgressNumber)
        progressBar?.progress = this.progress
        // For example, 42 is shown as " 42%", with a leading space.
        textView?.text = " ${this.progress}%"
    }

    /**
     * dismissLoadingDialog
     */
    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }
}
