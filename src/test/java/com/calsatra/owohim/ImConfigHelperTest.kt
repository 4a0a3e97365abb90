/*
 * Drives ImConfigHelper's login, message, conversation and group calls end to end under
 * Robolectric, and switches the signed-in user within a test to see both sides of a chat. The
 * asynchronous calls report through callbacks that land on the paused main looper. The helpers
 * below capture each callback's value in a local variable, idle the looper, and only then return
 * it, so the test reads results that have already arrived. groupItems turns an error callback into
 * a null result, which is how refusals are asserted. Koin is stopped after every test so the next
 * one can start it afresh.
 */
package com.calsatra.owohim

import android.os.Looper
import com.calsatra.R
import com.calsatra.owohim.business.chat.ChatBo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.event.MessageManager
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Observer

/**
 * Chats and groups through the app's IM wrapper, on the in-memory IM stand-in. The IM server lives as long as
 * the test process, so each test uses user ids of its own.
 */
@RunWith(RobolectricTestRunner::class)
class ImConfigHelperTest {
    /**
     * Read through a getter, so each use asks Robolectric for the application of whichever test is
     * running at that moment.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin's global context must be stopped between tests; if it were left running, the next
        // test's start of Koin would fail because an application is already started.
        stopKoin()
    }

    /**
     * Runs everything queued on the paused main looper, where the IM callbacks land; without this
     * call the captured variables would still hold their initial values when asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Shared callback for calls whose success carries no value: any error fails the test, quoting
     * the code and description.
     */
    private val actionOk = object : ActionCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String) = fail("$code $desc")
    }

    /**
     * Logs the id in and proves the callback ran by asserting the flag after idling. A second call
     * with another id switches the device's user, which is how the tests look at the other side of
     * a chat. A nickname set here is what later group tips quote.
     */
    private fun login(id: String, nickname: String? = null) {
        var done = false
        ImConfigHelper.login(id, "sig-$id", object : ActionCallback {
            override fun onSuccess() { done = true }
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        idle()
        assertTrue(done)
        if (nickname != null) ImConfigHelper.modifyNickname(nickname, actionOk)
        // The looper is idled even when no nickname is given, so the helper ends in the same state
        // either way.
        idle()
    }

    /**
     * Builds a message with a single text element, the shape the assertions read back through
     * getElement(0).
     */
    private fun text(content: String) = TIMMessage().apply { addElement(TIMTextElem().apply { text = content }) }

    /**
     * Returns the message the send callback delivered, not the one passed in; the !! throws if
     * idling did not bring the callback.
     */
    private fun send(msg: TIMMessage, conversation: TIMConversation): TIMMessage {
        var sent: TIMMessage? = null
        ImConfigHelper.sendMessage(msg, conversation, object : SingleMessageCallback {
            override fun onMessage(message: TIMMessage) { sent = message }
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        idle()
        return sent!!
    }

    /**
     * Loads the locally stored messages of the conversation with peer; note that loadMessagesFrom
     * takes the conversation type after the callback.
     */
    private fun localTexts(peer: String, type: TIMConversationType): List<TIMMessage> {
        var msgs: List<TIMMessage>? = null
        ImConfigHelper.loadMessagesFrom(peer, object : MessageListCallback {
            override fun onMessages(messages: List<TIMMessage>) { msgs = messages }
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        }, type)
        idle()
        return msgs!!
    }

    /**
     * Runs one list-returning group call and idles. The result is null whenever onError fired,
     * even if items were also set, so a refusal reads as null; a success with null items reads as
     * null too. The callback parameter is named items2 so it does not shadow the captured
     * variable.
     */
    private fun groupItems(load: (ObjectListCallback) -> Unit): List<Any>? {
        var items: List<Any>? = null
        var error: Int? = null
        load(object : ObjectListCallback {
            override fun onItems(items2: List<Any>?) { items = items2 }
            override fun onError(code: Int, desc: String) { error = code }
        })
        idle()
        return if (error != null) null else items
    }

    /**
     * Member user ids in the order the group returns them; the cast fails if the list holds
     * anything other than member info.
     */
    private fun members(groupId: String) =
        groupItems { ImConfigHelper.loadGroupMembers(groupId, it) }!!.map { (it as TIMGroupMemberInfo).user }

    @Test
    fun textToPeerShowsInBothConversationListsWithThePeersUnreadCount() {
        login("chat-alice")
        send(text("hi bob"), ImConfigHelper.getC2cConversation("chat-bob"))
        // Alice has only the conversation with Bob, and her own sent message is not counted as
        // unread, so her count is 0.
        val mine = ImConfigHelper.getNonSystemConversations().single()
        assertEquals("chat-bob", mine.peer)
        assertEquals(0L, ImConfigHelper.getUnreadCount(mine))
        // A count of 1 asks for the summary of the newest message only, which here is the plain
        // text.
        assertEquals("hi bob", ImConfigHelper.getLastMessageSummary(context, mine, 1))

        // Logging in as Bob switches the user; Alice's message now waits in his list as a single
        // C2C conversation with one unread message.
        login("chat-bob")
        val conversation = ImConfigHelper.getConversationList().single()
        assertEquals("chat-alice", conversation.peer)
        assertEquals(TIMConversationType.C2C, conversation.type)
        assertEquals(1L, ImConfigHelper.getUnreadCount(conversation))
        // The total is 1 because Bob's non-system conversations are just this one, holding one
        // unread message.
        assertEquals(1L, ImConfigHelper.getTotalUnreadCount(ImConfigHelper.getNonSystemConversations()))
        val received = localTexts("chat-alice", TIMConversationType.C2C)
        assertEquals("hi bob", (received.single().getElement(0) as TIMTextElem).text)
        assertFalse(received.single().isSelf)

        // Reporting the received message as read brings the conversation's unread count back to 0.
        ImConfigHelper.reportMessageRead(conversation, object : RetryCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail(desc)
        }, received.single())
        idle()
        assertEquals(0L, ImConfigHelper.getUnreadCount(conversation))
    }

    /** A history hit that lies beyond the fetched window is reported as not found. */
    @Test
    fun locatingAMessageOutsideTheFetchedWindowReportsNotFound() {
        login("loc-me")
        val conversation = ImConfigHelper.getC2cConversation("loc-peer")
        val oldest = send(text("walk at eight"), conversation)
        send(text("bring the ball"), conversation)
        var error = 0
        // Two messages exist, and the fetch count is 1. That window holds only the newest, "bring
        // the ball", so the older message's id is missing from it and onError reports 404.
        ImConfigHelper.loadAimHistory(oldest.msgId, 1, "loc-peer", false, object : ChatListCallback {
            override fun onChats(unpinned: List<ChatBo>, pinned: List<ChatBo>) = fail("found")
            override fun onError(code: Int, desc: String) { error = code }
        })
        idle()
        assertEquals(404, error)
    }

    @Test
    fun groupIsCreatedAndChangedWithATipForEachChange() {
        // Each account gets its nickname while it is logged in. After the third login Olga is the
        // signed-in user, so she is the one who creates the group.
        login("grp-mia", "Mia")
        login("grp-max", "Max")
        login("grp-olga", "Olga")
        var groupId = ""
        // Only Mia is passed as a member, yet the list starts with Olga, the creator, followed by
        // Mia.
        ImConfigHelper.createGroup("Walkers", "Daily walks", "Meet at 8", listOf("grp-mia"), null, object : IdCallback {
            override fun onSuccess(id: String) { groupId = id }
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        idle()
        assertEquals(listOf("grp-olga", "grp-mia"), members(groupId))
        val conversation = ImConfigHelper.getGroupConversation(groupId)

        // The invite's own result is not checked; the member list and the newest tip check it
        // instead. The tip quotes both nicknames in double quotes around the app's invite string.
        groupItems { ImConfigHelper.inviteMembers(groupId, listOf("grp-max"), it) }
        assertEquals(listOf("grp-olga", "grp-mia", "grp-max"), members(groupId))
        assertEquals("\"Olga\"" + context.getString(R.string.invite) + "\"Max\"" + context.getString(R.string.owoh_group_entergroup),
            ImConfigHelper.getLastMessageSummary(context, conversation, 1))

        // Removing Max with an empty reason leaves a tip that names only him.
        groupItems { ImConfigHelper.deleteGroupMembers(groupId, listOf("grp-max"), "", it) }
        assertEquals(listOf("grp-olga", "grp-mia"), members(groupId))
        assertEquals("\"Max\"" + context.getString(R.string.removed_from_group),
            ImConfigHelper.getLastMessageSummary(context, conversation, 1))

        ImConfigHelper.transferGroupOwner(groupId, "grp-mia", object : VoidCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        idle()
        // The detail call yields exactly one item, which must be group detail info showing the new
        // owner and the unchanged name.
        val detail = groupItems { ImConfigHelper.fetchGroupDetail(groupId, it) }!!.single() as TIMGroupDetailInfo
        assertEquals("grp-mia", detail.groupOwner)
        assertEquals("Walkers", detail.groupName)
        // Only the owner removes members, and that is no longer Olga.
        assertEquals(null, groupItems { ImConfigHelper.deleteGroupMembers(groupId, listOf("grp-mia"), "", it) })

        // Max, logged in again, no longer finds the group in his list, because he was removed from
        // it.
        login("grp-max")
        assertTrue(groupItems { ImConfigHelper.getGroupList(it) }!!.none { (it as TIMGroupBaseInfo).groupId == groupId })
    }

    @Test
    fun revokedNewestMessageLeavesTheSummaryToTheMessageBefore() {
        login("rev-ann")
        val conversation = ImConfigHelper.getC2cConversation("rev-ben")
        send(text("first"), conversation)
        val second = send(text("second"), conversation)
        // Revoking the newest message drops it from local history, so both the summary and the
        // loaded list fall back to "first".
        ImConfigHelper.revokeMessage(second, conversation, object : SimpleCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        idle()
        assertEquals("first", ImConfigHelper.getLastMessageSummary(context, conversation, 1))
        assertEquals(listOf("first"), localTexts("rev-ben", TIMConversationType.C2C).map { (it.getElement(0) as TIMTextElem).text })
    }

    @Test
    fun messageManagerTellsItsObserversOfNewAndRevokedMessages() {
        login("obs-bo")
        val events = mutableListOf<MessageManager.MessageEventType>()
        val observer = Observer { _, arg -> events.add((arg as MessageManager.MessageEvent).type) }
        // The manager comes from setAppContext. Each notification's arg is a MessageEvent, and its
        // type is recorded in order.
        val manager = MessageManager.setAppContext(context)!!
        manager.addObserver(observer)
        // Bo's message arrives once Amy is logged in on the device; Amy's own send is no new message to her.
        ImConfigHelper.sendMessage(text("hi amy"), ImConfigHelper.getC2cConversation("obs-amy"), object : SingleMessageCallback {
            override fun onMessage(message: TIMMessage) {}
            override fun onError(code: Int, desc: String) = fail("$code $desc")
        })
        // Nothing idles between the send above and this login. The idle inside login therefore
        // processes the queued send as well as Amy's login.
        login("obs-amy")
        val conversation = ImConfigHelper.getC2cConversation("obs-bo")
        val msg = send(text("hello"), conversation)
        // Revoking Amy's own message is what produces the MSG_REVOKE event.
        ImConfigHelper.revokeMessage(msg, conversation, object : SimpleCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        idle()
        // The observer is removed before asserting, so later IM activity cannot add events. The
        // list must hold exactly one new-message event followed by one revoke.
        manager.deleteObserver(observer)
        assertEquals(listOf(MessageManager.MessageEventType.MSG_ON_NEW, MessageManager.MessageEventType.MSG_REVOKE), events)
    }
}
