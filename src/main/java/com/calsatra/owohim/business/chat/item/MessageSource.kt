package com.calsatra.owohim.business.chat.item

//发送方的类型
enum class MessageSource {
    /** 系统消息 */
    SYSTEM,
    /** 自己发的消息 */
    MYSELF,
    /** 对方发的消息 */
    OTHERS
}
