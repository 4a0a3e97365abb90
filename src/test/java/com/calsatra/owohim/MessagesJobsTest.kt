/*
 * Exercises the messaging side of the app through its view models, screens and broadcast
 * receivers. StubServer answers the backend calls, while IM calls go through ImConfigHelper. A
 * test usually calls signIn, seeds StubServer.store with groups, notices, posts or reminders, and
 * then calls a VM method or taps a view. It waits with settle for a recorded state or a started
 * activity. It then checks both what the app shows or emits and what the store now holds.
 * StubServer is started before each test and stopped after it, together with Koin.
 */
package com.calsatra.owohim

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.calsatra.R
import com.calsatra.api2.AnyListResult
import com.calsatra.di.vm.BannerVM
import com.calsatra.di.vm.GroupDetailsVM
import com.calsatra.di.vm.GroupIMVM
import com.calsatra.di.vm.HomeVM
import com.calsatra.di.vm.SearchIMVM
import com.calsatra.owohim.business.chat.SearchChatHistoryListActivity
import com.calsatra.owohim.business.detail.IMSingleUserDetailFragment
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.receiver.JPushMsgReceiver
import com.calsatra.receiver.VivoMsgReceiver
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer
import java.time.Duration

/** Chats, groups, history search, notices, the push token and IM notifications, through the app's VMs, screens and receivers. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopKoin()
    }

    /**
     * Sends one text to the C2C conversation with `to`, as the IM user currently logged in, and
     * waits on the callback's flag through settle rather than through a single idle.
     */
    private fun sendText(text: String, to: String) {
        var sent = false
        ImConfigHelper.sendMessage(TIMMessage().apply { addElement(TIMTextElem().apply { this.text = text }) },
            ImConfigHelper.getC2cConversation(to), object : SingleMessageCallback {
                override fun onMessage(message: TIMMessage) { sent = true }
                override fun onError(code: Int, desc: String) = fail("$code $desc")
            })
        settle { sent }
    }

    /** A new chat finds a person by name and invites them into the room. */
    @Test
    fun newChatFindsAPersonByNameAndInvitesThemIntoTheRoom() {
        val me = signIn("nc-me")
        val bella = serverUser("Bella Nc")
        // The group is written straight into the store's map with only the signed-in user as a
        // member, so the invite below is what must add Bella.
        val group = Store.Group("nc-room", "Walkers").also { it.members.add(me.id); StubServer.store.groups[it.id] = it }
        val vm = vm<SearchIMVM>()
        val states = vm.recordStates()

        // The query is lower case while the user is named "Bella Nc"; the assertion needs the
        // search to match her regardless of case and to return no one else.
        vm.searchUsers("bella nc", "")
        settle { states.any { it is SearchIMVM.SearchUserResult } }
        // single requires exactly one search result state, and the !! operators fail if that
        // result has no bo or no users.
        val found = (states.single { it is SearchIMVM.SearchUserResult } as SearchIMVM.SearchUserResult).bo!!.users!!
        assertEquals(listOf(bella.id), found.map { it.id })

        vm.inviteUsers(group.id, bella.id)
        settle { states.any { it is SearchIMVM.InviteUserState } }
        // The last invite state must be a success, and the server-side member set must now contain
        // Bella.
        assertEquals(SearchIMVM.InviteUserState(true), states.last { it is SearchIMVM.InviteUserState })
        assertTrue(bella.id in group.members)
    }

    /** From a chat's details: the people offered for the new group are the other chats' peers, the room's own peer (added anyway) not twice. */
    @Test
    fun aGroupStartedFromAChatOffersTheOtherPeersOnce() {
        val me = signIn("ap-me")
        imLogin(me.id)
        // Two chats now exist, one with the room's own peer and one with another user.
        sendText("hi", "ap-peer")
        sendText("hi", "ap-other")
        // The cast makes Kotlin choose putExtra's Serializable overload for the RoomBo.
        val page = Robolectric.buildActivity(com.calsatra.owohim.business.search.SearchPersonListActivity::class.java,
            Intent(app, com.calsatra.owohim.business.search.SearchPersonListActivity::class.java)
                .putExtra("bo", RoomBo(roomId = "ap-peer", name = "ap-peer") as java.io.Serializable)).setup().get()
        settle { !page.adapter.items.isNullOrEmpty() }
        // ap-peer is left out of the offered people, which leaves only ap-other.
        assertEquals(listOf("ap-other"), page.adapter.items!!.map { it.id })
    }

    /** Leaving a group takes the user off its members; the server's refusal reads as a failure. */
    @Test
    fun leavingAGroupTakesMeOffItsMembers() {
        val me = signIn("lg-me")
        val group = Store.Group("lg-room", "Walkers").also { it.members.add(me.id); StubServer.store.groups[it.id] = it }
        val vm = vm<GroupDetailsVM>()
        val states = vm.recordStates()

        // The group exists only in the store, so the exit is judged by the store's member set as
        // well as the emitted state.
        vm.exitGroup(group.id)
        settle { states.any { it is GroupDetailsVM.ExitGroupState } }
        assertEquals(GroupDetailsVM.ExitGroupState(true), states.last { it is GroupDetailsVM.ExitGroupState })
        assertFalse(me.id in group.members)
    }

    /** The owner's new group head is uploaded, set on the IM group and shown; the loader is gone after. */
    @Test
    fun aNewGroupHeadIsUploadedAndSetOnTheGroup() {
        val me = signIn("gh-me")
        imLogin(me.id)
        var groupId = ""
        ImConfigHelper.createGroup("Walkers", null, null, listOf(me.id), null, object : IdCallback {
            override fun onSuccess(id: String) { groupId = id }
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        settle { groupId.isNotEmpty() }
        // The group room names the signed-in user as owner, the case this test covers.
        val dto = OwohDto().apply { fName = com.calsatra.owohim.business.chat.group.GroupDetailsFragment::class.java.name
            groupRoomBo = com.calsatra.owohim.business.room.GroupRoomBo(groupId, groupName = "Walkers", owner = me.id) }
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java,
            Intent(app, OwohFragmentActivity::class.java).putExtra("bo", dto)).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<com.calsatra.owohim.business.chat.group.GroupDetailsFragment>().single()
        val file = java.io.File(app.cacheDir, "head.png")
        // An 8 by 8 PNG in the cache directory gives the upload a real file to send.
        com.blankj.utilcode.util.ImageUtils.save(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888), file, android.graphics.Bitmap.CompressFormat.PNG)

        page.viewModel.uploadHead(file.path)
        var face = ""
        // Each evaluation of the condition starts a new detail fetch and reads the face URL left
        // by a fetch that has already called back. The wait ends once the IM group carries a
        // non-empty face URL.
        settle { ImConfigHelper.fetchGroupDetail(groupId, object : ObjectListCallback {
            override fun onItems(items: List<Any>?) { face = (items?.firstOrNull() as? com.tencent.imsdk.ext.group.TIMGroupDetailInfo)?.faceUrl ?: "" }
            override fun onError(code: Int, desc: String) {}
        }); face.isNotEmpty() }
        // The face URL must be one of the media URLs StubServer stored, which ties the IM change
        // to the upload.
        assertTrue(StubServer.store.media.values.any { it.url == face })
        // A missing latest dialog counts as not showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }

    /** The owner's notice editor opens on the group's notice, so its finish button waits for a change. */
    @Test
    fun theNoticeEditorOpensWithoutItsFinishButton() {
        val me = signIn("gn-me")
        // The notice is already present in the group room, so the editor opens on existing text.
        val dto = OwohDto().apply { fName = com.calsatra.owohim.business.chat.group.GroupNoticeAndInfoFragment::class.java.name; type = 2
            groupRoomBo = com.calsatra.owohim.business.room.GroupRoomBo("gn-group", groupName = "Walkers", groupIntroduction = "Dog walkers",
                groupNotification = "Walk at eight", owner = me.id) }
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java,
            Intent(app, OwohFragmentActivity::class.java).putExtra("bo", dto)).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<com.calsatra.owohim.business.chat.group.GroupNoticeAndInfoFragment>().single()
        assertEquals(android.view.View.GONE, page.binding.titleView.binding.rightTv.visibility)
    }

    /** From the chat: leaving the group on its details page (result 10010) closes the group's chat. */
    @Test
    fun leavingTheGroupFromItsDetailsClosesItsChat() {
        imLogin("lc-me")
        var groupId = ""
        ImConfigHelper.createGroup("Walkers", null, null, listOf("lc-me"), null, object : IdCallback {
            override fun onSuccess(id: String) { groupId = id }
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        settle { groupId.isNotEmpty() }
        // ChatFragment is built here as an activity, and the room is passed as a JSON string under
        // "bo".
        val chat = Robolectric.buildActivity(com.calsatra.owohim.business.chat.ChatFragment::class.java,
            Intent(app, com.calsatra.owohim.business.chat.ChatFragment::class.java)
                .putExtra("bo", com.blankj.utilcode.util.GsonUtils.toJson(RoomBo(groupId, name = "Walkers", isGroup = true)))).setup().get()
        // Tapping rightIv1 on the bar opens the details screen for a result; the wait ends once
        // such an intent is queued.
        chat.barView!!.binding.rightIv1.performClick()
        settle { shadowOf(chat).peekNextStartedActivityForResult() != null }
        // Reading nextStartedActivityForResult removes that intent from the shadow's queue, so the
        // test reads it only once.
        val details = shadowOf(chat).nextStartedActivityForResult
        assertEquals(888, details.requestCode)

        // Feeding result code 10010 back for that request is what makes the chat finish.
        shadowOf(chat).receiveResult(details.intent, 10010, null)
        assertTrue(chat.isFinishing)
    }

    /** The history search lists the messages of the room that hold the typed words. */
    @Test
    fun historySearchListsTheMessagesHoldingTheTypedWords() {
        // The peer logs in and sends three texts to hs-me. Then hs-me logs in and searches that
        // chat; two of the three texts contain "walk".
        imLogin("hs-peer")
        sendText("walk at eight", "hs-me")
        sendText("bring the ball", "hs-me")
        sendText("walk done", "hs-me")
        imLogin("hs-me")
        val room = RoomBo("hs-peer", name = "Peer")
        val screen = Robolectric.buildActivity(SearchChatHistoryListActivity::class.java,
            Intent(app, SearchChatHistoryListActivity::class.java).putExtra("id", "hs-peer").putExtra("is_group", false)
                .putExtra("bo", room)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<EditText>(R.id.edit).setText("walk")
        // Advancing the main looper by 1100 ms runs work that the text change scheduled with a
        // delay inside that span, before the wait on the adapter begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        settle { screen.adapter.items?.size == 2 }
        // Compared as sets, so the order of the hits is not asserted.
        assertEquals(listOf("walk at eight", "walk done").toSet(),
            screen.adapter.items!!.map { (it.data!!.message!!.getElement(0) as TIMTextElem).text }.toSet())
    }

    /** A long hit too wide for its row is cut at the start so the typed words show. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun historySearchCutsALongHitSoTheTypedWordsShow() {
        imLogin("hl-peer")
        sendText("we meet at the park near the old river bridge on saturday morning around nine with the dogs", "hl-me")
        imLogin("hl-me")
        val screen = Robolectric.buildActivity(SearchChatHistoryListActivity::class.java,
            Intent(app, SearchChatHistoryListActivity::class.java).putExtra("id", "hl-peer").putExtra("is_group", false)
                .putExtra("bo", RoomBo("hl-peer", name = "Peer"))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<EditText>(R.id.edit).setText("dogs")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        settle { screen.adapter.items?.size == 1 }
        val shown = screen.findViewById<android.widget.TextView>(R.id.lastMsg).text.toString()
        // The shown text must start with "..." and end with the message's last words; the shown
        // string doubles as the failure message.
        assertTrue(shown, shown.startsWith("...") && shown.endsWith(" the dogs"))
    }

    /** The user detail page shows the peer and pins the chat. */
    @Test
    fun userDetailShowsThePeerAndPinsTheChat() {
        imLogin("ud-me")
        val dto = OwohDto().apply { fName = IMSingleUserDetailFragment::class.java.name; roomBo = RoomBo("ud-peer", name = "Peer") }
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java,
            Intent(app, OwohFragmentActivity::class.java).putExtra("bo", dto)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<IMSingleUserDetailFragment>().single()

        assertEquals("Peer", page.binding.userName.text.toString())
        // Setting the switch directly pins the chat. ChatPreferences' top holds the pinned peers
        // as a query string, which is parsed here to look for the peer's key.
        page.binding.topChatRow.getSubViewBinding<com.calsatra.databinding.ViewSwitchBinding>().sbIos.isChecked = true
        assertTrue(com.calsatra.owohim.util.QueryStringUtil.parseQueryString(com.calsatra.owohim.util.ChatPreferences().top)
            .containsKey("ud-peer"))
    }

    /** From the user detail page: the message picked in its history search goes back with the page's result. */
    @Test
    fun aHistoryMessagePickedFromTheUserDetailGoesBack() {
        imLogin("hb-me")
        val dto = OwohDto().apply { fName = IMSingleUserDetailFragment::class.java.name; roomBo = RoomBo("hb-peer", name = "Peer") }
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java,
            Intent(app, OwohFragmentActivity::class.java).putExtra("bo", dto)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Tapping the search row starts the history search for a result; the next line takes that
        // intent off the queue.
        activity.supportFragmentManager.fragments.filterIsInstance<IMSingleUserDetailFragment>().single().binding.searchHistoryRow.performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchChatHistoryListActivity::class.java.name, search.intent.component!!.className)

        // Handing back RESULT_OK with an AimHistoryBo for message m7 must make the detail page
        // finish and carry that same content as its own result.
        shadowOf(activity).receiveResult(search.intent, android.app.Activity.RESULT_OK,
            Intent().putExtra("content", com.calsatra.owohim.business.chat.AimHistoryBo("m7", 3)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals("m7", shadowOf(activity).resultIntent.getParcelableExtra<com.calsatra.owohim.business.chat.AimHistoryBo>("content")!!.aimMsgId)
    }

    /**
     * The group list holds only the region's official groups (ids the backend gives, "owoh-c..."/"owoh-i...");
     * the other region's group and a private group the user made in the IM stay out of it.
     */
    @Test
    fun groupListShowsOnlyTheRegionsOfficialGroups() {
        // As gl-staff, two IM groups are made with backend-style ids, one per region prefix, and
        // each has gl-me as a member.
        imLogin("gl-staff")
        for (id in listOf("owoh-i-gl-walkers", "owoh-c-gl-walkers")) {
            com.tencent.imsdk.TIMGroupManager.getInstance().createGroup(com.tencent.imsdk.TIMGroupManager.CreateGroupParam("Public", "Dog walkers")
                .apply { setGroupId(id); setMembers(listOf(com.tencent.imsdk.TIMGroupMemberInfo("gl-me"))) },
                object : com.tencent.imsdk.TIMValueCallBack<String> {
                    override fun onSuccess(groupId: String) {}
                    override fun onError(code: Int, desc: String) = fail("$code $desc")
                })
        }
        imLogin("gl-me")
        var groupId = ""
        // gl-me also creates a private group, which must stay off the list.
        ImConfigHelper.createGroup("Walkers", null, null, listOf("gl-me"), null, object : IdCallback {
            override fun onSuccess(id: String) { groupId = id }
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        settle { groupId.isNotEmpty() }
        val vm = vm<GroupIMVM>()
        // The region is set after the VM exists but before loadGroupList, so the list follows the
        // region in force when it loads.
        com.calsatra.AppProviders.prefs.region = "international"
        val states = vm.recordStates()

        vm.loadGroupList()
        settle { states.any { it is GroupIMVM.GroupListSuccessResult } }
        val listed = (states.single { it is GroupIMVM.GroupListSuccessResult } as GroupIMVM.GroupListSuccessResult).result
        // For international only the owoh-i group remains; the owoh-c group and the private one
        // are filtered out.
        assertEquals(listOf("owoh-i-gl-walkers"), listed.map { it.roomId })
        assertTrue(listed.single().isOfficial)
    }

    /** On its screen: a listed group's row is a tappable line with a small picture, and tapping it opens the group's chat. */
    @Test
    fun aGroupListRowIsATappableLineThatOpensTheGroupsChat() {
        val me = signIn("gr-me")
        imLogin("gr-staff")
        com.tencent.imsdk.TIMGroupManager.getInstance().createGroup(com.tencent.imsdk.TIMGroupManager.CreateGroupParam("Public", "Dog walkers")
            .apply { setGroupId("owoh-c-gr-walkers"); setMembers(listOf(com.tencent.imsdk.TIMGroupMemberInfo(me.id))) },
            object : com.tencent.imsdk.TIMValueCallBack<String> {
                override fun onSuccess(groupId: String) {}
                override fun onError(code: Int, desc: String) = fail("$code $desc")
            })
        imLogin(me.id)
        // The china region selects the owoh-c group, which is the only one created here.
        com.calsatra.AppProviders.prefs.region = "china"
        val screen = Robolectric.buildActivity(com.calsatra.ui.im.bannerdetails.group.GroupActivity::class.java,
            Intent(app, com.calsatra.ui.im.bannerdetails.group.GroupActivity::class.java)).setup().get()
        settle { screen.getDataList().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val row = screen.findViewById<android.view.View>(R.id.group_item_container)
        // The row must lay out to a height between 1 and 240 pixels, so it shows as a line that is
        // neither collapsed nor stretched.
        assertTrue(row.height in 1..240)
        row.performClick()
        val chat = shadowOf(screen).nextStartedActivityForResult
        assertEquals(com.calsatra.owohim.business.chat.ChatFragment::class.java.name, chat.intent.component!!.className)
        // The chat receives its room as a JSON string, so finding the group id in it is enough to
        // show which group was opened.
        assertTrue(chat.intent.getStringExtra("bo")!!.contains("owoh-c-gr-walkers"))
    }

    /** The inbox lists the user's notices, and "mark all" reads them on the server. */
    @Test
    fun inboxListsMyNoticesAndMarkAllReadsThem() {
        val me = signIn("nb-me")
        // One general notice is addressed to the signed-in user and one to another user; only the
        // first may be listed.
        StubServer.store.notify(me.id, "general", "like", "Max liked your post")
        StubServer.store.notify(serverUser("nb-other").id, "general", "like", "not mine")
        val vm = vm<BannerVM>()
        val states = vm.recordStates()

        vm.loadNotis(true, 0, "general")
        settle { states.any { it is AnyListResult<*> } }
        val page = states.single { it is AnyListResult<*> } as AnyListResult<*>
        // The first page holds just the one notice and is marked as the last page.
        assertEquals(1, page.resultList!!.size)
        assertTrue(page.loadFinish)

        vm.markAllRead("general")
        // Marking all read emits a second list state, which is what the test waits for. After
        // that, every one of the user's notices in the store must be read.
        settle { states.count { it is AnyListResult<*> } == 2 }
        assertTrue(StubServer.store.notices.values.filter { it.userId == me.id }.all { it.read })
    }

    /** On its screen: tapping a post notice marks it read and opens the post it names. */
    @Test
    fun aTappedPostNoticeOpensItsPost() {
        val me = signIn("np-me")
        StubServer.store.posts["np1"] = Store.Post("np1", serverUser("np-author").id).apply { content = "Read me"; type = "article" }
        // relatedId links the notice to post np1, the post the tap must open.
        StubServer.store.notify(me.id, "general", "post", "A new article") { it.relatedId = "np1" }
        val screen = Robolectric.buildActivity(com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java,
            Intent(app, com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java).putExtra("filter", "general")).setup().get()
        settle { screen.getDataList().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        screen.findViewById<android.view.View>(R.id.bannerItemContainer).performClick()
        var opened: OwohDto? = null
        // nextStartedActivity removes the intent it returns, so also keeps the one found during
        // the same evaluation of the condition.
        settle { (shadowOf(app).nextStartedActivity?.getSerializableExtra("bo") as? OwohDto)?.also { opened = it } != null }
        assertEquals(com.calsatra.ui.post.article.PostArticleFragment::class.java.name, opened!!.fName)
        assertEquals("np1", opened!!.id)
        assertTrue(StubServer.store.notices.values.single { it.userId == me.id }.read)
    }

    /** The group inbox, and one opened with no filter, list their notices; a tapped row is marked read. */
    @Test
    fun theGroupInboxAndOneWithNoFilterListTheirNotices() {
        val me = signIn("gn-me")
        StubServer.store.notify(me.id, "group", "follow", "Walkers has a new member")
        val group = Robolectric.buildActivity(com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java,
            Intent(app, com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java).putExtra("filter", "group")).setup().get()
        settle { group.getDataList().isNotEmpty() }
        assertEquals("Walkers has a new member", group.getDataList().single().message)

        // Built with no intent, so the inbox has no filter, and it must still list the group
        // notice.
        val all = Robolectric.buildActivity(com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java).setup().get()
        settle { all.getDataList().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        all.findViewById<android.view.View>(R.id.bannerItemContainer).performClick()
        settle { StubServer.store.notices.values.single { it.userId == me.id }.read }
        shadowOf(Looper.getMainLooper()).idle()
        // The tap must mark the notice read without showing any toast.
        assertEquals(0, org.robolectric.shadows.ShadowToast.shownToastCount())
    }

    /** A tapped reminder notice opens the reminder on its page, where deleting it takes it off the server. */
    @Test
    fun aTappedReminderNoticeOpensTheReminderWhichCanBeDeleted() {
        val me = signIn("rm-me")
        // The reminder is created in the store for the signed-in user; its id is used afterwards
        // to check the deletion.
        val reminder = StubServer.store.addReminder(me.id, "", "Vaccine day", "2026-12-20 09:00:00", "2026-12-20 10:00:00")
        val inbox = Robolectric.buildActivity(com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java,
            Intent(app, com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java).putExtra("filter", "reminder")).setup().get()
        settle { inbox.getDataList().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        inbox.findViewById<android.view.View>(R.id.reminderContainer).performClick()
        var opened: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The inbox opens the reminder for a result; the captured intent is used below to build
        // the detail screen.
        settle { shadowOf(inbox).nextStartedActivityForResult?.also { opened = it } != null }
        assertEquals(com.calsatra.ui.reminder.ReminderDetailActivity::class.java.name, opened!!.intent.component!!.className)
        val detail = Robolectric.buildActivity(com.calsatra.ui.reminder.ReminderDetailActivity::class.java, opened!!.intent).setup().get()
        assertEquals("Vaccine day", detail.vm.title.value)

        // Deleting from the detail screen finishes it, and the reminder must then be gone from the
        // store.
        detail.binding.reminderDetailDelete.performClick()
        settle { detail.isFinishing }
        assertFalse(StubServer.store.reminders.containsKey(reminder.id))
    }

    /** The reminder's edit page, opened from its detail page, starts from the reminder's title. */
    @Test
    fun editingAReminderStartsFromItsTitle() {
        val me = signIn("re-me")
        // A tag is set on the reminder before the inbox loads it.
        StubServer.store.addReminder(me.id, "", "Walk day", "2026-12-21 09:00:00", "2026-12-21 10:00:00").apply { tagId = "1"; tagName = "Walk" }
        val inbox = Robolectric.buildActivity(com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java,
            Intent(app, com.calsatra.ui.im.bannerdetails.other.BannerActivity::class.java).putExtra("filter", "reminder")).setup().get()
        settle { inbox.getDataList().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        inbox.findViewById<android.view.View>(R.id.reminderContainer).performClick()
        var opened: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        settle { shadowOf(inbox).nextStartedActivityForResult?.also { opened = it } != null }
        val detail = Robolectric.buildActivity(com.calsatra.ui.reminder.ReminderDetailActivity::class.java, opened!!.intent).setup().get()

        // rightIv1 on the detail bar starts the edit screen for a result, and that screen is then
        // built from the intent taken off the queue.
        detail.binding.barView.binding.rightIv1.performClick()
        val edit = Robolectric.buildActivity(com.calsatra.ui.reminder.manage.CreateReminderActivity::class.java,
            shadowOf(detail).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Walk day", edit.binding.itemDescribe.tvTitle.text.toString())
    }

    /** Register push token: at the home start the device's FCM token and the ids JPush and MiPush handed back reach the server. */
    @Test
    fun theHomeStartSendsThePushTokensTheSdksHandedBack() {
        val me = signIn("ph-me")
        // Only the home fragment's activity is built; that alone must lead to the tokens reaching
        // the server.
        Robolectric.buildActivity(OwohFragmentActivity::class.java, Intent(app, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = com.calsatra.ui.home.FasterHomeFragment::class.java.name })).setup()
        settle(10000) { !me.pushTokens["token"].isNullOrEmpty() }
        // Reads the FCM token held by the device's Firebase instance; the same value must be sent
        // as both token and firebaseToken.
        val fcm = com.google.firebase.iid.FirebaseInstanceId.getInstance().instanceId.result!!.token
        assertEquals(listOf(fcm, fcm), listOf(me.pushTokens["token"], me.pushTokens["firebaseToken"]))
        assertFalse(me.pushTokens["jpushToken"].isNullOrEmpty())
        assertFalse(me.pushTokens["xiaomiToken"].isNullOrEmpty())
    }

    /** The server's refusals read as failures: inviting nobody it knows, leaving a group that isn't there, deleting another's notice. */
    @Test
    fun refusalsOfTheServerReadAsFailures() {
        val me = signIn("rf-me")
        StubServer.store.groups["rf-room"] = Store.Group("rf-room", "Walkers").also { it.members.add(me.id) }
        val search = vm<SearchIMVM>()
        val searchStates = search.recordStates()
        // No user with that id exists in the store, so the invite must report failure.
        search.inviteUsers("rf-room", "no-such-user")
        settle { searchStates.any { it is SearchIMVM.InviteUserState } }
        assertEquals(SearchIMVM.InviteUserState(false), searchStates.last { it is SearchIMVM.InviteUserState })

        val group = vm<GroupDetailsVM>()
        val groupStates = group.recordStates()
        // No group with this id is in the store, so exiting it must report failure.
        group.exitGroup("rf-gone")
        settle { groupStates.any { it is GroupDetailsVM.ExitGroupState } }
        assertEquals(GroupDetailsVM.ExitGroupState(false), groupStates.last { it is GroupDetailsVM.ExitGroupState })

        StubServer.store.notify(serverUser("rf-other").id, "general", "like", "not mine")
        // Taken as the notice that was just added for the other user.
        val theirs = StubServer.store.notices.values.last()
        val inbox = vm<BannerVM>()
        val inboxStates = inbox.recordStates()
        // Deleting someone else's notice must end in an error state and leave the notice in the
        // store.
        inbox.deleteNoti(0, theirs.id)
        settle { inboxStates.any { it is com.calsatra.api2.AnyErrorResult } }
        assertTrue(StubServer.store.notices.containsKey(theirs.id))
    }

    /** Register push token: the vendor ids the receivers got go to the server with the token. */
    @Test
    fun pushTokensTheReceiversGotReachTheServer() {
        val me = signIn("pt-me")
        // The vendor receivers get their ids before registerPush runs, and the ids must travel to
        // the server with the FCM token.
        JPushMsgReceiver().onRegister(app, "jpush-reg-1")
        VivoMsgReceiver().onReceiveRegId(app, "vivo-reg-1")
        vm<HomeVM>().registerPush("fcm-1")
        settle { me.pushTokens["token"] == "fcm-1" }
        assertEquals("jpush-reg-1", me.pushTokens["jpushToken"])
        assertEquals("vivo-reg-1", me.pushTokens["vivoToken"])
    }

    /** Open messages from an IM notification: the receiver opens the conversation list. */
    @Test
    fun imNotificationTapOpensTheConversationList() {
        // An empty intent is enough to make the receiver start the conversation list. Because it
        // was given the application as context, the started activity is read from the
        // application's shadow.
        MsgNotifyReceiver().onReceive(app, Intent())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OwohFragmentActivity::class.java.name, started.component!!.className)
        assertEquals(com.calsatra.owohim.business.room.RoomListFragment::class.java.name, (started.getSerializableExtra("bo") as OwohDto).fName)
    }
}
