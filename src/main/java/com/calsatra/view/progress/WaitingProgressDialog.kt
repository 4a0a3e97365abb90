/*
 * A ProgressDialog with a transparent window background and a custom layout. It shows a message
 * and, when cancelable, closes on a tap anywhere in its container.
 */
package com.calsatra.view.progress

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calsatra.R
import com.ralvotro.arch.binding.view.setSafeOnClickListener

class WaitingProgressDialog(context: Context) : ProgressDialog(context) {

    private var messageView: TextView? = null
    private var container: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.drawable.trans_bg)
        setContentView(R.layout.dialog_process)
    }

    fun showMessage(message: String, cancelable: Boolean) {
        // show() must come first, because it runs onCreate and sets the content view. Looking up
        // the views before that would return null.
        show()
        messageView = findViewById(R.id.text) as TextView?
        container = findViewById(R.id.container)
        setCancelable(cancelable)
        messageView?.text = message
        if (cancelable) {
            container?.setSafeOnClickListener { dismiss() }
        }
    }

}
