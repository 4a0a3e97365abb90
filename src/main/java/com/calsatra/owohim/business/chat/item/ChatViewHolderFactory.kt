/*
 * Maps an adapter item type code to the chat view holder that renders it, passing on the context,
 * parent view, adapter listener and isMatch flag. The system date holder takes only the context,
 * source and parent.
 */
package com.calsatra.owohim.business.chat.item

import android.content.Context
import android.view.ViewGroup
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.item.base.BaseChatViewHolder

class ChatViewHolderFactory {

    companion object {

        // x000: sent by myself, x001: received from others
        fun createViewHolder(
                context: Context,
                itemType: Int,
                parent: ViewGroup,
                listener: ChatAdapter.ChatAdapterListener,
                isMatch: Boolean
        ): BaseChatViewHolder<*> = when (itemType) {
            // The thousands digit picks the content kind: 1 is text, 2 face, 3 video, 4 sound and
            // 5 image. The last digit picks the side: 0 is MYSELF and 1 is OTHERS, so 3001 builds
            // a ContentVideoVh with MessageSource.OTHERS. Any other code, such as 1002 or 0, falls
            // through to DateSystemMsgVh as SYSTEM.
            1000 -> ContentTextVh(context, MessageSource.MYSELF, parent,listener,isMatch)
            1001 -> ContentTextVh(context, MessageSource.OTHERS, parent,listener,isMatch)
            2000 -> ContentFaceVh(context, MessageSource.MYSELF, parent,listener,isMatch)
            2001 -> ContentFaceVh(context, MessageSource.OTHERS, parent,listener,isMatch)
            3000 -> ContentVideoVh(context, MessageSource.MYSELF, parent,listener,isMatch)
            3001 -> ContentVideoVh(
                    context, MessageSource.OTHERS, parent,listener,isMatch
            )
            4000 -> ContentSoundVh(context, MessageSource.MYSELF, parent,listener,isMatch)
            4001 -> ContentSoundVh(context, MessageSource.OTHERS, parent,listener,isMatch)
            5000 -> ContentImageVh(context, MessageSource.MYSELF, parent,listener,isMatch)
            5001 -> ContentImageVh(context, MessageSource.OTHERS, parent,listener,isMatch)
            else -> DateSystemMsgVh(context, MessageSource.SYSTEM, parent)
        }
    }
}
