/*
 * Single-method listener called with an IM id, an integer type and a Sticker.
 */
package com.calsatra.owohim

import com.calsatra.model.Sticker

interface MessageReceiver {
  fun onMessage(imId: String, type: Int, content: Sticker)
}
