/*
 * Renders a chat message whose first element is a Tencent IM face element as a sticker image,
 * using the send or receive layout according to the message source. setupViews caches the inflated
 * views. bindContent turns the face index into a name through FaceNameFinder and loads that
 * sticker into content through ImageBindingAdapters. For own messages, tapping the state icon
 * posts the bound ChatBo on the EventBus, or toggles its selection while the selection image is
 * visible.
 */
package com.calsatra.owohim.business.chat.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calsatra.R
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.MessageChatData
import com.calsatra.owohim.business.chat.holder.ChatBoHolder
import com.calsatra.owohim.business.chat.face.FaceNameFinder
import com.calsatra.owohim.business.chat.item.base.ContentVh
import com.calsatra.util.ImageBindingAdapters
import com.tencent.imsdk.TIMFaceElem
import org.greenrobot.eventbus.EventBus

/**
 * 表情消息Item
 */
class ContentFaceVh(context: Context, msgFrom: MessageSource, parent: ViewGroup, private val listener: ChatAdapter.ChatAdapterListener, isMatch: Boolean) : ContentVh<MessageChatData>(context, msgFrom, parent, listener, isMatch) {

    override fun getLayoutRes(msgFrom: MessageSource, isMatch: Boolean): Int = when (msgFrom) {
        MessageSource.MYSELF -> R.layout.item_send_face
        else -> R.layout.item_receive_face
    }

    override fun setupViews() {
        content = container.findViewById<View>(R.id.content) as ImageView
        itemView.findViewById<View>(R.id.corner).visibility = View.GONE
        when (msgFrom) {
            // Only own messages get a state view; for received messages stateView stays null and
            // the listener below is never attached.
            MessageSource.MYSELF -> stateView = itemView.findViewById<View>(R.id.state) as ImageView
            else -> {}
        }
    }

    private var stateView: ImageView? = null

    lateinit var content: ImageView

    override fun bindContent(chatBo: ChatBo) {
        chatBo.data?.let {
            val message = it.message!!
            val element = message.getElement(0)
            if (element is TIMFaceElem) {
                // The numeric face index is passed as its decimal string, so index 12 is looked up
                // as "12".
                val name = FaceNameFinder().findNameById("${element.index}")
                if (!isActivityFinished()) {
                    ImageBindingAdapters.loadWhatSticker(content, name, null)
                }
            }


            // This sits inside the data check, so a ChatBo with null data gets no state click
            // listener from this bind.
            stateView?.setOnClickListener {
                if (selectionImage.visibility != View.VISIBLE) {
                    EventBus.getDefault().post(ChatBoHolder(chatBo))
                } else {
                    toggleSelection(chatBo)
                }
            }
        }
    }
}
