package com.calsatra.owohim.util

import com.ralvotro.arch.binding.MmkvStore

class ChatPreferences {

    /**
     * Defaults to "not_in_chat" when unset; the other string keys default to an empty string.
     */
    fun getCurrentChatFragment() = MmkvStore.getString("record_current_chat_fragment" ,"not_in_chat")

    fun getClearChat() = MmkvStore.getString("record_clear_chat" ,"")

    fun getCreateGroup() = MmkvStore.getString("record_create_group" ,"")

    fun getUserInfo() = MmkvStore.getString("record_user_info" ,"")

    fun getNoDisturb() = MmkvStore.getString("record_no_disturb" ,"")

    fun getTop() = MmkvStore.getString("record_top" ,"")

    fun getDeleteGroup() = MmkvStore.getString("record_delete_group" ,"")

    /**
     * Returns 0 when no time has been stored.
     */
    fun getFaceFreshTime() = MmkvStore.getLong("face_fresh_time" ,0L)

}
