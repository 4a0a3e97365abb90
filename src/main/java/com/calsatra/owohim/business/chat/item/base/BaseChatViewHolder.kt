/*
 * Roots each chat row in the view that inflateItemView builds from the sender side and match flag,
 * so subclasses can look up that view's children while they are being constructed.
 */
package com.calsatra.owohim.business.chat.item.base

import android.content.Context
import android.view.ViewGroup
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.item.MessageSource

abstract class BaseChatViewHolder<T>(protected val context: Context,
                                     protected val msgFrom: MessageSource,
                                     private val parent: ViewGroup,
                                     protected val match: Boolean)
    : com.calsatra.owohim.business.base.list.adapter.ContentVh<ChatBo>(inflateItemView(context, msgFrom, parent, match))
