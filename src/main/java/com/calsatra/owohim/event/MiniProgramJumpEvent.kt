package com.calsatra.owohim.event

/**
 * A WeChat mini program opened the app at the home page, with the id it passed.
 */
class MiniProgramJumpEvent(
    val id: String
)
