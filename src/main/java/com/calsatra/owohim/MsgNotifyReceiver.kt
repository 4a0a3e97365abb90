package com.calsatra.owohim

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calsatra.owohim.business.room.RoomListActivity

class MsgNotifyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val i = Intent(context, RoomListActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a receiver's non-activity context.
            // CLEAR_TOP reuses an existing RoomListActivity and drops the activities above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context!!.startActivity(i)
    }

}
