/*
 * Wraps a TIMMessage as a ChatData subclass that adds no members.
 */
package com.calsatra.owohim.business.chat

import com.tencent.imsdk.TIMMessage

class VoiceMessageItem(message: TIMMessage) : ChatData(message) {
}
