/*
 * Formats and parses the date strings the app exchanges, mostly yyyy-MM-dd, yyyy-MM-dd HH:mm and
 * yyyy-MM-dd HH:mm:ss, building a new SimpleDateFormat on each call so no formatter is shared
 * between threads. formatRelativeTime and formatChatTime first switch the app's resource locale
 * from the language preference. They then measure the gap from now against the millisecond
 * constants and pick a localized label. Failures differ by method: some throw ParseException,
 * others fall back to the current date or an empty string. The lower block exposes the same
 * helpers under other names, and toDate tries several patterns in turn.
 */
package com.calsatra.util

import android.content.res.Configuration
import com.calsatra.AppProviders
import com.calsatra.R
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Unit sizes in milliseconds: 60·1000, 60 minutes, 24 hours and 7 days; the relative-time
     * thresholds below are multiples of these.
     */
    private var MINUTE_MILLIS = 60000L
    private var HOUR_MILLIS = 3600000L
    private var DAY_MILLIS = 86400000L
    private var WEEK_MILLIS = 604800000L


    /**
     * 获得当前日期时间 yyyy-MM-dd HH:mm:ss
     */
    fun nowDateTime(): String {
        // Locale.ENGLISH fixes the output regardless of the device locale; any exception yields an
        // empty string.
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            dateFormat.format(calendar.time)
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * 获得当前日期 yyyy-MM-dd
     */
    fun today(): String {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = Date()
            dateFormat.format(date)
        } catch (e: Exception) {
            ""
        }

    }


    /**
     * 格式化日期 : yyyy-MM-dd
     */
    fun formatDate(date: Date): String {
        // Uses the default locale, unlike nowDateTime and today.
        val sf = SimpleDateFormat("yyyy-MM-dd")
        return sf.format(date)
    }


    /**
     * 解析日期字符串 : yyyy-MM-dd，为 null 时返回当前日期
     */
    fun parseDate(dateStr: String?): Date {
        // A null string, or one that does not parse, yields the current date, as weekdayName does.
        var d = Date()
        if (dateStr != null) {
            val sf = SimpleDateFormat("yyyy-MM-dd")
            val pos = ParsePosition(0)
            // The ParsePosition overload returns null instead of throwing, and it needs only a
            // leading yyyy-MM-dd, so any text after the date is ignored.
            d = sf.parse(dateStr, pos) ?: d
        }
        return d
    }

    /**
     * 解析日期时间字符串, 例如 : yyyy-MM-dd HH:mm:ss
     */
    fun parseDateTime(string: String): Date {
        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Throws ParseException when the string does not start with this pattern.
        return sf.parse(string)
    }

    /**
     * 解析日期时间字符串, 例如 : yyyy-MM-dd HH:mm
     */
    fun parseDateTimeMinute(stringTime: String): Date {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return dateFormat.parse(stringTime)
    }

    /**
     * 解析日期时间字符串, 例如 : yyyy/MM/dd HH:mm
     */
    fun parseSlashDateTime(stringTime: String): Date {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
        return dateFormat.parse(stringTime)
    }

    /**
     *  If time null return ""
     *  @param stringTime
     *  @return format: MM/dd
     */
    fun formatMonthDay(stringTime: String?): String {
        if (stringTime == null) return ""
        val dateFormat = SimpleDateFormat("MM/dd")
        // A dash selects the yyyy-MM-dd HH:mm parser and anything else selects the yyyy/MM/dd
        // HH:mm one; either throws if the minutes are missing.
        return if (stringTime.contains("-")) {
            dateFormat.format(parseDateTimeMinute(stringTime))
        } else {
            dateFormat.format(parseSlashDateTime(stringTime))
        }

    }
    /**
     * 格式化时间
     *
     * @param date = Date()
     */
    fun formatDateTime(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return dateFormat.format(date)
    }

    fun formatMillis(time: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return dateFormat.format(Date(time))
    }

    fun formatRelativeTime(timeStr: String?): String {
        // Maps the stored language code to a locale: 1 gives traditional Chinese, 3 gives English,
        // and 2 or any other value gives simplified Chinese.
        val locale = when(AppProviders.getPrefs().lang){
            1 -> Locale.TRADITIONAL_CHINESE
            2 -> Locale.SIMPLIFIED_CHINESE
            3 -> Locale.ENGLISH
            else -> Locale.SIMPLIFIED_CHINESE
        }
        val config = Configuration()
        config.locale = locale
        // Rewrites the app context's resource configuration, so the label strings below, and later
        // getString calls on the same resources, resolve in that locale.
        AppProviders.getResourceProvider().getContext().resources.updateConfiguration(
            config,
            AppProviders.getResourceProvider().getContext().resources.displayMetrics
        )


        if (timeStr != null) {
            // The interval is positive when the stored time is in the past; parseDateTime throws
            // for text not in yyyy-MM-dd HH:mm:ss form.
            val interval = (Date().time - parseDateTime(timeStr).time)
            // Each branch truncates to its unit and shows at least 1, so a zero or negative count
            // reads as 1, including a time in the future. For example, 50 minutes passes the
            // 45-minute cut, but minutesToHours gives 0, which is shown as 1 hour.
            if (interval < 1 * MINUTE_MILLIS) {
                val seconds = millisToSeconds(interval)
                return "${if(seconds > 0) seconds else 1}${AppProviders.getResourceProvider().getString(R.string.sce_before)}"
            }
            if (interval < 45 * MINUTE_MILLIS) {
                val minutes = secondsToMinutes(interval)
                return "${if(minutes > 0) minutes else 1}${AppProviders.getResourceProvider().getString(R.string.min_before)}"
            }
            if (interval < 24 * HOUR_MILLIS) {
                val hours = minutesToHours(interval)
                return "${if(hours > 0) hours else 1}${AppProviders.getResourceProvider().getString(R.string.hour_before)}"
            }
            if (interval < 30 * DAY_MILLIS) {
                val days = hoursToDays(interval)
                return "${if(days > 0) days else 1}${AppProviders.getResourceProvider().getString(R.string.day_before)}"
            }
            // The months branch runs from 30 days up to 48 weeks (336 days), counting 30 days per
            // month: 40 days gives 1 and 300 days gives 10.
            if (interval < 48 * WEEK_MILLIS) {
                val months = daysToMonths(interval)
                return "${if(months > 0) months else 1}${AppProviders.getResourceProvider()
                    .getString(R.string.months_before)}"
            }
            // Past 48 weeks, years are these 30-day months divided by 12, so 400 days gives 13
            // months and 1 year.
            val years = monthsToYears(interval)
            return "${if(years > 0) years else 1}${AppProviders.getResourceProvider()
                .getString(R.string.years_before)}"
        }
        return ""
    }

    fun formatChatTime(timeStr: String?): String {
        val locale = when(AppProviders.getPrefs().lang){
            1 -> Locale.TRADITIONAL_CHINESE
            2 -> Locale.SIMPLIFIED_CHINESE
            3 -> Locale.ENGLISH
            else -> Locale.SIMPLIFIED_CHINESE
        }
        val config = Configuration()
        config.locale = locale
        AppProviders.getResourceProvider().getContext().resources.updateConfiguration(
            config,
            AppProviders.getResourceProvider().getContext().resources.displayMetrics
        )


        if (timeStr != null) {
            val interval = (Date().time - parseDateTime(timeStr).time)
            // Within 24 hours the calendar day decides the label: a time with today's yyyy-MM-dd
            // gets the today label, and any other gets the yesterday label, each followed by HH:mm
            // with no space. For example, 23:30 seen at 09:00 the next morning is 9.5 hours old
            // and gets yesterday plus 23:30.
            if (interval < 24 * HOUR_MILLIS) {
                val today = today()
                val time = parseDateTime(timeStr)
                return if (today == formatDate(time)) {
                    "${AppProviders.getResourceProvider().getString(R.string.common_today)}${pad2(time.hours)}:${pad2(time.minutes)}"
                } else {
                    "${AppProviders.getResourceProvider().getString(R.string.common_yesterday)}${pad2(time.hours)}:${pad2(time.minutes)}"
                }
            }
            // Older times fall through to the full yyyy-MM-dd HH:mm form.
            return formatMillis(parseDateTime(timeStr).time)
        }
        return ""
    }

    /**
     * Zero-pads to two digits: 7 becomes 07, and 12 stays 12.
     */
    private fun pad2(dddd: Int) = if (dddd < 10) "0$dddd" else dddd.toString()


    /**
     * The chain divides step by step with Long truncation at each unit, so a month counts as 30
     * days and a year as 360 days.
     */
    private fun millisToSeconds(time: Long) = time / 1000

    private fun secondsToMinutes(time: Long) = millisToSeconds(time) / 60

    private fun minutesToHours(time: Long) = secondsToMinutes(time) / 60

    private fun hoursToDays(time: Long) = minutesToHours(time) / 24

    private fun daysToMonths(time: Long) = hoursToDays(time) / 30

    private fun monthsToYears(time: Long) = daysToMonths(time) / 12

    /**
     * 根据毫秒值获取格式化时间（xx:xx:xx）
     *
     * @param duration
     * @return 格式化时间
     */
    fun formatDuration(duration: Long): String {
        // Worked example: 3,725,000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds,
        // formatted as 01:02:05. Hours are not wrapped at 24.
        val totalSeconds = (duration / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds % 3600 / 60
        val hours = totalSeconds / 3600

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * 给定日期是否大于今天
     *
     * @param time 给定日期
     * @return true: 大于    false: 小于
     */
    fun isFutureDate(time: String): Boolean {
        val currentTime = Date().time
        // The parsed value is midnight at the start of that day in the default time zone, so
        // today's date is already past and returns false, and only a later day returns true.
        // Unparsable text throws ParseException.
        val stringTime = SimpleDateFormat("yyyy-MM-dd").parse(time).time
        return (currentTime - stringTime) < 0
    }

    fun weekdayName(dateStr: String?): String {
        var re = ""

        // A null input returns an empty string.
        if (dateStr != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            // When parsing fails, the calendar keeps the current instant, so the result is today's
            // weekday.
            try {
                calendar.time = simpleDateFormat.parse(dateStr)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            re  = when(calendar.get(Calendar.DAY_OF_WEEK)){
                Calendar.MONDAY -> AppProviders.getResourceProvider().getString(R.string.monday)
                Calendar.TUESDAY -> AppProviders.getResourceProvider().getString(R.string.tuesday)
                Calendar.WEDNESDAY -> AppProviders.getResourceProvider().getString(R.string.wednesday)
                Calendar.THURSDAY -> AppProviders.getResourceProvider().getString(R.string.thursday)
                Calendar.FRIDAY -> AppProviders.getResourceProvider().getString(R.string.friday)
                Calendar.SATURDAY -> AppProviders.getResourceProvider().getString(R.string.saturday)
                Calendar.SUNDAY -> AppProviders.getResourceProvider().getString(R.string.sunday)
                else ->""
            }
        }

        return re
    }


    /*
     * The date helpers under the names the legacy screens (reminders, profile editing, pet page)
     * call them by, where they name this object TextFormatter or DateFormatter.
     */

    /** This object under the nested name TextFormatter.DateFormatter. */
    val DateFormatter: DateUtils get() = this

    /** yyyy-MM-dd HH:mm:ss of the given instant. */
    fun formatDate(time: Long): String = toTimestamp(Date(time))

    /** yyyy-MM-dd of the given instant. */
    fun formatDay(time: Long): String = formatDate(Date(time))

    /** The first second of the given instant's day (now when null), yyyy-MM-dd HH:mm:ss. */
    fun firstDayOf(time: Long?): String = formatDay(time ?: System.currentTimeMillis()) + " 00:00:00"

    /** The last second of the given instant's day (now when null), yyyy-MM-dd HH:mm:ss. */
    fun lastDayOf(time: Long?): String = formatDay(time ?: System.currentTimeMillis()) + " 23:59:59"

    /** Parses yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd, whichever the string has. */
    fun toDate(string: String): Date {
        // The longest pattern is tried first because the ParsePosition parse accepts a matching
        // prefix; trying yyyy-MM-dd first would turn a full timestamp into midnight of its day.
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            SimpleDateFormat(pattern, Locale.ENGLISH).parse(string, ParsePosition(0))?.let { return it }
        }
        // Reached only when no pattern matched from offset 0.
        throw ParseException(string, 0)
    }

    /**
     * These are pure aliases: formatShort, format(Date) and formatDateLabel give yyyy-MM-dd, while
     * formatFull and formatDateTimeLabel give yyyy-MM-dd HH:mm.
     */
    fun parse(string: String): Date = toDate(string)

    fun formatFull(date: Date): String = formatDateTime(date)

    fun formatShort(date: Date): String = formatDate(date)

    fun format(date: Date): String = formatDate(date)

    /** A stored date-time string shown relative to now. */
    fun format(time: String): String = formatRelativeTime(time)

    fun formatDateLabel(date: Date): String = formatDate(date)

    fun formatDateTimeLabel(date: Date): String = formatDateTime(date)

    /** yyyy-MM-dd HH:mm:ss. */
    fun toTimestamp(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date)

    /**
     * The comparison is strict, so equal instants give false.
     */
    fun isStartAfter(start: Date, end: Date): Boolean = start.after(end)

    /**
     * Same rule as isFutureDate, so today counts as not after today.
     */
    fun isAfterToday(date: String): Boolean = isFutureDate(date)
}
