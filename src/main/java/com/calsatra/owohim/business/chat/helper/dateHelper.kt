package com.calsatra.owohim.business.chat.helper

import java.util.Calendar
import java.util.Date

/**
 * Day of a chat time, for the time lines between messages: messages of one day show one line.
 */
object dateHelper {

    /** Midnight (local time) of the day that [time], in milliseconds, falls on. */
    fun toDate(time: Long): Date {
        val day = Calendar.getInstance()
        day.timeInMillis = time
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.time
    }
}
