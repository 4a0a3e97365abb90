/*
 * Exposes stored chat-related values read from MmkvStore under fixed keys. Each getter reads
 * afresh on every access, with an empty-string or zero default, except currentChatFragment, which
 * defaults to not_in_chat.
 */
package com.calsatra.owohim.util

import com.ralvotro.arch.binding.MmkvStore

class ChatPreferences {

    val currentChatFragment get() = MmkvStore.getString("record_current_chat_fragment" ,"not_in_chat")

    val clearChat get() = MmkvStore.getString("record_clear_chat" ,"")

    val createGroup get() = MmkvStore.getString("record_create_group" ,"")

    val userInfo get() = MmkvStore.getString("record_user_info" ,"")

    val noDisturb get() = MmkvStore.getString("record_no_disturb" ,"")

    val top get() = MmkvStore.getString("record_top" ,"")

    val deleteGroup get() = MmkvStore.getString("record_delete_group" ,"")

    val faceFreshTime get() = MmkvStore.getLong("face_fresh_time" ,0L)

}
