/*
 * Runs a one-to-one or group chat screen for the room passed in the launching intent. A
 * ChatPresenter loads history into the inherited list, and MessageSender sends text, voice, image
 * and video messages. Picked or captured media come back through onActivityResult and are
 * compressed, Luban for images and VideoCompressor for videos. One shared dialog counts finished
 * items and percent points during compression, and each file is sent as it finishes. Selection
 * state lives on each ChatBo in messageList and is driven by one ChatAdapterListener, which swaps
 * the title-bar buttons and the bottom action bars. EventBus events, the view model's state
 * LiveData and list scroll callbacks feed further updates into the same list.
 */
package com.calsatra.ui.matching.chat

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ess.filepicker.model.EssFile
import com.calsatra.R
import com.calsatra.model.PetMatch
import com.calsatra.response.TencentGroupImageResponse
import com.calsatra.camera.MediaPicker
import com.calsatra.databinding.ActivityMatchChatBinding
import com.calsatra.di.vm.ChatVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.media.video.compress.VideoCompressor
import com.calsatra.owohim.ChatListCallback
import com.calsatra.owohim.SimpleCallback
import com.calsatra.owohim.MessageListCallback
import com.calsatra.owohim.business.chat.item.invitedToGroupType
import com.calsatra.owohim.business.chat.item.kickOffGroupType
import com.tencent.imsdk.TIMConversationType
import com.calsatra.owohim.business.ChatStorage
import com.calsatra.owohim.business.base.list.ListActivity
import com.calsatra.owohim.business.base.list.adapter.RecyclerViewAdapter
import com.calsatra.owohim.business.chat.AimHistoryBo
import com.calsatra.owohim.business.chat.ChatAdapter
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.business.chat.event.NewChatEvent
import com.calsatra.owohim.business.chat.face.FaceControl
import com.calsatra.owohim.business.chat.item.ChatItemType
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
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.common.ChatRefreshEvent
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.common.PetDetailEvent
import com.calsatra.owohim.common.TitleEvent
import com.calsatra.owohim.util.AudioRecorder
import com.calsatra.owohim.util.ChatMediaPlayer
import com.calsatra.owohim.util.DialogUtils
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.PageRouter
import com.calsatra.ui.matching.pet.details.OtherPetDetailsFragment
import com.calsatra.util.ImageBrowser
import com.calsatra.util.MaskAnimator
import com.calsatra.util.StatsManager
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.ext.message.TIMMessageExt
import com.ralvotro.arch.binding.MmkvStore
import com.ralvotro.arch.binding.PermissionHelper
import com.ralvotro.arch.binding.view.setSafeOnClickListener
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.calsatra.owohim.event.UnreadCount
import com.calsatra.owohim.business.base.BaseActivity
import com.calsatra.owohim.RetryCallback
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.FailToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Clicks arrive through two entry points: invoke handles the ids of views wired with
 * setSafeOnClickListener (camera, photo, video and the two title-bar buttons), and onClick handles
 * views wired with setOnClickListener. An id listed in one of them is not seen by the other.
 */
