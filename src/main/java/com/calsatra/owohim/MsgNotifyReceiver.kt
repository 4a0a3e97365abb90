package com.calsatra.owohim

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.owohim.business.room.RoomListFragment

class MsgNotifyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The conversation list (the legacy RoomListActivity) opens as a page of its own.
        val i = Intent(context, OwohFragmentActivity::class.java).apply {
            putExtra("bo", OwohDto().apply { fName = RoomListFragment::class.java.name })
            // NEW_TASK is needed to start an activity from a receiver's non-activity context.
            // CLEAR_TOP reuses an existing page of that kind and drops the activities above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context!!.startActivity(i)
    }

}
