package com.calsatra.owohim.business.chat.holder

import com.calsatra.owohim.business.chat.ChatBo

/**
 * 聊天实体holder，持有对应的ChatBo数据
 */
class ChatBoHolder(
        val chatBo: ChatBo) {

}
