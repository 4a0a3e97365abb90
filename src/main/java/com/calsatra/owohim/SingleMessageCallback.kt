/*
 * Receives one IM SDK message, or an error code with its description.
 */
package com.calsatra.owohim

import com.tencent.imsdk.TIMMessage

interface SingleMessageCallback {
  fun onMessage(message: TIMMessage)
  fun onError(code: Int, desc: String)
}
