package com.ralvotro.arch.ui.views

/**
 * DEFAULT hides the mask; every other state shows it with a style.
 */
enum class ViewState{
    DEFAULT,    // 默认状态
    EMPTY,      // 空页面
    ERROR,      // 一般错误
    NET_ERROR,  // 网络错误
    NO_LOGIN,   // 未登录
}
