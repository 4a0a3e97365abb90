/*
 * Holds one chat room list entry and turns its raw fields into display text: unread state and
 * badge, last-message time, and a bracketed distance. Nothing is cached, so each helper reads the
 * current values of the mutable fields.
 */
package com.calsatra.owohim.business.room

import com.calsatra.owohim.util.DateFormatUtil

data class RoomBo(
    var roomId: String = "",
    var head: String = "",
    var name: String = "",
    var petId: String = "",
    var lastMsg: String = "",
    var lastMsgTime: Long = 0,
    var unreadNum: String = "0",
    /**
     * 是否是群聊
     */
    var isGroup: Boolean = false,
    var isOfficial: Boolean = false,
    var top: Boolean = false,
    var bothLike: Boolean = false,
    /**
     * 是否是匹配
     */
    var isMatch: Boolean = false,
    var isCircle: Boolean = false,
    var distance: Float? = -1f,
    var selfPetHead: String = ""
): BaseRoomBo(){
    /**
     * Any text other than exactly "0" counts as unread.
     */
    fun hasUnread(): Boolean{
        return unreadNum != "0"
    }

    fun formatLastMsgTime(): String {
        var timeText = ""
        // A zero timestamp gives empty text; otherwise the result 0, 1 or -1 of compareWithToday
        // picks the clock, date or month-day format, and any other result also gives empty.
        if (lastMsgTime != 0L) {
            timeText = when (DateFormatUtil.compareWithToday(lastMsgTime)) {
                0 -> {
                    DateFormatUtil.formatClock(lastMsgTime)
                }
                1 -> {
                    DateFormatUtil.formatDate(lastMsgTime)
                }
                -1 -> {
                    DateFormatUtil.formatMonthDay(lastMsgTime)
                }
                else -> {
                    ""
                }
            }
        }
        return timeText
    }

    fun getDistanceText(): String {
        val open  = "["
        val close = "]"
        // Null, negative or values up to 9999 go inside the brackets: null or negative gives [0m],
        // below 1 is scaled to metres (0.25 gives [250m]), otherwise whole km are truncated (12.7
        // gives [12km]); above 9999 gives [>9999km].
        return if (distance==null || !(distance!! > 9999)) {
            with(StringBuilder()) {
                if (distance == null || distance!! < 0) {
                    append("0m")
                } else if (distance!! < 1) {
                    append((distance!! * 1000).toInt())
                    append("m")
                } else {
                    append(distance!!.toInt())
                    append("km")
                }
                "$open$this$close"
            }
        } else {
            "$open>9999km$close"
        }
    }

    fun getUnreadNumText(): String {
        // For example, "150" becomes "99+" and "42" stays as given.
        return if (unreadNum.toInt() > 99) "99+" else unreadNum
    }
}
