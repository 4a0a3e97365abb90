/*
 * Picks and inflates the outer row layout by the message's sender side. parent supplies the layout
 * parameters, but the view is not attached to it.
 */
package com.calsatra.owohim.business.chat.item.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsatra.R
import com.calsatra.owohim.business.chat.item.MessageSource

fun inflateItemView(
    context: Context,
    msgFrom: MessageSource,
    parent: ViewGroup,
    match: Boolean,
): View {
    return when (msgFrom) {
        // Only own messages have a match variant. The when has no else branch, so it must cover
        // every MessageSource value.
        MessageSource.MYSELF -> if (match) {
            LayoutInflater.from(context)
                .inflate(R.layout.match_item_container_send, parent, false)
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.item_container_send, parent, false)
        }

        MessageSource.OTHERS -> LayoutInflater.from(context)
            .inflate(R.layout.item_container_receive, parent, false)

        MessageSource.SYSTEM -> LayoutInflater.from(context)
            .inflate(R.layout.item_system_with_time, parent, false)

    }
}
