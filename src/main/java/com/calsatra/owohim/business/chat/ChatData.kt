/*
 * Serializable base for chat payloads, carrying an optional SDK message and extra text.
 */
package com.calsatra.owohim.business.chat

import com.tencent.imsdk.TIMMessage
import java.io.Serializable

abstract class ChatData(
    val message: TIMMessage? = null,
    val extraInfo: String? = null
) : Serializable
