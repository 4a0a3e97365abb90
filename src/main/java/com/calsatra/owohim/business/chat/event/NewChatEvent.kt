package com.calsatra.owohim.business.chat.event

import com.calsatra.owohim.business.chat.holder.ChatBoHolder

/**
 * The chat items post a ChatBoHolder when a failed message's state icon is tapped; the match chat
 * subscribes to it under this name to resend that message.
 */
typealias NewChatEvent = ChatBoHolder
