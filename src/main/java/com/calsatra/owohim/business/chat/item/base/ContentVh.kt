/*
 * Binds the shared parts of a chat bubble: avatar, sender name, send-state spinner or failure
 * mark, time and selection icon. It then hands the message body to subclasses through bindContent.
 * Each bind runs DateVh's date header first, then these fields, then bindContent. The bound item
 * is kept in currentItem, which the long-click popup and refreshSelection read later. Selection
 * changes are reported back through the adapter listener.
 */
package com.calsatra.owohim.business.chat.item.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.item.MessageSource
import com.calsatra.owohim.util.DateFormatUtil
import com.calsatra.ui.basenew.popwindow.ChatToolPopup
import com.calsatra.util.ImageBindingAdapters
import com.tencent.imsdk.ext.message.TIMMessageExt
import org.greenrobot.eventbus.EventBus

abstract class ContentVh<T>(context: Context,
                            msgFrom: MessageSource,
                            parent: ViewGroup,
                            private val listener: ChatAdapter.ChatAdapterListener,
                            match: Boolean)
    : DateVh<T>(context, msgFrom, parent, match) {

    /**
     * Null until the first bind, and refreshSelection does nothing while it is null.
     */
    var currentItem: ChatBo? = null
        private set

    protected val selectionImage: ImageView = itemView.findViewById(R.id.img_selection) //是否被选中
    private val headImage: ImageView = itemView.findViewById(R.id.head) //头像
    private val readStatusImage: ImageView = itemView.findViewById(R.id.msg_read_status) //已读未读
    private val timeText: TextView = itemView.findViewById(R.id.msg_time) //时间
    /**
     * Like progressBar, this is found only in the MYSELF layout, while nameText is found only for
     * other senders, so each stays null on the other side.
     */
    private var stateView: View? = null // 发送未发送
    private var progressBar: ProgressBar? = null
    private var nameText: TextView? = null
    protected val container: ViewGroup = itemView.findViewById(R.id.container)

    protected abstract fun getLayoutRes(msgFrom: MessageSource, match: Boolean): Int

    init {
        if (msgFrom == MessageSource.MYSELF) {
            stateView = itemView.findViewById(R.id.state)
            progressBar = itemView.findViewById(R.id.progress) as ProgressBar
        } else {
            nameText = itemView.findViewById(R.id.name)
        }

        // The subclass layout goes inside container. getLayoutRes and setupViews run during
        // construction, before the subclass's own properties are initialised, so they must not
        // depend on them.
        LayoutInflater.from(context).inflate(getLayoutRes(msgFrom, match), container)
        // Unregistering first keeps EventBus from rejecting a second registration when several
        // holders share one context.
        EventBus.getDefault().unregister(context)
        EventBus.getDefault().register(context)
        setupViews()
    }


    override fun bindItem(item: ChatBo, position: Int) {
        super.bindItem(item, position)
        // For an own one-to-one message that was sent, the SDK's peer-read flag is copied into the
        // item when the two differ. The read mark stays hidden either way.
        if (item!!.sendSuccess == 1 && item.itemType == MessageSource.MYSELF && !item.isGroup) { //发送成功
            item.data?.apply {
                val peerReaded = item.isPeerReaded
                if (peerReaded != TIMMessageExt(message!!).isPeerReaded) {
                    item.isPeerReaded = TIMMessageExt(message!!).isPeerReaded
                }
            }
            readStatusImage.visibility = View.GONE
        } else {
            readStatusImage.visibility = View.GONE
        }
        timeText.text = DateFormatUtil.formatTime(item.time)
        // In a match chat the own avatar comes from the item. Elsewhere it is the logged-in user's
        // stored profile picture.
        if (item.isSelf) {
            if (match) {
                ImageBindingAdapters.loadHeadImage(headImage, item.head)
            } else
                ImageBindingAdapters.loadHeadImage(headImage, AppProviders.prefs.userInfo.profilePicture)
        } else {
            ImageBindingAdapters.loadHeadImage(headImage, item.head)
            nameText?.text = item.fromNickName
        }
        when (msgFrom) {
            // These !! uses rely on the MYSELF lookups in init. sendSuccess 0 shows the spinner,
            // -1 shows the failure mark, and any other value, such as 1, hides both.
            MessageSource.MYSELF -> {
                if (item.sendSuccess == 0) { //发送中
                    stateView!!.visibility = View.GONE
                    progressBar!!.visibility = View.VISIBLE
                } else if (item.sendSuccess == -1) { //发送失败
                    stateView!!.visibility = View.VISIBLE
                    progressBar!!.visibility = View.GONE
                } else {
                    progressBar!!.visibility = View.GONE
                    stateView!!.visibility = View.GONE
                }
            }
            MessageSource.OTHERS -> headImage.setOnClickListener {
                listener.onAvatarClick(item.fromId, match)
            }
            else -> {
            }
        }
        // This must be set before refreshSelection and before any long press, because both read
        // this field rather than the local item.
        currentItem = item
        container.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                // The popup opens only while the selection icon is hidden, that is outside
                // selection mode. Returning false leaves the long press unconsumed.
                if (selectionImage.visibility != View.VISIBLE)
                    ChatToolPopup(context, currentItem!!, listener).show(container)
                return false
            }
        })

        itemView.setOnClickListener {
            if (selectionImage.visibility == View.VISIBLE)
                toggleSelection(item)
        }
        refreshSelection()

        bindContent(item)
    }

    protected abstract fun bindContent(item: ChatBo)

    protected abstract fun setupViews()

    fun isActivityFinished() = context as Activity == null
            || (context as Activity).isFinishing
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (context as Activity).isDestroyed)

    fun toggleSelection(item: ChatBo) {
        item.isSelected = !item.isSelected
        // Deselecting does not redraw here; it calls onSelectionChanged instead.
        if (item.isSelected) {
            refreshSelection()
        } else {
            listener.onSelectionChanged()
        }
    }

    fun refreshSelection() {
        // The icon shows the selected or unselected state, and it is visible only when the item's
        // isShowSelection is set.
        currentItem?.apply {
            selectionImage.setImageResource(if (isSelected) R.drawable.ic_svg_seleted_yellow else R.drawable.ic_svg_unseleted)
            selectionImage.visibility = if (isShowSelection) View.VISIBLE else View.GONE
        }
    }
}
