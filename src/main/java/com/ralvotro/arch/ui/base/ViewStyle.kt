package com.ralvotro.arch.ui.base

import com.ralvotro.arch.ui.views.MaskStyle
import com.ralvotro.arch.ui.views.ViewState

/**
 * Description:界面样式
 */
class ViewStyle(
    private val name: String = "",
    private val rouat: String = "",

    val styleMap: MutableMap<ViewState, com.ralvotro.arch.ui.views.MaskStyle>? = null,
    private val payload: Any? = null
)
