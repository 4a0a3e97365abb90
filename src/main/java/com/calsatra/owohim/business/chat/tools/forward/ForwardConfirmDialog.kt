/*
 * Asks the user to confirm sending content to one chat room, then starts the send. It either sends
 * shareUrl as a new message or forwards every message queued in the shared ForwardManager
 * singleton. onCreate inflates the layout and binds both buttons, and show() then fills the name,
 * avatar and text for a RoomBo. Results reach the caller only through listener, which may be
 * called after the dialog has already closed.
 */
package com.calsatra.owohim.business.chat.tools.forward

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsatra.R
import com.calsatra.owohim.SingleMessageCallback
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.message.MessageSender
import com.calsatra.owohim.business.room.BaseRoomBo
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.business.room.RoomBo
import com.tencent.imsdk.TIMMessage

/**
 * sendDirectly picks between sending shareUrl itself and forwarding queued messages; sendType only
 * matters in the first case, where 4 sends shareUrl as an image and any other value sends it as
 * text.
 */
class ForwardConfirmDialog(context: Context,
                           private val roomBo: BaseRoomBo,
                           val listener: SingleMessageCallback,
                           private val sendDirectly:Boolean,
                           private val shareUrl:String,
                           private val sendType:Int) : Dialog(context), View.OnClickListener {

    /**
     * Resolved on first use, so the dialog sees whatever messages were queued on the singleton
     * before the send button was pressed.
     */
    private val forwardManager: ForwardManager by lazy { ForwardManager.getInstance() }

    // Views
    private lateinit var txtName: TextView
    private lateinit var btnSend: TextView
    private lateinit var btnCancel: TextView
    private lateinit var txtContent: TextView
    private lateinit var imgHead: ImageView

    // ------------------------------------------------------------------------
    // lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_forward_confirm)
        txtName = findViewById(R.id.name) as TextView
        imgHead = findViewById(R.id.head) as ImageView
        btnSend = findViewById(R.id.send_btn) as TextView
        btnCancel = findViewById(R.id.cancel_btn) as TextView
        txtContent = findViewById(R.id.forward_to_fd) as TextView
        // bind events
        btnSend.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
    }

    override fun show() {
        // super.show() must come first: on the first display it runs onCreate, which assigns the
        // lateinit views read below, and the window attributes are set after it.
        super.show()
        val attr = this.window!!.attributes
        // Full screen width, with height following the content.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Writing the attributes back makes the window apply the new size.
        this.window?.attributes = attr
        when(roomBo){
            is RoomBo -> {

                // With an empty shareUrl, txtContent keeps the text from the layout.
                if(shareUrl.isNotEmpty()){
                    txtContent.text = shareUrl
                }
                txtName.text = roomBo.name
                // Glide loads the avatar asynchronously, so imgHead can stay blank briefly after
                // the dialog appears.
                Glide.with(context).load(roomBo.head).into(imgHead)
            }
            is GroupRoomBo -> {

            }
        }
    }

    // ------------------------------------------------------------------------
    // view events
    override fun onClick(v: View?) {
        // Matched by view id; a null view falls through to the final dismiss.
        when (v?.id) {
            btnSend.id -> {
                if(sendDirectly) {
                    when (sendType) {
                        4 -> {
                            MessageSender.sendImage(roomBo as RoomBo, shareUrl,object : MessageSender.SendListener{
                                // The intermediate chat list is ignored; only the final result is
                                // passed on.
                                override fun onChatsReady(chats: ArrayList<ChatBo>?) {

                                }

                                override fun onSuccess(message: TIMMessage) {
                                    listener.onMessage(message)
                                }

                                override fun onError(error: String) {
                                    // SendListener reports only a message string, so error code 0
                                    // is passed with it.
                                    listener.onError(0,error)
                                }
                            })
                        }
                        else -> {
                            MessageSender.sendText(roomBo as RoomBo, shareUrl,object : MessageSender.SendListener{
                                override fun onChatsReady(chats: ArrayList<ChatBo>?) {

                                }

                                override fun onSuccess(message: TIMMessage) {
                                    listener.onMessage(message)
                                }

                                override fun onError(error: String) {
                                    listener.onError(0,error)
                                }
                            })
                        }
                    }
                }else {
                    // Every queued message is sent, so listener may be called once per message
                    // rather than once in total.
                    forwardManager.sendTo(roomBo, object : SingleMessageCallback {
                        override fun onError(errorCode: Int, errorMsg: String) {
                            listener.onError(errorCode, errorMsg)
                        }

                        override fun onMessage(message: TIMMessage) {
                            listener.onMessage(message)
                        }

                    })
                }
            }

            btnCancel.id -> dismiss()
        }
        // Runs after every click, so the dialog closes as soon as a send is started, not when its
        // result arrives.
        dismiss()
    }
}
