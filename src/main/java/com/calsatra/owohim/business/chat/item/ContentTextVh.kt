/*
 * Renders a chat message whose first element is text, and wires link, click and long-click
 * handling to the bound message. bindContent needs setupViews to have run first, because
 * contentView is lateinit. Each bind sets the text and installs new listeners that capture the
 * current ChatBo. Every listener checks whether selectionImage is visible: in selection mode taps
 * toggle selection. Otherwise a long press opens ChatToolPopup and a tap on the state icon posts a
 * ChatBoHolder on the EventBus default bus.
 */
package com.calsatra.owohim.business.chat.item

import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.calsatra.R
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.VideoMessageItem
import com.calsatra.owohim.business.chat.holder.ChatBoHolder
import com.calsatra.owohim.business.chat.item.base.ContentVh
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.basenew.popwindow.ChatToolPopup
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView
import com.tencent.imsdk.TIMTextElem

class ContentTextVh(
        context: Context, msgFrom: MessageSource,
        parent: ViewGroup,
        private val listener: ChatAdapter.ChatAdapterListener,
        isMatch: Boolean
) : ContentVh<VideoMessageItem>(context, msgFrom, parent,listener,isMatch) {

    lateinit var contentView: QMUILinkTextView

    /**
     * Stays null for messages from others, because only MYSELF looks up R.id.state; the ?. call in
     * bindContent then skips the state listener for them.
     */
    private var stateView: ImageView? = null

    override fun getLayoutRes(msgFrom: MessageSource,isMatch: Boolean): Int {
        Log.e("qwewe3ewq3", isMatch.toString())
        return when (msgFrom) {
            // Only sent messages switch layout on isMatch; received text always uses
            // item_receive_text.
            MessageSource.MYSELF -> if (isMatch) R.layout.match_item_send_text else R.layout.item_send_text
            else -> R.layout.item_receive_text
        }
    }

    override fun setupViews() {
        contentView = container.findViewById<View>(R.id.content) as QMUILinkTextView

        if (msgFrom == MessageSource.MYSELF) {
            stateView = itemView.findViewById<View>(R.id.state) as ImageView
        }
    }

    override fun bindContent(chatBo: ChatBo) {
        chatBo.data?.let {
            // Only the first element is read, and the message must be non-null whenever data is
            // set or !! throws. A non-text element sets no text and installs no listeners.
            val ele = it.message!!.getElement(0)
            if (ele is TIMTextElem) {
                contentView.setText(ele.text)
                contentView.setOnLinkClickListener(WebLinkClickListener())
                // Returns false, so the long press is not reported as consumed. The popup is
                // skipped while selection mode is showing.
                contentView.setOnLongClickListener {
                    if (selectionImage.visibility != View.VISIBLE) {
                        ChatToolPopup(
                                context, chatBo, listener
                        ).show(container)
                    }
                    return@setOnLongClickListener false
                }


                // Outside selection mode a plain tap does nothing here; link taps go to
                // WebLinkClickListener instead.
                contentView.setOnClickListener {
                    if (selectionImage.visibility == View.VISIBLE) {
                        toggleSelection(chatBo)
                    }
                }

                stateView?.setOnClickListener {
                    if (selectionImage.visibility != View.VISIBLE) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(
                                ChatBoHolder(
                                        chatBo
                                )
                        )
                    } else {
                        toggleSelection(chatBo)
                    }
                }
            }
        }
    }

    /**
     * Only web links act: the url, or an empty string when it is null, goes to
     * PageRouter.routeUrl. Phone and mail taps do nothing.
     */
    private class WebLinkClickListener : QMUILinkTextView.OnLinkClickListener {
        override fun onTelLinkClick(phoneNumber: String?) {
        }

        override fun onWebUrlLinkClick(url: String?) {
            Log.d("dana", "[ContentTextVh] onWebUrlLinkClick - url: $url")
            PageRouter.routeUrl(url ?: "")
        }

        override fun onMailLinkClick(mailAddress: String?) {
        }

    }


    fun copyToClipboard(content: CharSequence, context: Context) {

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = content
    }

    private val linkListener = object : QMUILinkTextView.OnLinkClickListener {
        override fun onTelLinkClick(phoneNumber: String) {
            Toast.makeText(
                    context,
                    context.getString(
                            R.string.copy_phone
                    ) + phoneNumber,
                    Toast.LENGTH_SHORT
            ).show()
            copyToClipboard(phoneNumber, context)
        }

        override fun onMailLinkClick(mailAddress: String) {
            Toast.makeText(
                    context,
                    context.getString(
                            R.string.copy_email
                    ) + mailAddress,
                    Toast.LENGTH_SHORT
            ).show()
            copyToClipboard(mailAddress, context)
        }

        override fun onWebUrlLinkClick(url: String) {
            Toast.makeText(
                    context,
                    context.getString(
                            R.string.copy_link
                    ) + url,
                    Toast.LENGTH_SHORT
            ).show()
            copyToClipboard(url, context)

        }
    }
}
