/*
 * Receives a list of IM SDK messages, or an error code with description.
 */
package com.calsatra.owohim

import com.tencent.imsdk.TIMMessage

interface MessageListCallback {
  fun onMessages(messages: List<TIMMessage>)
  fun onError(code: Int, desc: String)
}
