/*
 * Carries one unread reply; only item and count are readable from outside the class.
 */
package com.calsatra.util

import com.calsatra.response.IMGroupUnreadResponse
import com.calsatra.response.NewUnreadCountResponse

class ReplyParams(
    private val position: Int,
    val item: NewUnreadCountResponse?,
    private val author: IMGroupUnreadResponse?,
    val count: Int
)
