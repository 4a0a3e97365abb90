/*
 * A progress dialog with a transparent window background and a custom layout whose message and
 * tap-to-dismiss behaviour are set on each showMessage call.
 */
package com.ralvotro.libviews.progress

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.calsatra.R
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class WaitingProgressDialog(context: Context?) : ProgressDialog(context) {
    private var textView: TextView? = null
    private var container: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.drawable.trans_bg)
        setContentView(R.layout.dialog_process)
    }

    fun showMessage(msg: String, cancelable: Boolean) {
        // show() runs first because the layout is set in onCreate, which runs when the dialog is
        // shown, so the views can only be found after it.
        show()
        textView = findViewById(R.id.text)
        container = findViewById(R.id.container)
        setCancelable(cancelable)
        textView?.text = msg
        if (cancelable) {
            container?.setSafeOnClickListener { dismiss() }
        } else {
            // Clearing the listener keeps an earlier cancelable call from still letting a tap
            // dismiss the dialog.
            container?.setOnClickListener(null)
        }
    }
}
