/*
 * Runs the chat screen of one room. ChatPresenter loads and watches the room's messages and
 * reports to MessageListener, which edits messageList, the same list the adapter draws, so each
 * change is followed by notifyDataSetChanged. Outgoing text, faces, images, videos and voice go
 * through MessageSender, which answers with onChatsReady, onSuccess and onError; images and videos
 * are first compressed by Luban or VideoCompressor while one dialog sums their progress.
 * ChatClickListener runs selection mode, where copy, forward, delete and recall act on the
 * selected messages, and each recall batch shares counters so one toast reports it. onDestroy
 * resets the open-room key, unregisters from EventBus and detaches the loader from MessageManager.
 */
package com.calsatra.owohim.business.chat

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.R
import com.calsatra.camera.MediaPicker
import com.calsatra.databinding.ChatBinding
import com.calsatra.di.vm.ChatVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.media.video.compress.VideoCompressor
import com.calsatra.owohim.ChatListCallback
import com.calsatra.owohim.ObjectListCallback
import com.calsatra.owohim.RetryCallback
import com.calsatra.owohim.SimpleCallback
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.owohim.business.base.BaseActivity
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.PlaceholderView
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.chat.face.FaceControl
import com.calsatra.owohim.business.chat.group.GroupDetailsFragment
import com.calsatra.owohim.business.chat.holder.ChatBoHolder
import com.calsatra.owohim.business.chat.message.ChatPresenter
import com.calsatra.owohim.business.chat.message.MessageSender
import com.calsatra.owohim.business.chat.tools.forward.ForwardChatActivity
import com.calsatra.owohim.business.chat.tools.forward.ForwardManager
import com.calsatra.owohim.business.chat.tools.media.ChatViewVideoFragment
import com.calsatra.owohim.business.chat.views.ChatEditText
import com.calsatra.owohim.business.chat.views.CompressLoadingDialog
import com.calsatra.owohim.business.chat.views.CustomFooter
import com.calsatra.owohim.business.chat.views.CustomHeader
import com.calsatra.owohim.business.chat.views.OpenCameraBottomDialogFragment
import com.calsatra.owohim.business.detail.IMSingleUserDetailFragment
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.MessageManager
import com.calsatra.owohim.event.NameHolder
import com.calsatra.owohim.event.UnreadCount
import com.calsatra.owohim.util.AudioRecorder
import com.calsatra.owohim.util.ChatMediaPlayer
import com.calsatra.owohim.util.DialogUtils
import com.calsatra.response.ActivityListResponse
import com.calsatra.response.TencentGroupImageResponse
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.util.ImageBrowser
import com.ess.filepicker.model.EssFile
import com.ralvotro.arch.binding.MmkvStore
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import com.tencent.imsdk.ext.message.TIMMessageExt
import java.io.File
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Resolves ChatVM through Koin for the given owner; passed to lazy, it creates the view model on
 * first access rather than at construction.
 */
private class ChatVmProvider(private val owner: LifecycleOwner,
                             private val qualifier: Qualifier?,
                             private val parameters: ParametersDefinition?) :
        Function0<ChatVM> {
    override fun invoke(): ChatVM = createChatVm()

    fun createChatVm(): ChatVM {
        return owner.getViewModel(ChatVM::class, qualifier, parameters)
    }
}

private class ShareVmProvider(private val owner: LifecycleOwner,
                              private val qualifier: Qualifier?,
                              private val parameters: ParametersDefinition?) :
        Function0<ShareVM> {
    override fun invoke(): ShareVM = createShareVm()

    fun createShareVm(): ShareVM {
        return owner.getViewModel(ShareVM::class, qualifier, parameters)
    }
}

/**
 * Supplies a Handler on the main looper; showVoiceDialog uses it to hide the voice overlay after a
 * delay on the UI thread.
 */
private object MainHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler = createMainHandler()

    fun createMainHandler(): Handler {

        return Handler(Looper.getMainLooper())
    }
}

/**
 * Hands lazy the shared ForwardManager instance, which collects the messages that
 * ForwardChatActivity sends on.
 */
private object ForwardManagerProvider : Function0<ForwardManager> {
    override fun invoke(): ForwardManager = createForwardManager()

    fun createForwardManager(): ForwardManager {
        return ForwardManager.getInstance()
    }
}

/**
 * Ends a load-more at once; older messages come from pulling down, through onLoadData.
 */
private class RefreshListener(
        private val layout: SmartRefreshLayout) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        layout.finishLoadMore()
    }
}

private class ArchCallback : PermissionHelper.PermissionListener {
}

/**
 * One callback per message of a recall batch. processed, failed and total are shared by the whole
 * batch, so only the call that completes it shows the result toast and leaves selection mode.
 */
