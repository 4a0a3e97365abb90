/*
 * Shows a chat message whose first element is a Tencent IM image element. Glide loads the
 * thumbnail into the bubble, and tapping the bubble hands the original image's URL to the adapter
 * listener. The layout follows the message source, and only own messages cache a state icon. Both
 * click handlers check the base class's selection image first: while it is visible, a tap toggles
 * selection of the ChatBo instead of doing its normal action.
 */
package com.calsatra.owohim.business.chat.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calsatra.R
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.ImageMessageItem
import com.calsatra.owohim.business.chat.holder.ChatBoHolder
import com.calsatra.owohim.business.chat.item.base.ContentVh
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMImageType
import org.greenrobot.eventbus.EventBus

class ContentImageVh(context: Context, msgFrom: MessageSource, parent: ViewGroup, private val listener: ChatAdapter.ChatAdapterListener, isMatch: Boolean) : ContentVh<ImageMessageItem>(context, msgFrom, parent, listener, isMatch) {

    override fun getLayoutRes(msgFrom: MessageSource, isMatch: Boolean): Int = when (msgFrom) {
        MessageSource.MYSELF -> R.layout.item_send_image
        else -> R.layout.item_receive_image
    }

    override fun setupViews() {
        content = container.findViewById<View>(R.id.content) as ImageView
        itemView.findViewById<View>(R.id.corner).visibility = View.GONE
        when (msgFrom) {
            MessageSource.MYSELF -> stateView = itemView.findViewById<View>(R.id.state) as ImageView
            else -> {}
        }
    }

    private var stateView: ImageView? = null

    lateinit var content: ImageView

    override fun bindContent(chatBo: ChatBo) {
        chatBo.data?.let {
            // The message is asserted non-null, and only element 0 is inspected; any further
            // elements of the message are ignored.
            val message = it.message!!
            val element = message.getElement(0)
            if (element is TIMImageElem) {
                if (!isActivityFinished()) {
                    val imageList = element.imageList
                    // With an empty image list nothing is loaded and no container click listener
                    // is set during this bind.
                    if (imageList.isNotEmpty()) {
                        // Each list is filtered by TIMImageType and its first match is taken: the
                        // thumbnail is used for display and the original for the click.
                        val thumb = element.imageList.filter { img -> img.type == TIMImageType.Thumb }.first()
                        val original = element.imageList.filter { img -> img.type == TIMImageType.Original }.first()
                        Glide.with(context)
                                .load(thumb.url)
                                .into(content)
                        container.setOnClickListener {
                            if (selectionImage.visibility != View.VISIBLE) {
                                // Outside selection mode, a tap passes the original image URL to
                                // the adapter listener through onImageClick.
                                listener.onImageClick(original.url)
                            } else {
                                toggleSelection(chatBo)
                            }
                        }
                    }
                }
            }
        }

        // Unlike the container listener, this one is set outside the data check, so it is attached
        // even when chatBo.data is null.
        stateView?.setOnClickListener {
            if (selectionImage.visibility != View.VISIBLE) {
                EventBus.getDefault().post(ChatBoHolder(chatBo))
            } else {
                toggleSelection(chatBo)
            }
        }
    }
}
