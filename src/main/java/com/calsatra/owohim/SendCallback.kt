package com.calsatra.owohim

import com.tencent.imsdk.TIMMessage

/**
 * Told once a send finishes: code 0 with the sent message, or an error code with its description.
 */
interface SendCallback {
  fun onSendFinish(msg: TIMMessage?, code: Int, message: String?)
}
