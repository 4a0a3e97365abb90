/*
 * Adds the day header above a chat row. Its bindItem runs the base bind first, then shows or hides
 * the date according to the item's isShowTimeLine flag.
 */
package com.calsatra.owohim.business.chat.item.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calsatra.R
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.item.MessageSource
import com.calsatra.owohim.util.DateFormatUtil

// 日期   timeline
abstract class DateVh<T>(context: Context, msgFrom: MessageSource, parent: ViewGroup, match: Boolean = false)
    : BaseChatViewHolder<T>(context, msgFrom, parent, match) {

    private val dateText: TextView = itemView.findViewById(R.id.date)  //日期
    private var dateEnabled = true                                     //日期是否可见

    override fun bindItem(item: ChatBo, position: Int) {
        super.bindItem(item, position)
        item?.apply {
            if (isShowTimeLine) {
                // getDayType picks the format: -1 gives a full date, 0 a clock time and 1 the
                // formatTime style. Any other value sets empty text, but the header is still made
                // visible.
                val dayType = DateFormatUtil.getDayType(time)
                dateText.text = when (dayType) {
                    -1 -> {
                        DateFormatUtil.formatFullDate(time)
                    }
                    0  -> {
                        DateFormatUtil.formatClock(time)
                    }
                    1 -> {
                        DateFormatUtil.formatTime(time)
                    }
                    else -> ""
                }
                dateText.visibility = View.VISIBLE
            } else {
                dateText.visibility = View.GONE
            }
        }
    }
}
