/*
 * Shows a menu of actions for one chat message, placed above the tapped message view. show picks
 * which actions appear: copy and reply only when the message's first element is text. It then
 * opens the window above the anchor, moves an arrow spacer to the anchor's horizontal centre,
 * aligns the content right for own messages and left for others, and registers the action views
 * for taps. onClick marks the ChatBo selected, calls the matching listener callback and closes the
 * popup.
 */
package com.calsatra.ui.basenew.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.calsatra.R
import com.calsatra.databinding.PopChatToolBinding
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.ChatBo
import com.tencent.imsdk.TIMElemType
import com.ralvotro.arch.ui.base.BindingPopupWindow

class ChatToolPopup(context: Context,
                    private val chatBo: ChatBo,
                    private val listener: ChatAdapter.ChatAdapterListener)
    : BindingPopupWindow<PopChatToolBinding>(R.layout.pop_chat_tool, -1, -2, context) {
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.copy_text -> {
                chatBo.isSelected=true
                listener.onCopy()
                dismissPopup()
           }
            R.id.reply_msg ->{
                chatBo.isSelected=true
                listener.onReply()
                dismissPopup()
            }
            R.id.forward_msg ->{
                chatBo.isSelected=true
                listener.onForward()
                dismissPopup()
            }
            R.id.del_msg ->{
                chatBo.isSelected=true
                listener.onDelete()
                dismissPopup()
            }
            R.id.select_msg ->{
                chatBo.isSelected=true
                listener.onSelectionChanged()
                dismissPopup()
            }
        }
    }
    fun show(anchorView: View) {
        // Only the first element decides the menu; if data, message or that element is null, the
        // type is null and the else branch hides copy and reply.
        val timMessage = chatBo.data?.message?.getElement(0)
        val type = timMessage?.type
        when (type) {
            TIMElemType.Text -> {
                binding.copyText.visibility=View.VISIBLE
                binding.replyMsg.visibility=View.VISIBLE
            }
            else -> {
                binding.copyText.visibility=View.GONE
                binding.replyMsg.visibility=View.GONE
            }
        }
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // The screen position is read before showing. The y offset of minus the anchor height
        // minus 54 dp lifts the dropdown from below the anchor to above it.
        popupWindow.setOnDismissListener(null)
        // Shown above the anchor view
        popupWindow.showAsDropDown(
            anchorView,
            0,
            -(anchorView.height + SizeUtils.dp2px(54f)))
        // Lines the arrow up with the horizontal centre of the anchor
        binding.root.findViewById<View>(R.id.aim)?.apply {
            // The spacer width is the anchor's screen x plus half its width, for example x 100 and
            // width 300 give 250 px, so the arrow after it lines up with the anchor centre in the
            // full-width popup.
            layoutParams = LinearLayout.LayoutParams(location[0] + anchorView.width / 2
                , ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.root.findViewById<LinearLayout>(R.id.root_view)!!.gravity=if (chatBo.isSelf) Gravity.RIGHT
        else Gravity.LEFT
        // Registers exactly the five action views whose ids the onClick branches handle.
        setOnClickViews(binding.copyText, binding.replyMsg,binding.forwardMsg,binding.delMsg,binding.selectMsg)
    }
}
