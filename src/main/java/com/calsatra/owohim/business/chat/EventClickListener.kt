package com.calsatra.owohim.business.chat

import android.view.View
import com.calsatra.model.ActListModel
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.event.Event
import com.calsatra.ui.event.EventDetailsFragment

/**
 * A tap on an event cover in the chat header opens that event's details; a null event opens none.
 */
class EventClickListener(private val item: ActListModel?) : View.OnClickListener {
    override fun onClick(v: View) {
        val event = item ?: return
        PageRouter.startFragment(EventDetailsFragment::class.java,
                OwohDto(eventBo = Event(title = event.title, coverImg = event.coverImg, id = event.id)), context = v.context)
    }
}