private class RecallCallback(
        private val chatBo: ChatBo,
        private val fragment: ChatFragment,
        private val processed: Ref.IntRef,
        private val failed: Ref.IntRef,
        private val total: Int) : SimpleCallback {
    override fun onSuccess() {
        // Counted before the check, so the last message of the batch sees itself as done.
        processed.element++
        val message = chatBo.data!!.message!!
        val messageExt = TIMMessageExt(message)
        // The recalled message is deleted from local storage as well as from the shown list; the
        // list redraws through reset once the batch ends.
        messageExt.remove()
        fragment.messageList.remove(chatBo)
        if (processed.element == total) {
            // Example: total 3 with one failure shows the success text followed by (2/3).
            ToastUtils.showLong(
                    fragment.getString(R.string.recall_suc) + "(" + (total - failed.element) + "/" + total + ")")
            fragment.chatOnClickListener.reset()
        }
    }

    override fun onError(errorCode: Int, desc: String) {
        ++processed.element
        ++failed.element
        if (processed.element == total) {
            // The failure text appears only when every message failed; otherwise the success share
            // is shown, e.g. (1/2).
            ToastUtils.showLong(if (failed.element == total) fragment.getString(R.string.recall_faied) else
                fragment.getString(R.string.recall_suc) + "(" + (total - failed.element) + "/" + total + ")")
            fragment.chatOnClickListener.reset()
        }
    }
}

/**
 * Drives one video compression. Progress arrives as a running percent, but the dialog sums all
 * items, so only the increase since the last report is forwarded.
 */
private class CompressListener(private val path: String,
                               private val fragment: ChatFragment,
                               private val count: Ref.IntRef,
                               private val file: File) : VideoCompressor.VideoCompressListener {
    // last reported progress, so only the difference is forwarded
    private var progress = 0

    override fun onProgress(percent: Float) {
        val current = percent.toInt()
        // Example: reports of 40 and then 70 forward 40 and then 30; toInt drops the fraction.
        fragment.updateCompressProgress(current - progress)
        progress = current
    }

    override fun onStart() {
        Log.e("AAAAAA", "time onStart $path")
    }

    override fun onFinish() {
        Log.e("AAAAAA", "time finish $path")
        // The compressed file at path is what gets sent, not the source video.
        MessageSender.sendVideo(
                fragment,
                fragment.roomBo,
                path,
                fragment)
        // Tops this item up to a full 100 points, e.g. 30 after a last report of 70, so the summed
        // progress reaches the batch total.
        fragment.updateCompressProgress(100 - progress)
        fragment.onCompressItemDone()
    }

    override fun onError() {
        // A failed item still counts as a full 100 and as done, so the dialog can close; nothing
        // is sent.
        fragment.updateCompressProgress(100 - progress)
        fragment.onCompressItemDone()
    }
}

/**
 * Used after the room's messages are reported read. It recounts the unread messages of the
 * non-system conversations and posts the count as a string on EventBus. Any exception, and any
 * error result, is ignored.
 */
private class ServerTimeCallback : RetryCallback {
    override fun onSuccess() {
        try {
            val length = ImConfigHelper.getTotalUnreadCount(ImConfigHelper.getNonSystemConversations())
            org.greenrobot.eventbus.EventBus.getDefault().post(UnreadCount("" + length.toString()))
        } catch (e: Exception) {
        }

    }

    override fun onError(errorCode: Int, desc: String) {

    }
}

private class StateObserver(private val activity: BaseActivity<*, *>,
                            private val fragment: ChatFragment) : Observer<ToastState> {

    override fun onChanged(toastState: ToastState?) {
        handleState(toastState)
    }

    /**
     * Maps each view-model state to its effect. The fail, success and error states toast their
     * string resource. DismissToastState shows the loading view and IdleToastState hides it. The
     * two group results fill the adapter's header data.
     */
    fun handleState(it: ToastState?) {
        if (it == null) {
            return
        }
        when (it) {
            is FailToastState -> {
                ToastUtils.showShort(it.resId)
            }
            is SuccessToastState -> {
                ToastUtils.showShort(it.resId)
            }
            is ErrorToastState -> {
                ToastUtils.showShort(it.resId)
            }
            is DismissToastState -> {
                activity.showLoading()
            }
            is IdleToastState -> {
                activity.hideLoading()
            }
            is ChatVM.TencentGetImagesResult -> {
                // Kept on the fragment and handed to the adapter, which draws them in the group
                // header.
                fragment.groupImages=it.result
                fragment.adapter.group = it.result
                fragment.adapter.notifyDataSetChanged()
            }
            is ChatVM.ActivityListResult -> {
                // A null result keeps the previous events on the fragment, while the adapter still
                // receives the null.
                if (it.result != null) {
                    fragment.groupEvents = it.result
                }
                fragment.adapter.event = it.result
                fragment.adapter.notifyDataSetChanged()
                // The event strip still shows only if groupEvents is set; see setNotifyEnabled.
                fragment.setNotifyEnabled(true)

            }
        }
    }
}

/**
 * The chat screen of one room (a user or a group), started with the room's RoomBo as JSON under
 * "bo". It shows the room's history (pull down for older messages), sends text, faces, images,
 * videos and voice, and recalls, deletes, copies or forwards the selected messages. In a group it
 * also shows the group's latest images and events above the messages.
 */
