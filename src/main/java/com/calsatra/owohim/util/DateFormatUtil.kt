package com.calsatra.owohim.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Chat and room-list times (milliseconds), shown by how their day compares with today.
 */
object DateFormatUtil {

    /** -1 for a day before today, 0 for today, 1 for a later day. */
    fun compareWithToday(time: Long): Int {
        val day = startOfDay(time)
        val today = startOfDay(System.currentTimeMillis())
        return day.compareTo(today).coerceIn(-1, 1)
    }

    /** The day kind of a chat time line: the same as [compareWithToday]. */
    fun getDayType(time: Long): Int = compareWithToday(time)

    /** Later days in the room list: "yyyy-MM-dd". */
    fun formatDate(time: Long): String = format("yyyy-MM-dd", time)

    /** Earlier days in the room list: "MM-dd". */
    fun formatMonthDay(time: Long): String = format("MM-dd", time)

    /** "HH:mm", also today's times in the room list. */
    fun formatClock(time: Long): String = format("HH:mm", time)

    /** A message's time: "MM-dd HH:mm". */
    fun formatTime(time: Long): String = format("MM-dd HH:mm", time)

    /** "yyyy-MM-dd HH:mm". */
    fun formatFullDate(time: Long): String = format("yyyy-MM-dd HH:mm", time)

    private fun format(pattern: String, time: Long): String = SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(time))

    private fun startOfDay(time: Long): Long {
        val day = Calendar.getInstance()
        day.timeInMillis = time
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }
}