class MatchChatActivity : ListActivity<ActivityMatchChatBinding, ChatVM, ChatBo>(),
    (View) -> Unit, View.OnClickListener, MessageSender.SendListener, ChatEditText.EditListener {

    override fun invoke(p1: View) {
        when(p1.id){
            R.id.func_camera -> {
                try {
                    // Removing any earlier instance before showing again keeps a repeated tap from
                    // adding the same fragment twice. Any exception from the transaction or from
                    // show is printed and otherwise ignored.
                    supportFragmentManager.beginTransaction().remove(openCameraSheet).commit()
                    openCameraSheet.show(supportFragmentManager, "openCameraBottomSheet")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.func_photo -> { MediaPicker().openPickerWithLimit(this, 9) }
            R.id.func_video -> { MediaPicker().openPhotoPicker(this, 9) }
            R.id.right_iv_1 -> {
                // Opens the room detail screen with request code 888. On return, onActivityResult
                // either closes this chat when no Intent comes back, or jumps to the history
                // position carried by the returned AimHistoryBo.
                PageRouter.startFragmentForResult(this,
                    IMSingleUserDetailFragment::class.java,
                    OwohDto().apply { roomBo = this@MatchChatActivity.roomBo }, 888)
            }
            R.id.right_tv -> {
                // The text button acts only while at least one message is selected; with nothing
                // selected the tap is ignored.
                if(selectedCount > 0) {
                    chatClickListener.onClearSelection()
                }
            }
        }
    }

    /**
     * Read once, on first use, from the "bo" extra. The cast throws if the extra is missing or
     * holds another type, and nearly every send, load and stats call below depends on it.
     */
    private val roomBo by lazy { intent.getSerializableExtra("bo") as RoomBo }
    /**
     * Used as the avatar of the user's own messages in each presenter callback; when the extra is
     * absent, an empty string is used there instead.
     */
    private val petHead by lazy { intent.getStringExtra("pet_head") }
    private val shareVM: ShareVM by viewModel()
    /**
     * Created through ForwardManagerProvider, which returns the ForwardManager singleton.
     * onForward adds messages to it before opening ForwardChatActivity, and onDestroy clears it.
     */
    private val forwardHelper by lazy(ForwardManagerProvider)
    private val faceControl by lazy { FaceControl(this) }
    /**
     * Created at most once by initMessageLoader and started in initData, then set to null in
     * onDestroy. After that, loadMore calls made through it do nothing.
     */
    private var messageLoader: ChatPresenter? = null
    private var voiceRecorder: AudioRecorder? = null
    /**
     * Hold-to-talk state: 0 idle, 1 recording with the slide-up hint, 2 recording with the
     * release-to-cancel hint. It changes only through showVoiceDialog and releaseVoiceRecording.
     */
    private var voiceState = 0
    private var isComposing = false
    /**
     * True shows the text field and false shows the hold-to-talk bar; updateInputPanel reads it to
     * pick the layouts and the mode icon.
     */
    private var textInputMode = true
    private var extraFlag = false
    /**
     * Replaced when the view model posts TencentGetImagesResult, or by a new empty response when
     * that result is null.
     */
    private var groupImageResponse = TencentGroupImageResponse()

    /**相机面板*/
    private lateinit var openCameraSheet: OpenCameraBottomDialogFragment

    /**
     * Called from initWidget, so the lateinit sheet exists before the camera button can be tapped.
     * The sheet's album event starts capturePhoto and its camera event starts recordVideo. Both
     * observers are tied to this activity's lifecycle.
     */
    private fun setupCameraSheet() {
        openCameraSheet = OpenCameraBottomDialogFragment.newInstance()
        openCameraSheet.albumClickEvent.observe(this, Observer {
            capturePhoto()
        })
        openCameraSheet.cameraClickEvent.observe(this, Observer {
            recordVideo()
        })
    }

    /**
     * Set just before the capture intent starts, and read when request 257 returns RESULT_OK.
     */
    private var cameraImagePath: String? = null
    /**
     * Recomputed only in onSelectionChanged from the isSelected flags of messageList.
     */
    private var selectedCount = 0
    fun capturePhoto() {
        PermissionHelper.checkAndRequest(this, 1, object : PermissionHelper.PermissionListener {
            override fun onGranted() {
                super.onGranted()
                // Locale.ENGLISH keeps the digits ASCII on any device locale. The name only
                // changes once per second, so two captures in the same second target the same
                // file.
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                val file = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath}/IMG_$timestamp.jpg")
                cameraImagePath = file.absolutePath

                // A MediaStore row is inserted first, with DATA pointing at the planned file. Its
                // content Uri is handed to the camera as EXTRA_OUTPUT, and the result branch for
                // 257 later compresses by the stored path rather than by the Uri.
                val values = ContentValues(1).apply { put(MediaStore.Images.Media.DATA, cameraImagePath) }
                val photoUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                }
                // Without an app that can take the intent, nothing starts and no message is shown.
                if (captureIntent.resolveActivity(packageManager) != null) {
                    startActivityForResult(captureIntent, 257)
                }
            }
        })
    }

    fun recordVideo() {
        PermissionHelper.checkAndRequest(this, 1, object : PermissionHelper.PermissionListener {
            override fun onGranted() {
                super.onGranted()
                val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
                    // EXTRA_DURATION_LIMIT is in seconds, so recording stops at 59 minutes 59
                    // seconds.
                    putExtra(MediaStore.EXTRA_DURATION_LIMIT, 3599)
                }
                if (videoCaptureIntent.resolveActivity(packageManager) != null) {
                    startActivityForResult(videoCaptureIntent, 513)
                }
            }
        })
    }

    private var listOffset = 0
    private var lastVisiblePosition = 0
    private var bottomPosition = 0
    private lateinit var adapter: ChatAdapter
    /** The messages on screen (the list the placeholder view shows). */
    val messageList: ArrayList<ChatBo> get() = placeholderView.dataList

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK handles every request code below, while result code 10010 is accepted only for
        // request 888. Branches that finish or return early also skip super.onActivityResult.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Code 32 carries EssFile selections under "extra_result_selection", and their
                    // paths go to compressVideos. Code 23 reads the same key but sends the paths
                    // to compressImages.
                    32 -> {
                        data?:return
                        val list = data.getParcelableArrayListExtra<EssFile>("extra_result_selection")
                        if (list.size > 0) {
                            val paths = ArrayList<String>()
                            list.forEach { paths.add(it.path) }
                            compressVideos(paths)
                        }
                    }
                    257 -> {
                        // The path here is the one stored by capturePhoto before the camera app
                        // opened.
                        if (cameraImagePath != null)
                            compressImages(listOf(cameraImagePath ?: ""))
                    }
                    513 -> {
                        // The camera returns a content Uri. getPathFromUri turns it into a file
                        // path, falling back to the Uri's own path, and to an empty string when
                        // both are null.
                        val uri: Uri? = data?.data
                        if (uri != null) {
                            val path = getPathFromUri(uri)
                            Log.e("AAAAA path", path?:"")
                            compressVideos(listOf(getPathFromUri(uri)?:""))
                        }
                    }
                    23 -> {
                        data?:return
                        val list = data.getParcelableArrayListExtra<EssFile>("extra_result_selection")
                        if (list.size > 0) {
                            val paths = ArrayList<String>()
                            list.forEach { paths.add(it.path) }
                            compressImages(paths)
                        }
                    }
                    888 -> {
                        // A result without an Intent closes this chat screen as well.
                        if (data == null) {
                            finish()
                            return
                        }
                        val bo = data.getParcelableExtra<Parcelable>("content") as AimHistoryBo
                        showLoading()
                        // Loads chats around the target message. onChats hands the first returned
                        // chat's message to the presenter as lastMessage, replaces the shown list
                        // with allChats, and scrolls to the top.
                        ImConfigHelper.loadAimHistory(bo.aimMsgId, bo.position, roomBo.roomId, roomBo.isGroup, object : ChatListCallback{
                            override fun onError(i: Int, desc: String) {
                                hideLoading()
                                ToastUtils.showLong(desc)
                            }

                            override fun onChats(resultChats: List<ChatBo>, allChats: List<ChatBo>) {
                                hideLoading()
                                messageLoader?.lastMessage = resultChats[0].data?.message
                                showData(true, allChats, false, false)
                                recyclerView.smoothScrollToPosition(0)
                            }
                        })
                    }
                }
            }
            // Handled exactly like request 888 under RESULT_OK.
            10010 -> {
                when(requestCode){
                    888 -> {
                        if (data == null) {
                            finish()
                            return
                        }
                        val bo = data.getParcelableExtra<Parcelable>("content") as AimHistoryBo
                        showLoading()
                        ImConfigHelper.loadAimHistory(bo.aimMsgId, bo.position, roomBo.roomId, roomBo.isGroup, object : ChatListCallback{
                            override fun onError(i: Int, desc: String) {
                                hideLoading()
                                ToastUtils.showLong(desc)
                            }

                            override fun onChats(resultChats: List<ChatBo>, allChats: List<ChatBo>) {
                                hideLoading()
                                messageLoader?.lastMessage = resultChats[0].data?.message
                                showData(true, allChats, false, false)
                                recyclerView.smoothScrollToPosition(0)
                            }
                        })
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var compressDialog: CompressLoadingDialog? = null
    /**
     * Batch counters: compressTotal is the item count, compressProgress is the sum of percent
     * points over all items (0 up to compressTotal × 100), and compressDone counts finished items.
     * showCompressDialog resets all three.
     */
    private var compressTotal = 0
    private var compressProgress = 0
    private var compressDone = 0

    /**
     * Each image adds a full 100 points and one done item when Luban reports success or error, so
     * the bar moves in steps. With 3 images, the first finish gives 100 / 300 × 100, which shows
     * as 33.
     */
    fun compressImages(list: List<String>) {
        hideInputPanel()
        val localFile = File(ChatStorage.sentPhotoDir)
        localFile.mkdirs()

        showCompressDialog(list.size)

        Luban.with(this)
            .load(list)
            .ignoreBy(100)
            .setTargetDir(localFile.absolutePath)
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File?) {
                    val path = file?.absolutePath.orEmpty()
                    // Only an existing, non-empty output is sent. A failed or missing file still
                    // counts as done, so the dialog can close.
                    if (path.isNotEmpty() && FileUtils.isFileExists(path)) {
                        MessageSender.sendImage(roomBo, path, this@MatchChatActivity, true)
                    }
                    updateCompressProgress(100)
                    onCompressItemDone()
                }

                override fun onError(e: Throwable?) {
                    updateCompressProgress(100)
                    onCompressItemDone()
                }

                override fun onStart() {}

            }).launch()
    }

    fun compressVideos(list: List<String>) {
        hideInputPanel()
        // A lone video whose loadDuration is below 3000 is rejected with a toast before any dialog
        // appears. When two or more videos are picked, no duration check runs.
        if (list.size == 1 && ChatMediaPlayer.getInstance().loadDuration(this, list[0]) < 3000) {
            ToastUtils.showLong(getString(R.string.video_limit1))
            return
        }
        val iterator = list.iterator()
        var index = 0
        showCompressDialog(list.size)
        val localFile = File(ChatStorage.sentVideoDir)
        localFile.mkdirs()
        while (iterator.hasNext()) {
            val videoPath = iterator.next()
            // The millis timestamp plus the loop index keeps output names distinct even when
            // several items start in the same millisecond. The source file name's extension, from
            // its last '.', is appended as the suffix.
            val videoOutPath = localFile.absolutePath + "/video_compress_" + "${System.currentTimeMillis()}_$index" + File(videoPath).extension.let { if (it.isEmpty()) "" else ".$it" }
            // A path already inside sentVideoDir with the "video_compress_" prefix, matched
            // case-insensitively, is sent as it is and counts as a full finished item, so an
            // earlier compressed file is not compressed again.
            if(videoPath.lowercase().contains((localFile.absolutePath + "/video_compress_").lowercase())){
                MessageSender.sendVideo(this, roomBo, videoPath, this, true)
                updateCompressProgress(100)
                onCompressItemDone()
            } else
                VideoCompressor.compress(videoPath, videoOutPath, VideoCompressListener(videoOutPath, this, Ref.IntRef(), File(videoOutPath)))
            index++
        }
    }

    /**
     * Resets the counters and reuses one dialog instance across batches, so it must run before any
     * item of the batch can report.
     */
    fun showCompressDialog(total: Int) {
        compressTotal = total
        compressDone = 0
        compressProgress = 0
        if (compressDialog == null) {
            compressDialog = CompressLoadingDialog(this)
        }
        compressDialog?.showWithFlags()
    }

    /**
     * progress is a delta in percent points for one item, added to the batch sum. For example,
     * with 2 items and one at 50, the bar shows 50 / 200 × 100 = 25.
     */
    fun updateCompressProgress(progress: Int) {
        compressProgress += progress
        val percent = compressProgress / (compressTotal * 100.0) * 100
        compressDialog?.updateProgress(percent.toInt())
    }

    /**
     * The dialog closes only when the done count reaches exactly compressTotal.
     */
    fun onCompressItemDone() {
        compressDone++
        if (compressDone == compressTotal) {
            compressDialog?.dismissIfShowing()
        }
    }

    private var sayHi = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The greeting is sent only on a fresh start with the SAY_HI extra; a recreated activity
        // has saved state and does not send "Hi" again.
        sayHi = savedInstanceState == null && intent.getBooleanExtra("SAY_HI", false)
        initWidget()
        initData()
        initVoiceRecorder()
        if( sayHi )
            MessageSender.sendText(roomBo, "Hi", this, true)
    }

    @Subscribe
    fun onEvent(event: NewChatEvent) {
        hideInputPanel()
        messageList.remove(event.chatBo)
        messageList.add(event.chatBo)
        MessageSender.resendMessage(roomBo, event.chatBo, this)
    }

    @Subscribe
    fun onEvent(event: ChatRefreshEvent) {
        onChatsReady(ArrayList())
    }

    @Subscribe
    fun onEvent(event: TitleEvent) {
        binding.barView.setTitleContent(event.title)
    }

    @Subscribe
    fun onEvents(event: PetDetailEvent) {
        if (event.show) {
            val detail = OtherPetDetailsFragment()
            detail.show(this,
                OwohDto(petId = event.petId, _realMatch = PetMatch(id = event.petId)),
                f = 0.4f)
            detail.onDismiss = {
                MaskAnimator.fadeOutMask(binding.viewDialogBg)
            }
            MaskAnimator.fadeInMask(binding.viewDialogBg)
        }
    }

    /**
     * Assigned in initChatClickListener, which createAdapter calls. invoke, onClick,
     * recallMessages, deleteMessages and RecallCallback all call it, so they need createAdapter to
     * have run first.
     */
    private lateinit var chatClickListener: ChatAdapter.ChatAdapterListener

    private fun initChatClickListener() {
        chatClickListener = object : ChatAdapter.ChatAdapterListener {
            // Clears every selection, then lets onSelectionChanged leave selection mode.
            override fun onClearSelection() {
                messageList.forEach { it.isSelected = false }
                onSelectionChanged()
            }

            // Selection mode is derived rather than stored: any selected row turns on the
            // checkboxes of every row, hides the input, shows the text button in place of the
            // detail icon, and swaps the chat bar for the selection bar.
            override fun onSelectionChanged() {
                val list = messageList.filter { it.isSelected }
                selectedCount = list.size
                messageList.forEach { it.isShowSelection = selectedCount > 0 }
                if (selectedCount > 0) {
                    hideInputPanel()
                    barView?.run {
                        binding.rightTv.visibility = View.VISIBLE
                        binding.rightIv1.visibility = View.GONE
                    }
                } else {
                    barView?.run {
                        binding.rightTv.visibility = View.GONE
                        binding.rightIv1.visibility = View.VISIBLE
                    }
                }
                binding.selectionAction.visibility = if(selectedCount > 0) View.VISIBLE else View.GONE
                binding.chatAction.visibility = if(selectedCount > 0) View.GONE else View.VISIBLE
                refreshAdapter()
            }

            // Acts on the last selected message only, copying it just when its first element is
            // text. It clears that flag without calling onSelectionChanged.
            override fun onCopy() {
                val list = messageList.filter { it.isSelected }
                list.last().also {
                    val msg = it.data?.message?.getElement(0)
                    if(msg is TIMTextElem) {
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.text = msg.text
                    }
                    it.isSelected = false
                }
            }

            // Only clears the last selected message's flag.
            override fun onReply() {
                val list = messageList.filter { it.isSelected }
                list.last().isSelected = false
            }

            // Forwards the last selected message only. If that ChatBo has no message, nothing
            // opens, but the flag is still cleared.
            override fun onForward() {
                val list = messageList.filter { it.isSelected }
                list.last().also {
                    it.data?.message?.also { m ->
                        forwardHelper.addMessage(m)
                        startActivity(Intent(this@MatchChatActivity, ForwardChatActivity::class.java))
                    }

                    it.isSelected = false
                }
            }

            // Asks for confirmation first. delListener deletes every selected message locally, and
            // cancelListener clears the whole selection.
            override fun onDelete() {
                val list = messageList.filter { it.isSelected }
                list.also { selected ->
                    val listener = DialogInterface.OnClickListener { _, _ -> recallMessages(selected) }
                    val delListener = DialogInterface.OnClickListener { _, _ ->
                        deleteMessages(selected)
                    }
                    val cancelListener = DialogInterface.OnClickListener { _, _ -> onClearSelection() }
                    DialogUtils.showDialog(this@MatchChatActivity, getString(R.string.app_name), getString(R.string.del_msg), getString(R.string.del_for_me), getString(
                        R.string.common_cancel), null, delListener, cancelListener)
                }
            }

            override fun onAvatarClick(fromId: String, isUser: Boolean) {
                // Only user avatars open the detail sheet; any other avatar tap is ignored.
                if(isUser) {
                    val detail = OtherPetDetailsFragment()
                    detail.show(this@MatchChatActivity,
                        OwohDto(petId = fromId, _realMatch = PetMatch(id = fromId)),
                        f = 0.4f)
                    detail.onDismiss = {
                        MaskAnimator.fadeOutMask(binding.viewDialogBg)
                    }
                    MaskAnimator.fadeInMask(binding.viewDialogBg)
                }
            }

            override fun onVideoClick(thumbnailPath: String, videoPath: String) {
                // Request code 10086 has no branch in onActivityResult, so its result goes only to
                // super.
                PageRouter.startFragmentForResult(this@MatchChatActivity, ChatViewVideoFragment::class.java,
                    OwohDto().apply {
                        this.thumbnailPath = thumbnailPath
                        this.videoPath = videoPath
                    }, 10086)
            }

            override fun onImageClick(photoPath: String) {
                val params = PhotoBrowseParams()
                // The same string is passed as both the local path and the URL.
                params.setPath(photoPath)
                params.setPhotoUrl(photoPath)
                ImageBrowser.showImage(this@MatchChatActivity, params, shareVM)
            }

        }
    }

    /**
     * Revokes each message on its own. Each answer updates the counters and refreshes the list,
     * and once successes plus failures reach the list size, every selection is cleared. For
     * example, with 3 selected, 2 successes and 1 failure, the reset happens on the third answer.
     */
    private fun recallMessages(list: List<ChatBo>) {
        val size = list.size
        var success = 0
        var fail = 0
        list.forEach {
            MessageSender.revokeMessage(roomBo, it.data!!.message!!, object : SimpleCallback {
                override fun onSuccess() = onSendFinish(0)

                override fun onError(code: Int, desc: String) = onSendFinish(code)

                fun onSendFinish(code: Int) {
                    if (code == 0) {
                        success++
                        it.isSelected = false
                    } else {
                        fail++
                    }
                    if (fail + success >= size) {
                        messageList.forEach { item -> item.isSelected = false }
                        chatClickListener.onSelectionChanged()
                    }
                    refreshAdapter()
                }

            })
        }
    }

    /**
     * Removes each message from local storage and from the list. onSelectionChanged runs after
     * every removal, so the adapter refreshes once per message, and a ChatBo without a message
     * throws at the !! calls.
     */
    private fun deleteMessages(list: List<ChatBo>) {
        list.forEach {
            val msg = it.data!!.message!!
            TIMMessageExt(msg).remove()
            messageList.remove(it)
            chatClickListener.onSelectionChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_match_chat
    }

    override fun getVariableId(): Int {
        return 9
    }

    override fun createViewModelLazy(): Lazy<ChatVM> {
        return viewModel()
    }

    /**
     * StateObserver turns each ToastState into a toast, a loading change, or the room image
     * update.
     */
    override fun observeViewModel(vm: ChatVM) {
        vm.stateLiveData.observe(this, StateObserver(this, this))
    }

    /**
     * chatClickListener must exist before ChatAdapter is built, because the adapter receives it;
     * the placeholder texts for the empty, failed and offline states are also set here.
     */
    override fun createAdapter(): RecyclerViewAdapter<ChatBo> {
        initChatClickListener()
        adapter = ChatAdapter(this, chatClickListener, 0, room = roomBo, showAvatar = true)
        extraFlag = intent.getBooleanExtra("boolean", false)
        placeholderView.setEmpty(placeholderView.context!!.getString(R.string.go_chat))
        placeholderView.setFail(placeholderView.context!!.getString(R.string.received_failed))
        placeholderView.setNoNet(placeholderView.context!!.getString(R.string.no_net))
        return adapter
    }

    private var scrollToBottom = true
    /**
     * Both arguments are ignored: every call asks the presenter for more messages, and nothing
     * happens once messageLoader is null.
     */
    override fun onLoadData(refresh: Boolean, position: Int) {
        messageLoader?.loadMore()
    }

    override fun onResume() {
        // Starts page timing with "0" standing in for an empty pet id. onPause sends the matching
        // stop with the same map.
        StatsManager.trackPageDuration(this, this, true, mapOf("PET_ID" to roomBo.petId.let { if(it.isNotEmpty()) it else "0" }, "GROUP_CHAT_ID" to roomBo.roomId))
        super.onResume()
    }

    override fun onPause() {
        StatsManager.trackPageDuration(this, this, false, mapOf("PET_ID" to roomBo.petId.let { if(it.isNotEmpty()) it else "0" }, "GROUP_CHAT_ID" to roomBo.roomId))
        super.onPause()
    }

    /**
     * Leaving the screen releases the recorder, closes the compress dialog and stops any playing
     * audio.
     */
    override fun onStop() {
        voiceRecorder?.run { release() }
        compressDialog?.run { dismiss() }
        ChatMediaPlayer.getInstance().stopPlaying()
        super.onStop()
    }

    /**
     * Goes to the last index, or to 0 when the list is empty.
     */
    fun scrollToBottom() {
        recyclerView.smoothScrollToPosition(if (messageList.size == 0) 0 else (messageList.size - 1))
    }

    override fun onFocused() {
        // When the text field takes focus, the face or function panel is hidden if one is open.
        if (binding.softInputLayout.isPanelShown) binding.softInputLayout.hidePanel()
    }

    override fun onSubmit(body: String?) {
        // The body argument is ignored; the text is read from the field and the field is cleared
        // right after sending.
        MessageSender.sendText(roomBo, binding.chatEtPanel.chatEt.text.toString(), this@MatchChatActivity, true)
        binding.chatEtPanel.chatEt.clearText()
    }

    private fun initWidget() {
        barView?.setTitleContent(roomBo.name)
        barView?.binding?.rightTv?.setSafeOnClickListener(this)
        barView?.binding?.rightIv1?.setSafeOnClickListener(this)
        barView?.run {
            binding.rightTv.visibility = View.GONE
            binding.rightIv1.visibility = View.VISIBLE
        }

        recyclerView.setOnTouchListener { v, e ->
            if (e.action == MotionEvent.ACTION_DOWN) {
                hideInputPanel()
            }
            false
        }
        recyclerView.itemAnimator = DefaultItemAnimator()
        //Pull down to load earlier conversations.
        val smartRefreshLayout = placeholderView.smartRefreshLayout
        // Header drag and the refresh header are set, but refresh is disabled. The footer cannot
        // be dragged (max rate 0) and is only 1 dp tall, and any refresh that does start is
        // finished at once.
        smartRefreshLayout.setDragRate(1f)
        smartRefreshLayout.setRefreshHeader(CustomHeader(smartRefreshLayout.context))
        smartRefreshLayout.setHeaderMaxDragRate(1f)
        smartRefreshLayout.setFooterMaxDragRate(0f)
        smartRefreshLayout.setFooterHeightPx(SizeUtils.dp2px(1f))
        smartRefreshLayout.setRefreshFooter(CustomFooter(smartRefreshLayout.context))
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener { smartRefreshLayout.finishRefresh() })

        binding.voiceDialogAll.visibility = View.GONE
        voiceState = 0
        val panelBinding = binding.chatEtPanel
        panelBinding.face.setOnClickListener(this)//Display faces panel.
        panelBinding.chatEt.effectOtherView = this
        panelBinding.functionPanelBtn.setOnClickListener(this)//Display function panel.
        panelBinding.send.setOnClickListener(this)//Send button
        textInputMode = true
        updateInputPanel()
        panelBinding.btnInputMode.setOnClickListener(this)//Mode switch.

        // Hold-to-talk gesture: a press starts state 1. Sliding up more than voiceMoveRange from
        // the press point switches to cancel (2), and coming back within 20 px returns to 1. For
        // example, with a range of 100 px and a press at y = 800, y = 650 gives 150 and state 2,
        // and y = 790 gives 10 and state 1. Gaps in between leave the state unchanged.
        panelBinding.layVoiceInput.setOnTouchListener(object : View.OnTouchListener {
            private var downY: Float = 0f
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> { // Use Y axis to determine whether to cancel input with voice.
                        downY = event.y
                        if (!PermissionHelper.hasPermission(this@MatchChatActivity, 3)) {//Check Audio Permission
                            PermissionHelper.requestPermission(this@MatchChatActivity, 3, object :
                                PermissionHelper.PermissionListener {
                                override fun onDenied() {
                                }
                            })
                            // Without audio permission, the request is shown and false ends this
                            // gesture, so no recording starts.
                            return false
                        }
                        showVoiceDialog(1)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (voiceState == 1 && downY - event.y > resources.getDimension(R.dimen.voiceMoveRange))
                            showVoiceDialog(2)
                        else if (voiceState == 2 && downY - event.y < 20)
                            showVoiceDialog(1)
                    }
                    MotionEvent.ACTION_UP -> {
                        // Releasing either sends or cancels inside releaseVoiceRecording,
                        // depending on the state before the release.
                        showVoiceDialog(0)
                        return false
                    }
                    else -> {
                        if(v != null) {
                            // Other actions go to the view's own handling.
                            return v.onTouchEvent(event)
                        }
                    }
                }
                return true
            }
        })
        binding.selectionActionBinding.selectionDelete.setOnClickListener(this@MatchChatActivity)
        binding.gotoBottomView.run {
            visibility = View.GONE
            setOnClickListener(this@MatchChatActivity)
        }
        setupCameraSheet()
        binding.faceContainer.root.visibility = View.GONE
        binding.funcContainer.root.visibility = View.GONE
        binding.funcContainer.run {
            funcPhoto.setSafeOnClickListener(this@MatchChatActivity)
            funcVideo.setSafeOnClickListener(this@MatchChatActivity)
            funcCamera.setSafeOnClickListener(this@MatchChatActivity)
        }
        // Tracks list position for the go-to-bottom button, for the restore offset used after
        // loading more, and for hiding the input on a fast upward scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val lm = layoutManager as LinearLayoutManager
                    lastVisiblePosition = lm.findLastVisibleItemPosition()
                    if (lastVisiblePosition - 1 > messageList.size - 1) {
                    } else {
                        ImConfigHelper.loadMessages(roomBo.roomId, object : MessageListCallback {
                            override fun onError(code: Int, desc: String) {
                            }

                            override fun onMessages(messages: List<TIMMessage>) {
                            }
                        }, null, if (roomBo.isGroup) TIMConversationType.Group else TIMConversationType.C2C)
                    }
                    // bottomPosition is captured on the first scroll after re-arming, and re-armed
                    // whenever the first row is fully visible.
                    if (scrollToBottom) {
                        scrollToBottom = false
                        bottomPosition = messageList.size - 1
                    }
                    val firstVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition == 0) {
                        scrollToBottom = true
                    }
                    // listOffset is the visible span, later added to the loaded count in
                    // onMoreMessagesLoaded.
                    listOffset = lastVisiblePosition - firstVisibleItemPosition
                    // The button appears when more than 10 rows lie between the last visible row
                    // and bottomPosition. For example, bottom 50 and last visible 35 gives 15, so
                    // the button shows.
                    if (bottomPosition - lastVisiblePosition > 10) {
                        binding.gotoBottomView.visibility = View.VISIBLE
                    } else {
                        binding.gotoBottomView.visibility = View.GONE
                    }
                    // A drag of more than 16 px per step toward earlier rows hides the input.
                    if( dy < -16 )
                        hideInputPanel()

                }

            }
        })
    }

    private fun initData() {
        // Stores this room id under "record_current_chat_fragment"; onDestroy resets it to "-1".
        MmkvStore.put("record_current_chat_fragment", roomBo.roomId)
        faceControl.setupMatchFaces(binding, roomBo , this, true)

        initMessageLoader()
        messageLoader?.start()
        // EventBus throws if a subscriber registers twice, so unregistering first keeps a repeated
        // initData from failing.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        if( roomBo.roomId.isNotBlank() )
            viewModel.loadPosts(roomBo.roomId, "")
    }

    private fun initMessageLoader() {
        // Keeps a single presenter; later calls return without replacing it.
        if (messageLoader != null) return
        messageLoader = ChatPresenter(this, roomBo, object : ChatPresenter.ChatListener {
            override fun onMessagesLoaded(resultChats: ArrayList<ChatBo>) {
                for (x in resultChats) {
                    if (x.isSelf) x.head = petHead ?: ""
                }

                showData(false, resultChats)
                // Goes to the last loaded index, or 0 when nothing was loaded.
                recyclerView.smoothScrollToPosition(if (resultChats.size == 0) 0 else (resultChats.size - 1))
            }

            override fun onMoreMessagesLoaded(resultChats: ArrayList<ChatBo>) {
                for (x in resultChats) {
                    if (x.isSelf) x.head = petHead ?: ""
                }

                showData(false, resultChats, false, false)
                // The target is the number loaded plus the visible span; for example, 20 loaded
                // with listOffset 6 scrolls to position 26.
                recyclerView.smoothScrollToPosition(resultChats.size + listOffset)
            }

            override fun onNewMessage(chats: ArrayList<ChatBo>) {
                for (x in chats) {
                    if (x.isSelf) x.head = petHead ?: ""
                }

                showData(false, chats)
                refreshAdapter()
                // Auto-scroll happens only when the last visible row is within 5 of the end; for
                // example, with 100 rows, 96 scrolls but 90 stays put.
                if (lastVisiblePosition > messageList.size - 5)
                    adapter.scrollToBottom(recyclerView)

                // Only the first new chat is checked. A kick-off system element hides the detail
                // button, and an invite shows it again.
                val type = chats[0].data?.message?.getElement(0)
                if( type is TIMGroupSystemElem ){
                    when (type.subtype) {
                        kickOffGroupType -> binding.barView.binding.rightIv1.visibility = View.GONE
                        invitedToGroupType -> binding.barView.binding.rightIv1.visibility = View.VISIBLE
                        else -> Unit
                    }
                }
            }

            override fun onReadByOthers() {
                refreshAdapter()
            }

            override fun onMessagesRevoked(msgs: List<TIMMessage>) {
                // Each revoked message is removed from local storage, along with the first row
                // that has the same msgId.
                msgs.forEach { msg ->
                    TIMMessageExt(msg).remove()
                    val list = messageList.filter { it.msgId == msg.msgId }
                    if(list.isNotEmpty()) messageList.remove(list.first())
                }
                refreshAdapter()
            }

        })

    }

    private fun updateInputPanel() {
        binding.chatEtPanel.run {
            layVoiceInput.visibility = if(textInputMode) View.GONE else View.VISIBLE
            layTextInput.visibility = if(textInputMode) View.VISIBLE else View.GONE
            layInput.setBackgroundResource(R.drawable.fillet_chat_edit_bg)
            btnInputMode.setImageResource(
                if(textInputMode) R.drawable.ic_matching_im_icon_voice
                else R.drawable.ic_matching_im_icon_keyboard
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_input_mode -> {
                textInputMode = !textInputMode
                hideInputPanel()
                updateInputPanel()
            }
            // The face panel opens when it is hidden, or when it is marked visible while the
            // soft-input panel is closed. Otherwise the panel closes. Either way, input returns to
            // text mode.
            R.id.face -> {
                val softInput = binding.softInputLayout
                val facePanel = binding.faceContainer.root
                // Opens the face panel unless it is already shown with the soft input panel
                if(facePanel.visibility == View.GONE || (!softInput.isPanelShown && facePanel.visibility == View.VISIBLE)) {
                    softInput.showPanel()
                    facePanel.visibility = View.VISIBLE
                    binding.funcContainer.root.visibility = View.GONE
                } else softInput.hidePanel()
                textInputMode = true
                updateInputPanel()
            }
            // Same toggle rule as the face button, with the function panel shown in its place.
            R.id.function_panel_btn -> {
                val softInput = binding.softInputLayout
                val funcPanel = binding.funcContainer.root
                // Opens the function panel unless it is already shown with the soft input panel
                if(funcPanel.visibility == View.GONE || (!softInput.isPanelShown && funcPanel.visibility == View.VISIBLE)) {
                    softInput.showPanel()
                    funcPanel.visibility = View.VISIBLE
                    binding.faceContainer.root.visibility = View.GONE
                } else softInput.hidePanel()
                textInputMode = true
                updateInputPanel()
            }
            R.id.goto_bottom_view -> recyclerView.smoothScrollToPosition(if (messageList.size != 0) (messageList.size - 1) else 0)
            R.id.selection_delete -> chatClickListener.onDelete()
            R.id.send -> {
                // In voice mode the send button only switches back to text input.
                if(textInputMode) {
                    onSubmit(binding.chatEtPanel.chatEt.text.toString())
                } else {
                    textInputMode = true
                    hideInputPanel()
                    updateInputPanel()
                }
            }
        }
    }

    override fun onError(errorMsg: String) {
        // An empty message gives no toast, but the list is still refreshed and scrolled to the
        // bottom.
        if (errorMsg.isNotEmpty())
            ToastUtils.showLong(errorMsg)
        adapter.notifyDataSetChanged()
        adapter.scrollToBottom(recyclerView)
    }

    override fun onChatsReady(pChats: ArrayList<ChatBo>?) {
        // A null list only rebinds the current rows; any list, even an empty one, goes through
        // showData first.
        if(pChats == null) {
            adapter.notifyDataSetChanged()
        } else
            showData(false, pChats, false, true)
        adapter.scrollToBottom(recyclerView)
    }

    override fun onSuccess(timMessage: TIMMessage) {
        adapter.notifyDataSetChanged()
        adapter.scrollToBottom(recyclerView)
    }

    private fun initVoiceRecorder() {
        voiceRecorder = AudioRecorder(object: AudioRecorder.RecordListener {
            override fun onRecordingSaved(filePath: String, duration: Long) {
                // Only a recording file that exists is sent.
                if (filePath.isNotEmpty() && FileUtils.isFileExists(filePath)) {
                    MessageSender.sendSound(roomBo, filePath, duration, this@MatchChatActivity, true)
                }
            }

            override fun finishRecording(msgId: Int, isError: Boolean) {
                // A positive msgId is shown as a string resource toast; 0 or below shows nothing.
                if (msgId > 0) {
                    ToastUtils.showLong(msgId)
                }
            }

        })
    }

    /**
     * Every change waits for audio permission, and a repeat of the current state is ignored.
     * Recording starts only on the 0 to 1 step, moving to 0 stops it, and switching between 1 and
     * 2 only changes the icon and hint.
     */
    private fun showVoiceDialog(iState: Int) {
        if (voiceRecorder == null) initVoiceRecorder()
        PermissionHelper.checkAndRequest(this, 3, object :
            PermissionHelper.PermissionListener {
            override fun onGranted() {
                super.onGranted()
                if (iState != voiceState) {
                    binding.voiceDialogAll.visibility = View.VISIBLE
                    if (voiceState == 0 && iState == 1) {
                        binding.chatEtPanel.layVoiceInput.setTextColor(resources.getColor(R.color.chat_white))
                        binding.chatEtPanel.layInput.setBackgroundResource(R.drawable.fillet_chat_edit_bg_hold)

                        binding.chatEtPanel.layVoiceInput.text = getString(R.string.releasetosend)
                        voiceRecorder?.startRecording(ChatStorage.soundDir)
                    }
                    binding.voiceDialogBinding.run {
                        when (iState) {
                            0 -> {
                                releaseVoiceRecording()
                            }
                            1 -> {
                                icon.setImageResource(R.drawable.ic_chat_pic_speak)
                                text.text = getString(R.string.slideuptocancel)
                            }
                            2 -> {
                                icon.setImageResource(R.drawable.ic_chat_pic_voice_cancel)
                                text.text = getString(R.string.releasetocancel)
                            }
                        }
                    }
                    voiceState = iState
                }
            }
        })
    }

    private fun releaseVoiceRecording() {
        if (voiceRecorder == null) {
            initVoiceRecorder()
        }
        binding.voiceDialogBinding.run {
            binding.chatEtPanel.layVoiceInput.setTextColor(resources.getColor(R.color.chat_font))
            binding.chatEtPanel.layVoiceInput.text = getString(R.string.holdtotalk)
            binding.chatEtPanel.layInput.setBackgroundResource(R.drawable.fillet_chat_edit_bg)
            // voiceState still holds the state before the release here, because showVoiceDialog
            // assigns the new state only afterwards. Releasing from state 1 passes true, and
            // releasing from cancel state 2 passes false. A false return shows the too-short hint
            // for 1000 ms before the overlay hides.
            if(voiceRecorder!!.stopRecording(voiceState == 1)) {
                binding.voiceDialogAll.visibility = View.GONE
            } else {
                icon.setImageResource(R.drawable.ic_chat_pic_voice_fail)
                text.text = getString(R.string.messagetooshort)
                Handler().postDelayed({
                    binding.voiceDialogAll.visibility = View.GONE
                }, 1000)
            }
        }
        voiceState = 0
    }

    private fun getPathFromUri(uri: Uri): String? {
        // Reads the "_data" column from the first row when the column exists. Otherwise it falls
        // back to the Uri's path, which is also used when the query returns no cursor, and the
        // cursor is closed on both paths.
        return contentResolver.query(uri, null, null, null, null)?.run {
            moveToFirst()
            getColumnIndex("_data").let {
                if(it != -1){
                    return getString(it)
                        .also { close() }
                }
            }
            close()
            return@run uri.path
        } ?: uri.path
    }

    override fun onDestroy() {
        // Resets the current-chat marker set in initData, and releases the recorder, dialog,
        // player and forward list before unregistering from EventBus.
        MmkvStore.put("record_current_chat_fragment", "-1")
        voiceRecorder?.run{ release() }
        compressDialog?.dismiss()
        ChatMediaPlayer.getInstance().stopPlaying()
        forwardHelper.clear()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        messageLoader = null
    }

    private fun hideInputPanel() {
        // Clears focus, then hides the system keyboard and the attached panel only when each is
        // showing.
        isComposing = false
        binding.chatEtPanel.chatEt.clearFocus()
        //Hide soft input panel
        if(KeyboardUtils.isSoftInputVisible(this))
            KeyboardUtils.hideSoftInput(this)
        if(binding.softInputLayout.isPanelShown)
            binding.softInputLayout.hidePanel()
    }

    override fun shouldFitSystemWindows() = false


    /**
     * Both callbacks only defer to the interface defaults.
     */
    class PermissionCallback : PermissionHelper.PermissionListener {

        /**
         * 权限申请成功的回调
         */
        override fun onGranted() {
            super.onGranted()
        }

        /**
         * 权限申请失败的回调
         */
        override fun onDenied() {
            super.onDenied()
        }
    }

    /**
     * On success, the total unread count over non-system conversations is recomputed and posted as
     * an UnreadCount string; any exception there is dropped.
     */
    class ReadReportCallback : RetryCallback {
        override fun onError(code: Int, desc: String) {
            Log.e("im_tecent_read", "消息已读上报失败  code:    $code +        原因:    $desc")
        }

        override fun onSuccess() {
            Log.e("im_tecent_read", "消息已读上报成功")
            try {
                val totalUnreadCount: Long = ImConfigHelper.getTotalUnreadCount(ImConfigHelper.getNonSystemConversations())
                Log.e("im_tecent_read", totalUnreadCount.toString())
                EventBus.getDefault().post(UnreadCount("" + totalUnreadCount.toString()))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A function object so that lazy() can build forwardHelper from the ForwardManager singleton.
     */
    object ForwardManagerProvider : () -> ForwardManager {
        override fun invoke(): ForwardManager {
            return ForwardManager.getInstance()
        }
    }

    /**
     * Resolves ChatVM through Koin for the given owner, qualifier and parameters; ShareVmProvider
     * below does the same for ShareVM.
     */
    class ChatViewModelProvider(private val owner: LifecycleOwner,
                                private val qualifier: Qualifier?,
                                private val parameters: ParametersDefinition?) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return owner.getViewModel(ChatVM::class, qualifier, parameters)
        }
    }

    class ShareVmProvider(private val owner: LifecycleOwner,
                                private val qualifier: Qualifier?,
                                private val parameters: ParametersDefinition?) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return owner.getViewModel(ShareVM::class, qualifier, parameters)
        }
    }

    /**
     * One pair of IntRef counters is shared by every callback of a batch. A success also removes
     * the message locally. The last answer shows a succeeded/total toast, for example "(3/4)" with
     * one failure out of 4, or the failure string when all of them fail, and then clears the
     * selection.
     */
    class RecallCallback(private val chatBo: ChatBo,
                         private val activity: MatchChatActivity,
                         private val doneCount: Ref.IntRef,
                         private val failCount: Ref.IntRef,
                         private val total: Int) : SimpleCallback {
        override fun onSuccess() {
            doneCount.element = doneCount.element + 1
            val message = chatBo.data!!
            val msg = message.message!!
            val ext = TIMMessageExt(msg)
            ext.remove()
            activity.messageList.remove(chatBo)
            if (doneCount.element == total) {
                ToastUtils.showLong(activity.getString(R.string.recall_suc) + "(" + (total - failCount.element) + "/" + total + ")")
                activity.chatClickListener.onClearSelection()
            }
        }

        override fun onError(i: Int, s: String) {
            doneCount.element = doneCount.element + 1
            failCount.element = failCount.element + 1
            if (doneCount.element == total) {
                ToastUtils.showLong(
                        if (failCount.element == total)
                            activity.getString(R.string.recall_faied)
                        else (activity.getString(R.string.recall_suc) + "(" + (total - failCount.element) + "/" + total + ")")
                )
                activity.chatClickListener.onClearSelection()
            }
        }
    }

    class StateObserver(private val activity: BaseActivity<*, *>, private val chatActivity: MatchChatActivity) : Observer<ToastState> {
        override fun onChanged(state: ToastState?) {
            handleState(state)
        }

        /**
         * DismissToastState shows the loading view and IdleToastState hides it. The room-image
         * result replaces the adapter's group and rebinds every row.
         */
        fun handleState(state: ToastState?) {
            state?.apply {
                when (this) {
                    is ErrorToastState -> ToastUtils.showShort(this.resId)
                    is FailToastState -> ToastUtils.showShort(this.resId)
                    is SuccessToastState -> ToastUtils.showShort(this.resId)
                    is DismissToastState -> activity.showLoading()
                    is IdleToastState -> activity.hideLoading()
                    is ChatVM.TencentGetImagesResult -> {
                        // The room's latest images go to the adapter, then every row is rebound.
                        chatActivity.groupImageResponse = this.result ?: TencentGroupImageResponse()
                        chatActivity.adapter.group = this.result
                        chatActivity.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * tag is the compressed output path, which is sent on finish. progress remembers the last
     * percent, so the deltas add up to 100 per item; for example, 0 to 40 adds 40, then 90 adds
     * 50, and finishing adds the last 10.
     */
    class VideoCompressListener(private val tag: String, private val activity: MatchChatActivity, private val counter: Ref.IntRef, private val file: File) : VideoCompressor.VideoCompressListener {
        override fun onStart() {
            Log.e("AAAAAA", "time onStart $tag")
        }

        override fun onFinish() {
            Log.e("AAAAAA", "time finish $tag")
            MessageSender.sendVideo(activity, activity.roomBo, tag, activity, true)
            activity.updateCompressProgress((100 - progress))
            activity.onCompressItemDone()
        }

        private var progress: Int = 0

        override fun onProgress(percent: Float) {
            val currentProgress = percent.toInt()
            activity.updateCompressProgress((currentProgress - progress))
            progress = currentProgress
        }

        override fun onError() {
            // A failed file still counts as complete, so overall progress can reach its end.
            activity.updateCompressProgress((100 - progress))
            activity.onCompressItemDone()
        }
    }

    /**
     * Ends every load-more right away without loading anything.
     */
    class SmartRefreshListener(private val layout: SmartRefreshLayout) : OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            layout.finishLoadMore()
        }
    }
}
