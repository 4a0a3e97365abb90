/*
 * Keeps an unread count as a private string, empty by default.
 */
package com.calsatra.owohim.event

class UnreadCount(
    private val unReadNum: String = ""
)
