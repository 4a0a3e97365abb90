/*
 * Drives the matching screens in Robolectric against the stub server. Each test seeds users, pets,
 * reacts or match chats in the server's store, then opens an OwohFragmentActivity on a chosen
 * fragment or dialog. It clicks through the screen and settles on a condition before asserting on
 * what is shown or on what reached the store. setUp runs before every test and gives each one the
 * user "other" with the girl Luna, so there is always a card to meet. Every page opened through
 * build is torn down in tearDown before Koin, the stub server and Glide are stopped.
 */
package com.calsatra.ui.matching

import android.content.Intent
import android.os.Looper
import com.calsatra.R
import com.calsatra.model.MatchingNotificationPetData
import com.calsatra.model.PetMatch
import com.calsatra.owohim.IdCallback
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.LikeModel
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.matching.chat.MatchChatActivity
import com.calsatra.ui.matching.chat.MatchChatListFragment
import com.calsatra.ui.matching.dialog.CommonTipFragment
import com.calsatra.ui.matching.dialog.FriendChoosePetRemindDialog
import com.calsatra.ui.matching.filter.MatchFilterFragment
import com.calsatra.ui.pet.recordStates
import com.calsatra.ui.pet.serverPet
import com.calsatra.ui.pet.settle
import com.calsatra.ui.pet.signIn
import com.tencent.imsdk.TIMTextElem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/**
 * The matching screens as the user meets them: the swipe page with its prerequisites for a like (a real
 * pet of one's own, open for matching; otherwise the tip that leads to the pet form), its filter, the "someone
 * liked your pet" reminder and the chat with a match.
 */
@RunWith(RobolectricTestRunner::class)
class MatchingScreensTest {
    /**
     * The Robolectric application, used as the context of every intent the tests build.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the store StubServer holds at that moment rather than one fixed
     * when the test object was made.
     */
    private val store get() = StubServer.store
    /**
     * Set in setUp for every test; lateinit because they need the server already running, which
     * happens only in setUp.
     */
    private lateinit var other: Store.User
    private lateinit var luna: Store.Pet

    /**
     * The server has to be running before signIn and serverPet write to its store. Tests that sign
     * in afterwards act as their own user, and Luna stays owned by "other".
     */
    @Before fun setUp() {
        StubServer.start()
        other = signIn("other")
        luna = serverPet(other, "Luna", "F")
    }

    /** The pages a test opened: destroyed after it, so that none of them still hears the next test's events. */
    private val pages = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * setup() takes the activity through create, start and resume. The controller is kept in pages
     * so that tearDown can destroy it.
     */
    private fun <A : android.app.Activity> build(cls: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(cls, intent).setup().also { pages.add(it) }.get()

    @After fun tearDown() {
        // runCatching on each page means one page that throws while pausing, stopping or
        // destroying does not stop the others, or the stopping of Koin, the server and Glide.
        pages.forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin(); StubServer.stop(); com.bumptech.glide.Glide.tearDown()
    }

    /**
     * The fragment to host is named by its class in the OwohDto under "bo". Settling until the
     * adapter holds a card means the following swipe acts on a loaded card.
     */
    private fun openMatching(): Pair<OwohFragmentActivity<*>, PetMatchingFragment> {
        val intent = Intent(context, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = PetMatchingFragment::class.java.name })
        val activity = build(OwohFragmentActivity::class.java, intent)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PetMatchingFragment>().single()
        settle { page.matchAdapter.itemCount > 0 }
        return activity to page
    }

