package com.calsatra.owohim

import com.tencent.imsdk.TIMMessage

/**
 * Delivers a page of messages with a timestamp, or an error code with its description.
 */
interface MessageCallback {
  fun onSuccess(msgs: MutableList<TIMMessage>?, timestamp: Long)
  fun onError(code: Int, desc: String)
}
