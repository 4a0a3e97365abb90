/*
 * Delivers chats split into unpinned and pinned lists, or an error code.
 */
package com.calsatra.owohim

import com.calsatra.owohim.business.chat.ChatBo

interface ChatListCallback {
  fun onChats(unpinned: List<ChatBo>, pinned: List<ChatBo>)
  fun onError(code: Int, desc: String)
}