    /**
     * An EXACTLY measure spec of px. Tests use it to give a RecyclerView a fixed 720 by 1280 size
     * so that it lays out its rows.
     */
    private fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)

    /**
     * The tipShowType of the newest CommonTipFragment, or null while no tip is shown; lastOrNull
     * picks the latest when several are stacked.
     */
    private fun OwohFragmentActivity<*>.tip(): String? =
        supportFragmentManager.fragments.filterIsInstance<CommonTipFragment>().lastOrNull()?.dto?.tipShowType

    @Test
    fun withoutAPetTheCardsCanBeBrowsedButALikeOpensTheAddPetTip() {
        // "petless" owns no pet, so the right swipe (a like) must open the add-pet tip and send no
        // react to the store.
        signIn("petless")
        val (activity, page) = openMatching()
        page.swipeRight()
        settle { activity.tip() != null }
        assertEquals("NO_PET_FOR_ADD_PET_TIP", activity.tip())
        assertTrue(store.reacts.isEmpty())
    }

    @Test
    fun aPetClosedForMatchingGetsTheOpenMatchingTipInsteadOfALike() {
        val me = signIn("closed")
        // Signing in again with Rex, made with matching = false, makes the swipe page act for a
        // pet of mine that is closed for matching.
        signIn("closed", serverPet(me, "Rex", "M", matching = false))
        val (activity, page) = openMatching()
        page.swipeRight()
        settle { activity.tip() != null }
        assertEquals("PET_NOT_OPEN_MATCHING_TO_OPEN_TIP", activity.tip())
        assertTrue(store.reacts.isEmpty())
        // its close X closes it (its id was one the tip's click handler does not know)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The tip's click handler ignores taps too close to the clock's start, so the looper is
        // idled for two seconds before the close X is tapped.
        activity.supportFragmentManager.fragments.filterIsInstance<CommonTipFragment>().last().binding.layoutPetNotOpenMatchingToOpenTip.ivClose.performClick()
        settle { activity.tip() == null }
    }

    @Test
    fun aLikeFromAnOpenPetIsSentAndALikeBackShowsTheMatch() {
        val me = signIn("open")
        val rex = serverPet(me, "Rex", "M")
        // Signing in with Rex makes Rex the pet that likes; the react assertion below checks
        // fromPet against rex.id.
        signIn("open", rex)
        // Luna has already liked Rex, so Rex's like completes a match and the tip expected is the
        // match tip.
        store.reacts.add(Store.React(luna.id, rex.id, true))
        val (activity, page) = openMatching()
        page.swipeRight()
        settle { activity.tip() != null }
        assertTrue(store.reacts.any { it.fromPet == rex.id && it.toPet == luna.id && it.like })
        // Both the stored like and the match tip are checked, so a tip shown without the like
        // being recorded still fails.
        assertEquals("MATCHED_SUCCESS_TIP", activity.tip())
    }

    @Test
    fun theFilterShowsOnlyPetsWithAHealthCertificate() {
        // Luna and Bella are both open girls, but only Luna has a certificate, so Rex gets two
        // cards before filtering and should keep one after.
        serverPet(other, "Bella", "F")
        luna.healthCerts = listOf("cert-1")
        val me = signIn("filtering")
        signIn("filtering", serverPet(me, "Rex", "M"))
        val (activity, page) = openMatching()
        assertEquals(2, page.matchAdapter.itemCount)

        // the filter sheet of the default (international) region: one page, the distance bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.binding.ivFiltrate.performClick()
        settle { activity.supportFragmentManager.fragments.any { it is MatchFilterFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MatchFilterFragment>().single()
        // filter3 is the option this test expects to keep only certified pets; bottomSure applies
        // it, and the adapter should fall from 2 cards to 1.
        sheet.binding.bottomContainer.filter3.performClick()
        sheet.binding.bottomContainer.bottomSure.performClick()
        settle { page.matchAdapter.itemCount == 1 }
    }

    @Test
    fun theReminderPagesThroughThePetsThatLikedMineAndJoinsTheMatches() {
        // Joining the matches is seen through the LikeModel events posted on the default EventBus,
        // which this anonymous subscriber collects into heard.
        val heard = mutableListOf<LikeModel>()
        val subscriber = object {
            @Subscribe fun onEvent(e: LikeModel) { heard.add(e) }
        }
        EventBus.getDefault().register(subscriber)
        // The host page, built on PetMatchingTypeFragment, only serves as the activity the dialog
        // is shown on.
        val host = build(OwohFragmentActivity::class.java,
            Intent(context, OwohFragmentActivity::class.java).putExtra("bo", OwohDto().apply { fName = PetMatchingTypeFragment::class.java.name }))
        val dialog = FriendChoosePetRemindDialog()
        // One notice, for my pet "p1" Rex, listing the two pets that liked it (Luna and Max), so
        // the pager should hold two pages.
        dialog.show(host, OwohDto(listNoticePetData = mutableListOf(MatchingNotificationPetData("p1", "Rex", "",
            listOf(PetMatch(id = luna.id, name = "Luna"), PetMatch(id = "9", name = "Max"))))))
        settle { dialog.isAdded && dialog.view != null }

        assertEquals(2, dialog.binding.petInfoImgViewPager.adapter!!.count)
        // The button ignores taps within a second of the clock's start (SafeClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog.binding.joinMyNewMatchs.performClick()
        settle { heard.isNotEmpty() }
        EventBus.getDefault().unregister(subscriber)
    }

    @Test
    fun aMessageTypedInTheMatchChatReachesTheGroup() {
        // The IM login is made before the group is created; any error in a callback is rethrown as
        // an AssertionError so the test fails.
        ImConfigHelper.login("mc-me", "sig-mc-me", object : com.calsatra.owohim.ActionCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = throw AssertionError(desc)
        })
        var groupId = ""
        // groupId is filled only by the success callback, so the settle below waits until the
        // group exists before the chat page is opened with it.
        ImConfigHelper.createGroup("Rex & Luna", null, null, listOf("mc-peer"), null, object : IdCallback {
            override fun onSuccess(id: String) { groupId = id }
            override fun onError(code: Int, desc: String) = throw AssertionError(desc)
        })
        settle { groupId.isNotEmpty() }
        val chat = build(MatchChatActivity::class.java, Intent(context, MatchChatActivity::class.java)
            .putExtra("bo", RoomBo(groupId, name = "Rex & Luna", isGroup = true)))
        // The condition holds at once; the call is used only for the work settle does before
        // checking it, so the chat is ready before text is typed.
        settle { true }

        chat.binding.chatEtPanel.chatEt.setText("hello Luna")
        chat.binding.chatEtPanel.send.performClick()
        // The group's creation notice comes first; the typed text is the only text message.
        settle { chat.messageList.any { it.data!!.message!!.getElement(0) is TIMTextElem } }
        // Shown once: the sender's own message comes back through no new-message listener.
        assertEquals(listOf("hello Luna"), chat.messageList.mapNotNull { (it.data!!.message!!.getElement(0) as? TIMTextElem)?.text })
        // The conversation's last message summary must also be the typed text, so the send reached
        // the group's conversation and not only the list on screen.
        assertEquals("hello Luna", ImConfigHelper.getLastMessageSummary(context, ImConfigHelper.getGroupConversation(groupId), 1))
        // my message sits on the right, my picture after it (the row was laid out as a received one)
        val rows = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Rows have no positions until the list is measured and laid out, and the left-edge check
        // below depends on those positions.
        rows.measure(exactly(720), exactly(1280)); rows.layout(0, 0, 720, 1280)
        // Only a row laid out as my own message carries a msg_read_status view, so it picks out
        // the sent row.
        val mine = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<android.view.View>(R.id.msg_read_status) != null }
        // The head view starting to the right of the bubble container's parent means the picture
        // sits after the message, on the right.
        assertTrue(mine.findViewById<android.view.View>(R.id.head).left > (mine.findViewById<android.view.View>(R.id.container).parent as android.view.View).left)
    }

    @Test
    fun theMatchListOpenedFromMessagesLeadsToTheSwipePage() {
        val me = signIn("messenger")
        // Signing in with Pip, my own pet, sets the pet that the matching page is opened for.
        signIn("messenger", serverPet(me, "Pip", "M"))
        val intent = Intent(context, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = com.calsatra.owohim.business.room.RoomListFragment::class.java.name })
        val messages = build(OwohFragmentActivity::class.java, intent)
        settle { true }
        // Robolectric does not launch the started activity; nextStartedActivity hands back its
        // intent, which names the fragment in the OwohDto under "bo".
        messages.findViewById<android.view.View>(R.id.banner_match).performClick()
        val toList = shadowOf(messages).nextStartedActivity
        assertEquals(MatchChatListFragment::class.java.name, (toList.getSerializableExtra("bo") as OwohDto).fName)

        // The captured intent is built as a page of its own, so the test can follow the path on to
        // the swipe page.
        val list = build(OwohFragmentActivity::class.java, toList)
        settle { true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list.findViewById<android.view.View>(R.id.goto_match).performClick()
        val next = shadowOf(list).nextStartedActivity
        // The safe calls make a click that starts nothing fail as a mismatch against null rather
        // than a NullPointerException.
        assertEquals(PetMatchingFragment::class.java.name, (next?.getSerializableExtra("bo") as OwohDto?)?.fName)
    }

    @Test
    fun aMatchListRowIsTitledWithTheMatchedPet() {
        val me = signIn("matched")
        val rex = serverPet(me, "Rex", "M")
        signIn("matched", rex)
        // A match chat between Rex and Luna with no messages, so the row's title can only come
        // from the matched pet.
        store.matchChats["MATCHING-rl"] = Store.MatchChat("MATCHING-rl", rex.id, luna.id)
        val list = build(OwohFragmentActivity::class.java, Intent(context, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = MatchChatListFragment::class.java.name }))
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chat_rv)
        // Collects the text of every TextView under v, depth first; a view that is neither a
        // TextView nor a group adds nothing.
        fun texts(v: android.view.View): List<String> = (v as? android.widget.TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        // The layout is done inside the condition, so each check lays the list out again after its
        // data arrives and rows can appear.
        settle { rows.measure(exactly(720), exactly(1280)); rows.layout(0, 0, 720, 1280); rows.findViewById<android.view.View>(R.id.chat_root) != null }
        // the row's bold title is the matched pet (it repeated the last message, empty here)
        assertTrue(texts(rows.findViewById(R.id.chat_root)).contains("Luna"))
    }

    @Test
    fun aMutualMatchRowWithoutUnreadMessagesShowsNoUnreadCount() {
        val me = signIn("mutual")
        val rex = serverPet(me, "Rex", "M")
        signIn("mutual", rex)
        // Likes in both directions make Rex and Luna a mutual match, with no messages behind the
        // row.
        store.reacts.add(Store.React(rex.id, luna.id, true)); store.reacts.add(Store.React(luna.id, rex.id, true))
        store.matchChats["MATCHING-mu"] = Store.MatchChat("MATCHING-mu", rex.id, luna.id)
        val list = build(OwohFragmentActivity::class.java, Intent(context, OwohFragmentActivity::class.java)
            .putExtra("bo", OwohDto().apply { fName = MatchChatListFragment::class.java.name }))
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chat_rv)
        settle { rows.measure(exactly(720), exactly(1280)); rows.layout(0, 0, 720, 1280); rows.findViewById<android.view.View>(R.id.chat_root) != null }
        // The parent of chat_root is the root view that holds the row's ItemMatchChatBinding.
        val row = androidx.databinding.DataBindingUtil.getBinding<com.calsatra.databinding.ItemMatchChatBinding>(rows.findViewById<android.view.View>(R.id.chat_root).parent as android.view.View)!!
        // the red count follows the unread messages (it showed "0" for every mutual like)
        assertEquals(android.view.View.INVISIBLE, row.messageText.visibility)
    }

    @Test
    fun myPetsDetailsShowNoNullAgeWhenThePetIsNotLoaded() {
        signIn("detailed")
        val host = build(OwohFragmentActivity::class.java,
            Intent(context, OwohFragmentActivity::class.java).putExtra("bo", OwohDto().apply { fName = PetMatchingTypeFragment::class.java.name }))
        val page = com.calsatra.ui.matching.pet.details.MyPetDetailsFragment()
        // No pet "removed-pet" was made on the server, so the details never load and the age text
        // should stay empty.
        page.show(host, OwohDto(petId = "removed-pet"), null, 0.3f)
        settle { page.isAdded && page.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("", page.binding.ageText.text.toString())
    }

    @Test
    fun aMatchedPetIsReportedFromItsPagesMoreSheet() {
        val me = signIn("reporter")
        val host = build(OwohFragmentActivity::class.java,
            Intent(context, OwohFragmentActivity::class.java).putExtra("bo", OwohDto().apply { fName = PetMatchingTypeFragment::class.java.name }))
        val page = com.calsatra.ui.matching.pet.details.OtherPetDetailsFragment()
        // _realMatch hands the page Luna as a match, which this test needs to reach the report
        // action from the more sheet.
        page.show(host, OwohDto(petId = luna.id, _realMatch = PetMatch(id = luna.id, name = "Luna")), f = 0.4f)
        settle { page.isAdded && page.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.requireView().findViewById<android.view.View>(R.id.top_more).performClick()
        settle { true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The more sheet is a Dialog, so the latest dialog Robolectric saw is the sheet holding
        // the report entry.
        val report = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_report)
        // the sheet takes its width from QMUI's theme (without it, it was 0 px wide)
        assertTrue(report.width > 0)
        report.performClick()
        // Reporting is done once my user id is listed in Luna's reportedBy on the server.
        settle { me.id in luna.reportedBy }
    }

    @Test
    fun theHealthIconOfMyPetsDetailsShowsItsHealthCertificate() {
        val me = signIn("owner")
        // Rex is given a health certificate, so the health icon has a certificate to open.
        val rex = serverPet(me, "Rex", "M").apply { healthCerts = listOf("cert-1") }
        val host = build(OwohFragmentActivity::class.java,
            Intent(context, OwohFragmentActivity::class.java).putExtra("bo", OwohDto().apply { fName = PetMatchingTypeFragment::class.java.name }))
        val page = com.calsatra.ui.matching.pet.details.MyPetDetailsFragment()
        page.show(host, OwohDto(petId = rex.id), f = 0.3f)
        // The icon is tapped only after the view model has loaded Rex with the certificate, or
        // there would be nothing to show.
        settle { page.viewModel.petInfo.value?.healthCerts?.isNotEmpty() == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.requireView().findViewById<android.view.View>(R.id.iv_health).performClick()
        // The certificate opens in a fragment added under the tag "PhotoBrowser".
        settle { host.supportFragmentManager.findFragmentByTag("PhotoBrowser") != null }
    }

    @Test
    fun aGreetingReachesTheGroupChatTheMatchMade() {
        // the server makes the match's group chat in the IM too, as the backend does through Tencent's server API
        val me = signIn("greeter")
        val rex = serverPet(me, "Rex", "M")
        signIn("greeter", rex)
        // The IM login, under my user id, must come before sending into the room.
        com.calsatra.owohim.imLogin(me.id)
        val vm = org.koin.core.context.GlobalContext.get().koin.get<com.calsatra.di.vm.CommonTipVM>()
        val states = vm.recordStates()
        // startMatch posts a MatchingChatResult whose result is the room for the match between Rex
        // and Luna.
        vm.startMatch(rex.id, luna.id, true)
        settle { states.any { it is com.calsatra.di.vm.CommonTipVM.MatchingChatResult } }
        val room = states.filterIsInstance<com.calsatra.di.vm.CommonTipVM.MatchingChatResult>().single().result!!
        var sent = false
        // The greeting goes to the room from the match. onError fails the test, and only onSuccess
        // sets sent, which the settle waits for.
        com.calsatra.owohim.business.chat.message.MessageSender.sendText(room, "Hello Luna",
            object : com.calsatra.owohim.business.chat.message.MessageSender.SendListener {
                override fun onSuccess(message: com.tencent.imsdk.TIMMessage) { sent = true }
                override fun onError(msg: String) = throw AssertionError(msg)
                override fun onChatsReady(chats: java.util.ArrayList<com.calsatra.owohim.business.chat.ChatBo>?) {}
            })
        settle { sent }
    }
}
