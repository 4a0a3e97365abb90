package com.calsatra.owohim

import android.content.Intent
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.calsatra.AppProviders
import com.calsatra.model.UserInfo
import com.calsatra.owohim.business.chat.ChatFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.business.room.RoomListFragment
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.IdCallback
import com.calsatra.owohim.event.ToggleState
import com.calsatra.ui.im.ImSessionManager
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.Store

/**
 * The conversation list (home tab 2) and the chat screen, on the app's own screens: RoomListVM logs into the IM
 * with the signature the util host's /login gives, ChatFragment sends through MessageSender to the IM stand-in.
 * The IM server lives as long as the test process, so each test uses user ids of its own.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the Retrofit calls (on Rx's io threads) come back to the main looper. */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        idle()
    }

    /** A user of the backend replacement, signed in on the app. */
    private fun signInApp(id: String) {
        val user = Store.User(id).apply { name = id }
        StubServer.store.users[id] = user
        val token = StubServer.store.login(user)
        AppProviders.prefs.setLoginUser(UserInfo().apply { userId = id; this.token = token; name = id })
    }

    private fun imLogin(id: String, nickname: String? = null) {
        ImConfigHelper.login(id, "sig-$id", object : ActionCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        idle()
        if (nickname != null) ImConfigHelper.modifyNickname(nickname, object : ActionCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        idle()
    }

    private fun send(text: String, conversation: TIMConversation) {
        val msg = TIMMessage().apply { addElement(TIMTextElem().apply { this.text = text }) }
        ImConfigHelper.sendMessage(msg, conversation, object : SingleMessageCallback {
            override fun onMessage(message: TIMMessage) {}
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        idle()
    }

    private fun openChat(room: RoomBo) = Robolectric.buildActivity(ChatFragment::class.java,
        Intent(context, ChatFragment::class.java).putExtra("bo", GsonUtils.toJson(room))).setup().get().also { idle() }

    @Test
    fun roomListLogsIntoTheImAndShowsEachConversationWithItsLastMessageAndUnreadCount() {
        imLogin("rl-peer", "Peer")
        send("hello there", ImConfigHelper.getC2cConversation("rl-me"))
        signInApp("rl-me")

        val intent = Intent(context, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = RoomListFragment::class.java.name })
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<RoomListFragment>().single()
        settle { list.rooms.isNotEmpty() && list.rooms[0].name == "Peer" }

        assertEquals("rl-me", ImConfigHelper.getLoginUser())
        val room = list.rooms.single()
        assertEquals("rl-peer", room.roomId)
        assertEquals("Peer", room.name)
        assertEquals("hello there", room.lastMsg)
        assertEquals("1", room.unreadNum)
        assertEquals(1, list.adapter.itemCount)
    }

    /** A logout empties the list, and the next user's login (no page change between) fills it with theirs. */
    @Test
    fun roomListFollowsALogoutAndTheNextUsersLogin() {
        imLogin("sw-peer", "Peer")
        send("for A", ImConfigHelper.getC2cConversation("sw-a"))
        send("for B", ImConfigHelper.getC2cConversation("sw-b"))
        signInApp("sw-a")
        val intent = Intent(context, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = RoomListFragment::class.java.name })
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<RoomListFragment>().single()
        settle { list.rooms.isNotEmpty() }
        assertEquals("for A", list.rooms.single().lastMsg)

        // As the settings page logs out and the auth dialog logs in: each tells the pages by ToggleState.
        AppProviders.prefs.user.clear()
        ImSessionManager().logout()
        EventBus.getDefault().post(ToggleState(false))
        idle()
        assertTrue(list.rooms.isEmpty())
        signInApp("sw-b")
        EventBus.getDefault().post(ToggleState(true))
        settle { list.rooms.isNotEmpty() }
        assertEquals("sw-b", ImConfigHelper.getLoginUser())
        assertEquals("for B", list.rooms.single().lastMsg)
    }

    /** Opening a chat reads all its messages, so the list shows no unread count on coming back. */
    @Test
    fun openingAChatReadsAllItsMessages() {
        imLogin("rd-peer")
        listOf("one", "two", "three").forEach { send(it, ImConfigHelper.getC2cConversation("rd-me")) }
        imLogin("rd-me")
        assertEquals(3L, ImConfigHelper.getUnreadCount(ImConfigHelper.getC2cConversation("rd-peer")))

        openChat(RoomBo("rd-peer", name = "Peer"))
        assertEquals(0L, ImConfigHelper.getUnreadCount(ImConfigHelper.getC2cConversation("rd-peer")))
    }

    /** A list first opened logged out fills once the user has signed in and comes back to it. */
    @Test
    fun roomListOpenedLoggedOutLoadsTheRoomsOnceSignedIn() {
        imLogin("lo-peer", "Peer")
        send("are you there", ImConfigHelper.getC2cConversation("lo-me"))
        send("walk at six", ImConfigHelper.getC2cConversation("lo-me"))
        AppProviders.prefs.setLoginUser(UserInfo())
        val intent = Intent(context, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = RoomListFragment::class.java.name })
        val controller = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup()
        val list = controller.get().supportFragmentManager.fragments.filterIsInstance<RoomListFragment>().single()
        settle { false }
        assertTrue(list.rooms.isEmpty())

        signInApp("lo-me")
        controller.pause().resume()
        settle { list.rooms.isNotEmpty() }
        assertEquals(listOf("lo-peer"), list.rooms.map { it.roomId })
        assertEquals("walk at six", list.rooms.single().lastMsg)
    }

    /** Faces: the face panel lists the basic pack's faces, and a tapped face is sent to the room. */
    @Test
    fun aFaceTappedInThePanelIsSent() {
        imLogin("fa-me")
        val chat = openChat(RoomBo("fa-peer", name = "Peer"))
        chat.binding.panelBinding.face.performClick()
        idle()
        val page = chat.supportFragmentManager.fragments.filterIsInstance<com.calsatra.owohim.business.chat.face.FaceListFragment>().first()
        val faces = page.binding.face
        assertEquals(4, faces.adapter!!.itemCount)

        faces.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        faces.layout(0, 0, 720, 600)
        faces.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.calsatra.R.id.faceView).performClick()
        idle()
        assertEquals(listOf(2), chat.messageList.map { (it.data!!.message!!.getElement(0) as com.tencent.imsdk.TIMFaceElem).index })
        imLogin("fa-peer")
        assertEquals(1L, ImConfigHelper.getUnreadCount(ImConfigHelper.getC2cConversation("fa-me")))
    }

    /** A new group's chat opens on one tip of its creation, under the group header, and my messages there show as sent ones. */
    @Test
    fun aNewGroupsChatOpensOnItsCreationTipOnceAndShowsMyMessagesAsSent() {
        imLogin("ng-me")
        var groupId = ""
        ImConfigHelper.createGroup("Walkers", null, null, listOf("ng-me", "ng-peer"), null, object : IdCallback {
            override fun onSuccess(id: String) { groupId = id }
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        idle()
        val chat = Robolectric.buildActivity(ChatFragment::class.java, Intent(context, ChatFragment::class.java)
            .putExtra("bo", GsonUtils.toJson(RoomBo(groupId, name = "Walkers", isGroup = true))).putExtra("boolean", true)).setup().get()
        idle()
        assertEquals(1, chat.messageList.size)
        assertEquals(2, chat.adapter.itemCount)
        assertEquals(8888, chat.adapter.getItemViewType(1))

        chat.binding.panelBinding.chatEt.setText("hi all")
        chat.binding.panelBinding.send.performClick()
        idle()
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(com.calsatra.R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1000)
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.ViewGroup>(com.calsatra.R.id.container)
        assertEquals("layout/item_send_text_0", row.getChildAt(0).tag)
    }

    /** Voice: holding "Hold to talk" records, and letting go over a second later sends the recording to the peer. */
    @Test
    fun aVoiceHeldOverASecondReachesThePeer() {
        shadowOf(context).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        imLogin("vo-me")
        val chat = openChat(RoomBo("vo-peer", name = "Peer"))
        chat.binding.panelBinding.btnInputMode.performClick()
        val talk = chat.binding.panelBinding.layVoiceInput
        val down = android.os.SystemClock.uptimeMillis()
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        Thread.sleep(1200) // the recorder times the recording by the wall clock
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1200, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle()

        assertTrue(chat.messageList.single().data!!.message!!.getElement(0) is com.tencent.imsdk.TIMSoundElem)
        imLogin("vo-peer")
        assertEquals(1L, ImConfigHelper.getUnreadCount(ImConfigHelper.getC2cConversation("vo-me")))
    }

    /**
     * Resending: a message that failed (the IM was logged out) shows its mark, and a tap on it sends it again
     * to its own room, while another chat stays open behind.
     */
    @Test
    fun aFailedMessageIsSentAgainFromItsMark() {
        imLogin("rs-me")
        ImConfigHelper.logout(object : ActionCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        idle()
        openChat(RoomBo("rs-other", name = "Other"))
        val chat = openChat(RoomBo("rs-peer", name = "Peer"))
        chat.binding.panelBinding.chatEt.setText("are you there")
        chat.binding.panelBinding.send.performClick()
        idle()
        assertEquals(-1, chat.messageList.single().sendSuccess)

        imLogin("rs-me")
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(com.calsatra.R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1000)
        val mark = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.calsatra.R.id.state)
        assertEquals(View.VISIBLE, mark.visibility)
        mark.performClick()
        idle()
        assertEquals(1, chat.messageList.single().sendSuccess)
        imLogin("rs-peer")
        assertEquals("are you there", ImConfigHelper.getLastMessageSummary(context, ImConfigHelper.getC2cConversation("rs-me"), 1))
        imLogin("rs-other")
        assertEquals("", ImConfigHelper.getLastMessageSummary(context, ImConfigHelper.getC2cConversation("rs-me"), 1))
    }

    @Test
    fun textTypedInTheChatIsShownOnceAndReachesThePeerUnread() {
        imLogin("ch-me")
        val chat = openChat(RoomBo("ch-peer", name = "Peer"))

        chat.binding.panelBinding.chatEt.setText("hi peer")
        chat.binding.panelBinding.send.performClick()
        idle()

        assertEquals(listOf("hi peer"), chat.messageList.map { (it.data!!.message!!.getElement(0) as TIMTextElem).text })
        assertEquals(1, chat.messageList[0].sendSuccess)
        assertEquals("", chat.binding.panelBinding.chatEt.text.toString())

        imLogin("ch-peer")
        val conversation = ImConfigHelper.getC2cConversation("ch-me")
        assertEquals(1L, ImConfigHelper.getUnreadCount(conversation))
        assertEquals("hi peer", ImConfigHelper.getLastMessageSummary(context, conversation, 1))
    }

    @Test
    fun aChatShowsItsHistoryOldestFirstAndLeavingItReadsTheRoom() {
        imLogin("hi-peer")
        send("first", ImConfigHelper.getC2cConversation("hi-me"))
        send("second", ImConfigHelper.getC2cConversation("hi-me"))
        imLogin("hi-me")

        val controller = Robolectric.buildActivity(ChatFragment::class.java,
            Intent(context, ChatFragment::class.java).putExtra("bo", GsonUtils.toJson(RoomBo("hi-peer", name = "Peer")))).setup()
        idle()
        assertEquals(listOf("first", "second"),
            controller.get().messageList.map { (it.data!!.message!!.getElement(0) as TIMTextElem).text })

        controller.pause().stop().destroy()
        idle()
        assertEquals(0L, ImConfigHelper.getUnreadCount(ImConfigHelper.getC2cConversation("hi-peer")))
    }

    @Test
    fun recallingTheSelectedMessageTakesItOutOfBothSides() {
        imLogin("rc-me")
        val chat = openChat(RoomBo("rc-peer", name = "Peer"))
        chat.binding.panelBinding.chatEt.setText("oops")
        chat.binding.panelBinding.send.performClick()
        idle()

        chat.recallMessages(chat.messageList.toList())
        idle()

        assertTrue(chat.messageList.isEmpty())
        imLogin("rc-peer")
        assertEquals("", ImConfigHelper.getLastMessageSummary(context, ImConfigHelper.getC2cConversation("rc-me"), 1))
    }

    /** ChatStorage and FileProvider each keep the external folder of the first test that used them: match both to ChatStorage's. */
    private fun providerOverChatStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.io.File(com.calsatra.owohim.business.ChatStorage.photoDir).parentFile!!.parentFile!!.parentFile!!.toPath())
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Signed in as [me] with a camera app for [action] and its permissions, opens the chat with [peer] and its camera sheet. */
    private fun openCameraSheet(action: String, me: String, peer: String): Pair<ChatFragment, com.calsatra.owohim.business.chat.views.OpenCameraBottomDialogFragment> {
        providerOverChatStorage()
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val camera = android.content.ComponentName("com.example.camera", "com.example.camera.Camera")
        shadowOf(context.packageManager).addActivityIfNotPresent(camera)
        shadowOf(context.packageManager).addIntentFilterForActivity(camera,
            android.content.IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        imLogin(me)
        val chat = openChat(RoomBo(peer, name = "Peer"))
        chat.binding.funcBinding.funcCamera.performClick()
        idle()
        return chat to chat.supportFragmentManager.findFragmentByTag("openCameraBottomSheet") as com.calsatra.owohim.business.chat.views.OpenCameraBottomDialogFragment
    }

    /** Camera: the photo button of the camera sheet hands the camera app a content URI it can write the photo to. */
    @Test
    fun theCameraWritesTheChatPhotoThroughTheAppsProvider() {
        val (chat, sheet) = openCameraSheet(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, "cm-me", "cm-peer")
        sheet.binding.cameraLayout.performClick()
        idle()

        val output = shadowOf(chat).nextStartedActivityForResult.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        context.contentResolver.openOutputStream(output)!!.write(byteArrayOf(1, 2, 3)) // unbuffered; left open, as closing a descriptor under Robolectric needs java.io opened
        val photo = java.io.File(com.calsatra.owohim.business.ChatStorage.photoDir).listFiles()!!.single { it.name.startsWith("IMG_") }
        assertEquals(listOf<Byte>(1, 2, 3), photo.readBytes().toList())
    }

    /** Camera: a video recorded from the camera sheet is read from the file the camera app wrote, and sent. */
    @Test
    fun aVideoRecordedInTheChatReachesThePeer() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0) } // every video lasts 5 s
        val (chat, sheet) = openCameraSheet(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, "cv-me", "cv-peer")
        sheet.binding.videoLayout.performClick()
        idle()

        // As a camera app does: the video goes where EXTRA_OUTPUT says, its content URI comes back.
        val record = shadowOf(chat).nextStartedActivityForResult.intent
        val output = record.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        context.contentResolver.openOutputStream(output)!!.write(byteArrayOf(1, 2, 3))
        val sent = java.io.File(com.calsatra.owohim.business.ChatStorage.sentVideoDir)
        val earlier = sent.list().orEmpty().toSet() // other tests' videos
        shadowOf(chat).receiveResult(record, android.app.Activity.RESULT_OK, Intent().setData(output))
        repeat(100) { if (sent.list().orEmpty().all { it in earlier }) Thread.sleep(20) } // the compressor stand-in copies on its own thread
        val copy = sent.listFiles()!!.single { it.name !in earlier }.absolutePath // the copy is sent: the size, length and frame its thumbnail reads
        for ((key, value) in listOf(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "64",
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "64", android.media.MediaMetadataRetriever.METADATA_KEY_DURATION to "5000"))
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, key, value)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(copy, 2_500_000, android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888))
        settle { chat.messageList.isNotEmpty() }

        assertTrue(chat.messageList.single().data!!.message!!.getElement(0) is com.tencent.imsdk.ext.ugc.TIMUGCElem)
        imLogin("cv-peer")
        assertEquals(1L, ImConfigHelper.getUnreadCount(ImConfigHelper.getC2cConversation("cv-me")))
    }
}
