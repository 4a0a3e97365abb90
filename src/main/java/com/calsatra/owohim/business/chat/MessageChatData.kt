/*
 * Chat payload that wraps a required SDK message and has no extra info.
 */
package com.calsatra.owohim.business.chat

import com.tencent.imsdk.TIMMessage

class MessageChatData(message: TIMMessage) : ChatData(message, null)