class ChatFragment : ListActivity<ChatBinding, ChatVM, ChatBo>(), View.OnClickListener,
        MessageSender.SendListener, ChatEditText.EditListener {

    /**
     * Parsed once from the "bo" JSON extra on first use. A NameHolder event may later change its
     * name.
     */
    val roomBo: RoomBo by lazy { GsonUtils.fromJson(intent.getStringExtra("bo"), RoomBo::class.java) }
    var groupImages: TencentGroupImageResponse? = null
    var groupEvents: ActivityListResponse? = null
    /**
     * Set in createAdapter; reading it before that throws.
     */
    lateinit var adapter: ChatAdapter
    val chatOnClickListener = ChatClickListener()
    /**
     * The placeholder view's own data list, which the adapter draws, so any change needs
     * notifyDataSetChanged before it shows.
     */
    val messageList: ArrayList<ChatBo> get() = placeholderView.dataList

    private val shareVM: ShareVM by lazy(ShareVmProvider(this, null, null))
    private val handler: Handler by lazy(MainHandlerProvider)
    private val forwardManager: ForwardManager by lazy(ForwardManagerProvider)
    private val faceControl by lazy { FaceControl(this) }
    /**
     * Loads the history and new messages. Its lastMessage marks where the next pull-down
     * continues. It is null after onDestroy.
     */
    private var messageLoader: ChatPresenter? = null
    private var voiceRecorder: AudioRecorder? = null
    /**
     * 0 is idle, 1 is recording, and 2 is recording with release set to cancel; see
     * showVoiceDialog.
     */
    private var voiceState = 0
    /**
     * true shows the text field; false shows the hold-to-talk button.
     */
    private var textInputMode = true
    private lateinit var openCameraSheet: OpenCameraBottomDialogFragment
    /**
     * The camera was told to write to these paths. Result handling for 257 and 513 reads them
     * instead of the returned intent.
     */
    private var cameraImagePath: String? = null
    private var cameraVideoPath: String? = null
    private var compressDialog: CompressLoadingDialog? = null
    /**
     * For the current compression batch: compressTotal is the item count, compressProgress the
     * points earned (100 per item) and compressDone the finished items. All three are reset by
     * showCompressDialog.
     */
    private var compressTotal = 0
    private var compressProgress = 0
    private var compressDone = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWidget()
        initData()
    }

    override fun getLayoutId(): Int = R.layout.chat

    override fun getVariableId(): Int = -999

    override fun createViewModelLazy(): Lazy<ChatVM> = lazy(ChatVmProvider(this, null, null))

    override fun observeViewModel(viewModel: ChatVM) {
        // While this screen's lifecycle allows, every state of the view model goes to
        // StateObserver.
        viewModel.stateLiveData.observe(this, StateObserver(this, this))
    }

    override fun createAdapter(): RecyclerViewAdapter<ChatBo> {
        // Groups get the chat_group_header layout for images and events, plus group-style rows;
        // one-user rooms pass 0 instead.
        adapter = ChatAdapter(this, chatOnClickListener, if (roomBo.isGroup) R.layout.chat_group_header else 0,
                room = roomBo, showGroup = roomBo.isGroup)
        placeholderView.setEmpty(getString(R.string.go_chat))
        placeholderView.setFail(getString(R.string.received_failed))
        placeholderView.setNoNet(getString(R.string.no_net))
        return adapter
    }

    /** Pulling down loads the messages before the oldest one shown. */
    override fun onLoadData(refresh: Boolean, rowCount: Int) {
        val loader = messageLoader
        // With no lastMessage there is nothing older to ask for, so the pull-down ends at once.
        // Otherwise loadMore answers through onMoreMessagesLoaded.
        if (loader?.lastMessage == null) finishLoading() else loader.loadMore()
    }

    private fun initWidget() {
        barView?.setTitleContent(roomBo.name)
        // The right text serves as the cancel button of selection mode and stays hidden until
        // onSelectionChanged shows it.
        barView?.binding?.rightTv?.visibility = View.GONE
        barView?.binding?.rightTv?.text = getString(R.string.common_cancel)
        barView?.setRightTextClickListener(View.OnClickListener { chatOnClickListener.reset() })
        // Official rooms get no details button.
        barView?.setRightImage1Visibility(!roomBo.isOfficial)
        barView?.setRightImage1ClickListener(View.OnClickListener { openRoomDetails() })

        val smartRefreshLayout = placeholderView.smartRefreshLayout
        smartRefreshLayout.setRefreshHeader(CustomHeader(this))
        smartRefreshLayout.setRefreshFooter(CustomFooter(this))
        smartRefreshLayout.setOnLoadMoreListener(RefreshListener(smartRefreshLayout))
        // A touch on the list closes the input panel but returns false, so the list still scrolls.
        recyclerView.setOnTouchListener { _, e ->
            if (e.action == MotionEvent.ACTION_DOWN) hideInputPanel()
            false
        }

        // The voice overlay, the content layout and the selection footer all start hidden.
        binding.voiceLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        with(binding.panelBinding) {
            chatEt.effectOtherView = this@ChatFragment
            face.setOnClickListener(this@ChatFragment)
            functionPanelBtn.setOnClickListener(this@ChatFragment)
            send.setOnClickListener(this@ChatFragment)
            btnInputMode.setOnClickListener(this@ChatFragment)
            // The hold-to-talk button drives recording through onVoiceTouch.
            layVoiceInput.setOnTouchListener { v, event -> onVoiceTouch(v, event) }
        }
        updateInputPanel()
        with(binding.selectionBinding) {
            selectionCopy.setOnClickListener(this@ChatFragment)
            selectionDelete.setOnClickListener(this@ChatFragment)
            selectionForward.setOnClickListener(this@ChatFragment)
        }
        with(binding.funcBinding) {
            funcPhoto.setOnClickListener(this@ChatFragment)
            funcVideo.setOnClickListener(this@ChatFragment)
            funcCamera.setOnClickListener(this@ChatFragment)
        }
        openCameraSheet = OpenCameraBottomDialogFragment.newInstance()
        // The sheet's camera event records a video, and its album event takes a photo.
        openCameraSheet.cameraClickEvent.observe(this, Observer { recordVideo() })
        openCameraSheet.albumClickEvent.observe(this, Observer { capturePhoto() })
    }

    private fun initData() {
        // MessageManager posts no notification for the room that is open.
        MmkvStore.put("record_current_chat_fragment", roomBo.roomId)
        faceControl.setupFaces(binding, roomBo, this)
        // Unregistering first means register is never called twice on the same subscriber, which
        // EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        // Its results come back to MessageListener.
        messageLoader = ChatPresenter(this, roomBo, MessageListener())
        messageLoader?.start()
        if (roomBo.isGroup) {
            // Group rooms also ask the view model for the posts and group data shown above the
            // messages.
            viewModel.loadPosts(roomBo.roomId, "")
            viewModel.loadGroup(roomBo.roomId)
        }
    }

    private inner class MessageListener : ChatPresenter.ChatListener {
        override fun onMessagesLoaded(messages: ArrayList<ChatBo>) {
            // On the first load, the existing list plus the loaded messages replace the content,
            // and the view jumps to the newest message.
            showData(true, messageList + messages, false, false)
            adapter.scrollToBottom(recyclerView)
        }

        override fun onMoreMessagesLoaded(messages: ArrayList<ChatBo>) {
            // Older messages go in front, which keeps the list ordered oldest first.
            messageList.addAll(0, messages)
            finishLoading()
            adapter.notifyDataSetChanged()
        }

        override fun onNewMessage(messages: ArrayList<ChatBo>) {
            // Own messages were added when they were sent; the IM reports only others' messages here.
            val news = messages
            if (news.isEmpty()) return
            messageList.addAll(news)
            placeholderView.showState(PlaceholderView.STATE_CONTENT)
            adapter.notifyDataSetChanged()
            adapter.scrollToBottom(recyclerView)
            // Marks the room as read up to the newest arrival.
            messageLoader?.markAsRead(news.last().data!!.message!!, true)
        }

        override fun onReadByOthers() {
            adapter.notifyDataSetChanged()
        }

        override fun onMessagesRevoked(messages: List<TIMMessage>) {
            // Messages recalled by their sender are removed from storage, and from the list by
            // matching msgId.
            messages.forEach { msg ->
                TIMMessageExt(msg).remove()
                messageList.removeAll { it.msgId == msg.msgId }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /** The selection mode and the actions of the message popup. */
    inner class ChatClickListener : ChatAdapter.ChatAdapterListener {
        /**
         * Selection is a flag on each ChatBo, so the selected set is recomputed from messageList
         * on every call.
         */
        private fun selected() = messageList.filter { it.isSelected }

        /** Leaves selection mode and clears every selection. */
        fun reset() {
            messageList.forEach { it.isSelected = false }
            onSelectionChanged()
        }

        override fun onClearSelection() = reset()

        /** Counts the selection: any selected message shows the selection actions. */
        override fun onSelectionChanged() {
            val selecting = selected().isNotEmpty()
            // Every message gets isShowSelection, so all rows can show selection marks while
            // anything is selected; the footer of actions then replaces the header.
            messageList.forEach { it.isShowSelection = selecting }
            if (selecting) hideInputPanel()
            barView?.binding?.rightTv?.visibility = if (selecting) View.VISIBLE else View.GONE
            binding.footerLayout.visibility = if (selecting) View.VISIBLE else View.GONE
            binding.headerLayout.visibility = if (selecting) View.GONE else View.VISIBLE
            adapter.notifyDataSetChanged()
        }

        /** Copies the text of the last selected message. */
        override fun onCopy() {
            selected().lastOrNull()?.let {
                // Only the first element is checked, and only text is copied. A selected image or
                // voice copies nothing but still ends selection.
                val elem = it.data?.message?.getElement(0)
                if (elem is TIMTextElem) {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText("chat", elem.text))
                }
            }
            reset()
        }

        /**
         * Replying only leaves selection mode here.
         */
        override fun onReply() = reset()

        /** Forwards the selected messages to the rooms picked in ForwardChatActivity. */
        override fun onForward() {
            // Messages are collected in the shared ForwardManager, which onDestroy clears.
            selected().forEach { chat -> chat.data?.message?.let { forwardManager.addMessage(it) } }
            reset()
            // The forward page opens only if at least one selected message had a TIMMessage.
            if (!forwardManager.isEmpty()) startActivity(Intent(this@ChatFragment, ForwardChatActivity::class.java))
        }

        /** Deletes the selected messages on this device, or recalls them for everyone. */
        override fun onDelete() {
            // Captured now, so the dialog acts on the messages that were selected when it opened.
            val list = selected()
            if (list.isEmpty()) return
            // The three buttons work as follows: del_for_me deletes locally, cancel clears the
            // selection, and chat_recall recalls the messages for everyone.
            DialogUtils.showDialog(this@ChatFragment, getString(R.string.app_name), getString(R.string.del_msg),
                    getString(R.string.del_for_me), getString(R.string.common_cancel), getString(R.string.chat_recall),
                    DialogInterface.OnClickListener { _, _ -> deleteMessages(list) },
                    DialogInterface.OnClickListener { _, _ -> reset() },
                    DialogInterface.OnClickListener { _, _ -> recallMessages(list) })
        }

        /** A tap on someone's avatar opens that user's chat details. */
        override fun onAvatarClick(fromId: String, isMatch: Boolean) {
            // An empty sender id opens nothing.
            if (fromId.isEmpty()) return
            PageRouter.startFragment(IMSingleUserDetailFragment::class.java,
                    OwohDto(roomBo = RoomBo(roomId = fromId)), context = this@ChatFragment)
        }

        override fun onVideoClick(thumbnailPath: String, videoPath: String) {
            PageRouter.startFragment(ChatViewVideoFragment::class.java,
                    OwohDto().apply { this.thumbnailPath = thumbnailPath; this.videoPath = videoPath }, context = this@ChatFragment)
        }

        override fun onImageClick(url: String) {
            // The same url serves as both the path and the photo url of a single-image browse.
            val params = PhotoBrowseParams()
            params.setPath(url)
            params.setPhotoUrl(url)
            ImageBrowser.showImage(this@ChatFragment, params, shareVM)
        }
    }

    /**
     * Removes the messages from local storage and from the list only, so the other side keeps
     * them; reset then redraws.
     */
    fun deleteMessages(list: List<ChatBo>) {
        list.forEach {
            it.data?.message?.let { msg -> TIMMessageExt(msg).remove() }
            messageList.remove(it)
        }
        chatOnClickListener.reset()
    }

    fun recallMessages(list: List<ChatBo>) {
        // Fresh counters for each batch, shared by all of its RecallCallbacks.
        val processed = Ref.IntRef()
        val failed = Ref.IntRef()
        list.forEach {
            // Each message is recalled on its own; the removal and the final toast happen in
            // RecallCallback.
            MessageSender.revokeMessage(roomBo, it.data!!.message!!, RecallCallback(it, this, processed, failed, list.size))
        }
    }

    /** Opens the group's details, or for one user the chat details; a picked history message comes back. */
    private fun openRoomDetails() {
        // Both details pages are opened with request code 888, which onActivityResult handles.
        if (!roomBo.isGroup) {
            PageRouter.startFragmentForResult(this, IMSingleUserDetailFragment::class.java, OwohDto(roomBo = roomBo), 888)
            return
        }
        ImConfigHelper.fetchGroupDetail(roomBo.roomId, object : ObjectListCallback {
            override fun onItems(items: List<Any>?) {
                // Only the first item is used, and only if it is a TIMGroupDetailInfo; no items,
                // or anything else, opens nothing.
                val info = items?.firstOrNull() as? TIMGroupDetailInfo ?: return
                // Null group fields become empty strings, and the official and circle flags are
                // taken from this room.
                val group = GroupRoomBo(info.groupId, info.faceUrl ?: "", info.groupName ?: "", info.groupIntroduction ?: "",
                        info.groupNotification ?: "", info.groupOwner ?: "", roomBo.isOfficial, roomBo.isCircle)
                PageRouter.startFragmentForResult(this@ChatFragment, GroupDetailsFragment::class.java, OwohDto(groupRoomBo = group), 888)
            }

            override fun onError(code: Int, desc: String) {
                // When the group details cannot be fetched, the error text is shown.
                ToastUtils.showShort(desc)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10010: the group details page left the group (no data), which closes this chat too.
        if (resultCode != Activity.RESULT_OK && !(requestCode == 888 && resultCode == 10010)) return
        // 23 and 32 carry picked files, compressed as images and as videos. 257 and 513 are the
        // camera photo and video started by capturePhoto and recordVideo. 888 is the details
        // pages.
        when (requestCode) {
            23, 32 -> {
                // A result without the selection extra does nothing.
                val paths = data?.getParcelableArrayListExtra<EssFile>("extra_result_selection")?.map { it.path } ?: return
                if (requestCode == 23) compressImages(paths) else compressVideos(paths)
            }
            // The camera wrote to the path that was saved before it was launched.
            257 -> cameraImagePath?.let { compressImages(listOf(it)) }
            513 -> cameraVideoPath?.let { compressVideos(listOf(it)) }
            888 -> {
                // The details page closes this chat when the room was left; a history search
                // brings the message to jump to.
                val bo = data?.getParcelableExtra<AimHistoryBo>("content")
                if (bo == null) {
                    // No data at all is the 10010 case, where the room was left, so the chat
                    // closes. Data without content does nothing.
                    if (data == null) finish()
                    return
                }
                showLoading()
                // Loads the history around the chosen message. pinned fills the list from the top,
                // and the first of unpinned becomes lastMessage, so a pull-down continues before
                // it.
                ImConfigHelper.loadAimHistory(bo.aimMsgId, bo.position, roomBo.roomId, roomBo.isGroup, object : ChatListCallback {
                    override fun onChats(unpinned: List<ChatBo>, pinned: List<ChatBo>) {
                        hideLoading()
                        if (unpinned.isNotEmpty()) messageLoader?.lastMessage = unpinned[0].data?.message
                        showData(true, pinned, false, false)
                        recyclerView.scrollToPosition(0)
                    }

                    override fun onError(code: Int, desc: String) {
                        hideLoading()
                        ToastUtils.showLong(desc)
                    }
                })
            }
        }
    }

    private fun capturePhoto() {
        PermissionHelper.checkAndRequest(this, 1, object : PermissionHelper.PermissionListener {
            override fun onGranted() {
                // A timestamped file in photoDir, which the camera writes through a FileProvider
                // URI.
                val file = File(ChatStorage.photoDir, "IMG_" + System.currentTimeMillis() + ".jpg")
                file.parentFile?.mkdirs()
                // Saved before launching, since the 257 result is handled from this path.
                cameraImagePath = file.absolutePath
                // The authority packageName + ".provider" must match a provider declared for this
                // app, or getUriForFile throws.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this@ChatFragment, packageName + ".provider", file))
                // With no camera app to handle the intent, nothing happens.
                if (intent.resolveActivity(packageManager) != null) startActivityForResult(intent, 257)
            }
        })
    }

    private fun recordVideo() {
        PermissionHelper.checkAndRequest(this, 1, object : PermissionHelper.PermissionListener {
            override fun onGranted() {
                val file = File(ChatStorage.videoDir, "VID_" + System.currentTimeMillis() + ".mp4")
                file.parentFile?.mkdirs()
                cameraVideoPath = file.absolutePath
                // EXTRA_DURATION_LIMIT is in seconds, so recording stops after 3599 seconds.
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_DURATION_LIMIT, 3599)
                        .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this@ChatFragment, packageName + ".provider", file))
                if (intent.resolveActivity(packageManager) != null) startActivityForResult(intent, 513)
            }
        })
    }

    fun compressImages(list: List<String>) {
        // Each picked image is compressed into sentPhotoDir and sent as soon as it finishes; the
        // dialog counts one item per path.
        hideInputPanel()
        val dir = File(ChatStorage.sentPhotoDir)
        dir.mkdirs()
        showCompressDialog(list.size)
        // ignoreBy(100) makes Luban pass files under 100 KB through uncompressed.
        Luban.with(this).load(list).ignoreBy(100).setTargetDir(dir.absolutePath)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(file: File?) {
                        val path = file?.absolutePath.orEmpty()
                        // An empty or missing output is not sent, but it still counts as done.
                        if (path.isNotEmpty() && FileUtils.isFileExists(path)) {
                            MessageSender.sendImage(roomBo, path, this@ChatFragment, true)
                        }
                        updateCompressProgress(100)
                        onCompressItemDone()
                    }

                    override fun onError(e: Throwable?) {
                        updateCompressProgress(100)
                        onCompressItemDone()
                    }
                }).launch()
    }

    fun compressVideos(list: List<String>) {
        hideInputPanel()
        // A single video under 3000 by loadDuration's measure is refused before any dialog
        // appears. In a batch of several, no length is checked.
        if (list.size == 1 && ChatMediaPlayer.getInstance().loadDuration(this, list[0]) < 3000) {
            ToastUtils.showLong(getString(R.string.video_limit1))
            return
        }
        val dir = File(ChatStorage.sentVideoDir)
        dir.mkdirs()
        showCompressDialog(list.size)
        list.forEachIndexed { index, path ->
            val out = File(dir, "video_compress_" + System.currentTimeMillis() + "_" + index + ".mp4")
            // The compressions run independently, and each CompressListener adds to the same
            // progress counters.
            VideoCompressor.compress(path, out.absolutePath, CompressListener(out.absolutePath, this, Ref.IntRef(), out))
        }
    }

    private fun showCompressDialog(total: Int) {
        // A new batch restarts the counters, while the dialog instance is reused.
        compressTotal = total
        compressDone = 0
        compressProgress = 0
        if (compressDialog == null) compressDialog = CompressLoadingDialog(this)
        compressDialog?.showWithFlags()
    }

    /** Adds progress points; each item counts 100, so the dialog shows the share done of all items. */
    fun updateCompressProgress(progress: Int) {
        compressProgress += progress
        // Example: 3 items with 150 points give 150 / 300 * 100 = 50 percent. With no items,
        // nothing is shown.
        if (compressTotal > 0) compressDialog?.updateProgress((compressProgress / (compressTotal * 100.0) * 100).toInt())
    }

    fun onCompressItemDone() {
        // The dialog closes once as many items as the batch holds have finished, failed ones
        // included.
        compressDone++
        if (compressDone >= compressTotal) compressDialog?.dismissIfShowing()
    }

    /** false hides the event strip above the messages. */
    fun setNotifyEnabled(enabled: Boolean) {
        // The strip shows only when it is enabled and events were loaded.
        adapter.showEvents = enabled && groupEvents != null
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onEvent(holder: ChatBoHolder) {
        // The state icon of a message that failed: send it again. Every open chat hears the event,
        // so only the chat holding the message sends it.
        if (holder.chatBo in messageList) MessageSender.resendMessage(roomBo, holder.chatBo, this)
    }

    @Subscribe
    fun onEvent(holder: NameHolder) {
        // Only group rooms take a new name, and an empty name is ignored.
        if (roomBo.isGroup && holder.name.isNotEmpty()) {
            roomBo.name = holder.name
            barView?.setTitleContent(holder.name)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_input_mode -> {
                // Switching between text and voice closes any open panel.
                textInputMode = !textInputMode
                hideInputPanel()
                updateInputPanel()
            }
            // The face and function panels share one panel area, so opening one hides the other.
            R.id.face -> togglePanel(binding.faceContainer.root, binding.funcBinding.root)
            R.id.function_panel_btn -> togglePanel(binding.funcBinding.root, binding.faceContainer.root)
            R.id.send -> onSubmit(binding.panelBinding.chatEt.text.toString())
            // Both pickers allow up to 9 items.
            R.id.func_photo -> MediaPicker().openPickerWithLimit(this, 9)
            R.id.func_video -> MediaPicker().openPhotoPicker(this, 9)
            // isAdded stops a second show while the sheet is already up.
            R.id.func_camera -> if (!openCameraSheet.isAdded) openCameraSheet.show(supportFragmentManager, "openCameraBottomSheet")
            R.id.selection_copy -> chatOnClickListener.onCopy()
            R.id.selection_delete -> chatOnClickListener.onDelete()
            R.id.selection_forward -> chatOnClickListener.onForward()
        }
    }

    private fun togglePanel(show: View, hide: View) {
        val softInput = binding.inputLayout
        // The panel opens when the wanted view is hidden or the panel is closed; e.g. tapping
        // function while faces show swaps to functions. Tapping the shown one again closes the
        // panel.
        if (show.visibility != View.VISIBLE || !softInput.isPanelShown) {
            softInput.showPanel()
            show.visibility = View.VISIBLE
            hide.visibility = View.GONE
        } else {
            softInput.hidePanel()
        }
        // Opening or closing either panel always brings back text input.
        textInputMode = true
        updateInputPanel()
    }

    private fun updateInputPanel() {
        with(binding.panelBinding) {
            layVoiceInput.visibility = if (textInputMode) View.GONE else View.VISIBLE
            layTextInput.visibility = if (textInputMode) View.VISIBLE else View.GONE
            btnInputMode.setImageResource(if (textInputMode) R.drawable.ic_matching_im_icon_voice else R.drawable.ic_matching_im_icon_keyboard)
        }
    }

    private fun hideInputPanel() {
        binding.panelBinding.chatEt.clearFocus()
        if (binding.inputLayout.isPanelShown) binding.inputLayout.hidePanel()
    }

    override fun onSubmit(text: String?) {
        // null or empty text sends nothing and leaves the field as it is.
        if (text.isNullOrEmpty()) return
        MessageSender.sendText(roomBo, text, this, true)
        // The sent message appears through onChatsReady, not here.
        binding.panelBinding.chatEt.clearText()
    }

    override fun onFocused() {
        // When the text field gains focus, the face or function panel closes.
        if (binding.inputLayout.isPanelShown) binding.inputLayout.hidePanel()
    }

    /** Hold to record, slide up to cancel, release to send. */
    private fun onVoiceTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false without permission drops the rest of this gesture, so no
                // recording starts.
                if (!PermissionHelper.hasPermission(this, 3)) {
                    PermissionHelper.requestPermission(this, 3, ArchCallback())
                    return false
                }
                // The start y is kept in the view's tag to measure the slide.
                v.tag = event.y
                showVoiceDialog(1)
            }
            MotionEvent.ACTION_MOVE -> {
                val downY = v.tag as? Float ?: event.y
                // Example with a range of 100: a press at y 800 moved to 690 has slid 110, past
                // the range, so a release would cancel. Moved back to 785 it is 15 away, under 20,
                // so a release sends again.
                if (voiceState == 1 && downY - event.y > resources.getDimension(R.dimen.voiceMoveRange)) showVoiceDialog(2)
                else if (voiceState == 2 && downY - event.y < 20) showVoiceDialog(1)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showVoiceDialog(0)
        }
        // Returning true keeps the move and up events coming to this view.
        return true
    }

    private fun showVoiceDialog(state: Int) {
        // Repeated moves within one state change nothing, so a recording starts only once.
        if (state == voiceState) return
        // Created on first use and reused after that.
        if (voiceRecorder == null) voiceRecorder = AudioRecorder(VoiceListener())
        binding.voiceLayout.visibility = View.VISIBLE
        with(binding.voiceDialogBinding) {
            when (state) {
                0 -> {
                    binding.panelBinding.layVoiceInput.text = getString(R.string.holdtotalk)
                    // Sends when released from state 1 and cancels from state 2. A false result
                    // shows the too-short hint for one second.
                    if (voiceRecorder!!.stopRecording(voiceState == 1)) {
                        binding.voiceLayout.visibility = View.GONE
                    } else {
                        icon.setImageResource(R.drawable.ic_chat_pic_voice_fail)
                        text.text = getString(R.string.messagetooshort)
                        handler.postDelayed({ binding.voiceLayout.visibility = View.GONE }, 1000)
                    }
                }
                1 -> {
                    // Recording starts only from idle, so coming back from the cancel state keeps
                    // the running recording.
                    if (voiceState == 0) {
                        binding.panelBinding.layVoiceInput.text = getString(R.string.releasetosend)
                        voiceRecorder?.startRecording(ChatStorage.soundDir)
                    }
                    icon.setImageResource(R.drawable.ic_chat_pic_speak)
                    text.text = getString(R.string.slideuptocancel)
                }
                2 -> {
                    icon.setImageResource(R.drawable.ic_chat_pic_voice_cancel)
                    text.text = getString(R.string.releasetocancel)
                }
            }
        }
        // Updated last, since the branches above compare against the previous state.
        voiceState = state
    }

    private inner class VoiceListener : AudioRecorder.RecordListener {
        override fun onRecordingSaved(path: String, duration: Long) {
            // Only an existing, non-empty file is sent, together with its duration.
            if (path.isNotEmpty() && FileUtils.isFileExists(path)) MessageSender.sendSound(roomBo, path, duration, this@ChatFragment, true)
        }

        override fun finishRecording(msgRes: Int, showToast: Boolean) {
            // msgRes is a string resource, and 0 or less shows no toast.
            if (msgRes > 0) ToastUtils.showLong(msgRes)
        }
    }

    override fun onSuccess(message: TIMMessage) {
        // A sent message redraws its state, and the view stays at the newest message.
        adapter.notifyDataSetChanged()
        adapter.scrollToBottom(recyclerView)
    }

    override fun onError(msg: String) {
        if (msg.isNotEmpty()) ToastUtils.showLong(msg)
        // The list redraws even when there is no text, so a failed message shows its state.
        adapter.notifyDataSetChanged()
    }

    /** A message being sent is shown at once; null only redraws (a resend). */
    override fun onChatsReady(chats: ArrayList<ChatBo>?) {
        if (chats != null) {
            messageList.addAll(chats)
            placeholderView.showState(PlaceholderView.STATE_CONTENT)
        }
        adapter.notifyDataSetChanged()
        adapter.scrollToBottom(recyclerView)
    }

    override fun onStop() {
        // Leaving the screen stops any recording and any playback.
        voiceRecorder?.release()
        ChatMediaPlayer.getInstance().stopPlaying()
        super.onStop()
    }

    override fun onDestroy() {
        // "-1" clears the open-room key, so MessageManager treats no chat as open.
        MmkvStore.put("record_current_chat_fragment", "-1")
        // Leaving the room reads its messages and refreshes the unread badge.
        ImConfigHelper.reportMessageRead(ImConfigHelper.getConversation(roomBo.roomId, roomBo.isGroup), ServerTimeCallback())
        // Detaches the loader from MessageManager once the screen ends.
        MessageManager.setAppContext(this)?.deleteObserver(messageLoader)
        voiceRecorder?.release()
        compressDialog?.dismiss()
        // The shared ForwardManager drops any messages collected here.
        forwardManager.clear()
        EventBus.getDefault().unregister(this)
        messageLoader = null
        super.onDestroy()
    }

    override fun shouldFitSystemWindows() = false
}
