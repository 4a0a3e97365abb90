package com.calsatra.owohim

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.home.FasterHomeFragment

class MsgNotifyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The room list is a tab of the home page, so the home page is what opens it.
        val i = Intent(context, OwohFragmentActivity::class.java).apply {
            putExtra("bo", OwohDto().apply { fName = FasterHomeFragment::class.java.name })
            // NEW_TASK is needed to start an activity from a receiver's non-activity context.
            // CLEAR_TOP reuses an existing home page and drops the activities above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context!!.startActivity(i)
    }

}
