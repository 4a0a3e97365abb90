/*
 * Tests the event flows of CircleVM, CityChooseVM and PostVM against the stub server's in-memory
 * Store. Each test seeds the store directly with serverUser, serverEvent and the store's maps,
 * signs in the acting user, gets a view model and starts recording its states before making a
 * call. It then settles on a state type, and asserts both the emitted state and the store records
 * that the call changed. Because assertions read the same Store objects the server mutates, a
 * seeded Store.Event can be checked in place after the view model acts.
 */
package com.calsatra.ui.event

import com.calsatra.di.vm.CircleVM
import com.calsatra.di.vm.CityChooseVM
import com.calsatra.di.vm.PostVM
import com.calsatra.owohim.ActionCallback
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.recordStates
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.signIn
import com.calsatra.owohim.vm
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer

/** An event of [author] on the server, as its release leaves it (the author joined, a group chat of its own). */
internal fun serverEvent(author: Store.User, title: String, maxPeople: Int = 0, city: String = ""): Store.Event {
    // The body carries title, maxPeople and city as JSON properties, and the defaults are passed
    // through unchanged unless a test checks a limit or a city filter.
    val body = JsonObject().apply { addProperty("title", title); addProperty("maxPeople", maxPeople); addProperty("city", city) }
    // The id comes from the store's nextId, and the author's id is kept as authorId, which tests
    // later use to find the event.
    val e = Store.Event(StubServer.store.nextId(), author.id, body)
    // The author counts as the first member, so with maxPeople = 1 the event is already full, as
    // aFullEventTakesNoOneMore relies on.
    e.joined.add(author.id)
    // Registering the event under its own id in store.events makes it reachable through the
    // server's event calls.
    StubServer.store.events[e.id] = e
    return e
}

/** Events are created, listed, opened, joined, left and ended through CircleVM against the backend. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    /**
     * Every test begins by starting the stub server, since signIn, serverUser and the view models
     * all talk to it.
     */
    @Before fun setUp() { StubServer.start() }

    /**
     * Koin is stopped as well as the server, pairing each start with a stop so the next test
     * builds its own graph.
     */
    @After fun tearDown() { stopKoin(); StubServer.stop() }

    @Test
    fun aNewEventIsReleasedWithAGroupChatNamedAfterIt() {
        val me = signIn("host")
        val circle = vm<CircleVM>()
        // Recording starts before createEvent so the CreateEventResult that the call emits is not
        // missed.
        val states = circle.recordStates()
        circle.createEvent(Event(title = "Park walk", isTime = false, maxPeople = 8, coverImg = "http://x/cover.png",
            content = mutableListOf(EventContentData(type = 1, content = "Bring water"))))
        settle { states.any { it is CircleVM.CreateEventResult } }

        // The last matching state is taken, so any earlier state of the same type does not decide
        // the result.
        assertEquals(CircleVM.CreateEventResult(true), states.last { it is CircleVM.CreateEventResult })
        // single fails unless exactly one event by this author exists, which proves one create
        // made one event.
        val event = StubServer.store.events.values.single { it.authorId == me.id }
        assertEquals("Park walk", event.body.get("title").asString)
        // getValue throws when groupId names no group, so the test fails unless creation also made
        // the group chat.
        val group = StubServer.store.groups.getValue(event.groupId)
        assertEquals("Park walk", group.name)
        assertTrue(me.id in group.members)
    }

    @Test
    fun anEventWithoutATitleIsNotReleased() {
        val me = signIn("blank")
        val circle = vm<CircleVM>()
        val states = circle.recordStates()
        // An empty title is the only difference from a normal create, so a false result is tied to
        // the missing title.
        circle.createEvent(Event(title = ""))
        settle { states.any { it is CircleVM.CreateEventResult } }

        assertEquals(CircleVM.CreateEventResult(false), states.last { it is CircleVM.CreateEventResult })
        // No event by this author may exist, so a rejected create must also leave the store
        // untouched.
        assertTrue(StubServer.store.events.values.none { it.authorId == me.id })
    }

    @Test
    fun theHostEditsTheEventAnotherUserCannotAndAnUntimedEventSendsNoStartTime() {
        val me = signIn("editor")
        val circle = vm<CircleVM>()
        val states = circle.recordStates()
        // An untimed event is sent with a start time filled in, to show the time is dropped rather
        // than stored.
        circle.createEvent(Event(title = "Draft", isTime = false, startTime = "2026-12-20 10:00"))
        settle { states.any { it is CircleVM.CreateEventResult } }
        val event = StubServer.store.events.values.single { it.authorId == me.id }
        // The stored startTime is the empty string even though one was supplied, because isTime is
        // false.
        assertEquals("", event.body.get("startTime").asString)

        // Passing the existing id turns createEvent into an edit; the single lookup below also
        // proves no second event was made.
        circle.createEvent(Event(id = event.id, title = "Final", isTime = true, startTime = "2026-12-21 09:00"))
        // The count must reach 2 because the first create's result is still in the recorded list.
        settle { states.count { it is CircleVM.CreateEventResult } == 2 }
        assertEquals(CircleVM.CreateEventResult(true), states.last { it is CircleVM.CreateEventResult })
        assertEquals("Final", StubServer.store.events.values.single { it.authorId == me.id }.body.get("title").asString)

        // A new sign-in and a fresh view model make the next call act as a different user from the
        // author.
        signIn("intruder")
        val other = vm<CircleVM>()
        val otherStates = other.recordStates()
        other.createEvent(Event(id = event.id, title = "Hijacked"))
        settle { otherStates.any { it is CircleVM.CreateEventResult } }
        assertEquals(CircleVM.CreateEventResult(false), otherStates.last { it is CircleVM.CreateEventResult })
        // event is the same Store.Event instance, so its title still reading Final shows the
        // rejected edit changed nothing.
        assertEquals("Final", event.body.get("title").asString)
    }

    @Test
    fun theEventListShowsReleasedEventsAndMyListWhatIJoined() {
        val other = serverUser("organiser")
        val walk = serverEvent(other, "Dog walk")
        serverEvent(other, "Cat show")
        val me = signIn("browser")
        // The signed-in user joins only the walk, which separates the nearby list (both events)
        // from the joined list.
        walk.joined.add(me.id)
        val circle = vm<CircleVM>()
        val states = circle.recordStates()

        circle.loadEventsByLocation(true, 0)
        settle { states.any { it is CircleVM.GetEventResult } }
        val nearby = states.filterIsInstance<CircleVM.GetEventResult>().single()
        // The two titles come back in the reverse of their seeding order.
        assertEquals(listOf("Cat show", "Dog walk"), nearby.eventListResponse.activityList.map { it.title })

        circle.loadMyEvents(true, 0)
        settle { states.any { it is CircleVM.GetMyEventsResult } }
        // loadMyEvents returns only the walk, the one event the user joined but did not create.
        assertEquals(listOf("Dog walk"), states.filterIsInstance<CircleVM.GetMyEventsResult>().single().data.list.map { it.title })
    }

    @Test
    fun theRecommendedListHoldsTheEventsICreatedAndNotThoseIOnlyJoined() {
        val other = serverUser("another host")
        val theirs = serverEvent(other, "Their picnic")
        val me = signIn("creator")
        // Joining someone else's event must not put it in the created list checked below.
        theirs.joined.add(me.id)
        serverEvent(me, "My picnic")
        val circle = vm<CircleVM>()
        val states = circle.recordStates()
        circle.loadMyCreatedEvents(true, 0)
        settle { states.any { it is CircleVM.GetMyEventsResult } }
        assertEquals(listOf("My picnic"), states.filterIsInstance<CircleVM.GetMyEventsResult>().single().data.list.map { it.title })
    }

    @Test
    fun eventsOfAChosenCityAreListedAndTheCityChooserOffersTheCitiesWithEvents() {
        // The first and last districts serve as two cities, which presumes at least two districts
        // with different ids.
        val districts = StubServer.store.districts
        val city = districts.first()
        val other = serverUser("citizen")
        serverEvent(other, "Local meet", city = city.id)
        serverEvent(other, "Elsewhere", city = districts.last().id)
        signIn("chooser")
        val chooser = vm<CityChooseVM>()
        val chooserStates = chooser.recordStates()
        // The recorded GetDistrictResult is what the chooser offers, so its cities and hot cities
        // are checked directly.
        chooser.searchDistricts("event")
        settle { chooserStates.any { it is CityChooseVM.GetDistrictResult } }
        // res is forced non-null, so a result without a payload fails here.
        val res = chooserStates.filterIsInstance<CityChooseVM.GetDistrictResult>().single().res!!
        // The city holding an event appears among hotCities.
        assertTrue(res.hotCities!!.any { it.id == city.id })
        // The full city list has one entry per store district.
        assertEquals(districts.size, res.cities.size)

        val circle = vm<CircleVM>()
        val states = circle.recordStates()
        // Passing cityId restricts the list, so only the event seeded in that city is returned.
        circle.loadEventsByLocation(true, 0, cityId = city.id)
        settle { states.any { it is CircleVM.GetEventResult } }
        assertEquals(listOf("Local meet"),
            states.filterIsInstance<CircleVM.GetEventResult>().single().eventListResponse.activityList.map { it.title })
    }

    @Test
    fun anEventOpensWithItsDetailsAndThePostsOfItsTopics() {
        val other = serverUser("author")
        val event = serverEvent(other, "Beach day")
        // Giving the event and the post the same hashtag id is what links the post to the event.
        val tag = StubServer.store.hashtag("beach")
        event.hashtags = listOf(tag.id)
        StubServer.store.posts["p1"] = Store.Post("p1", other.id).apply { content = "Sandy paws"; hashtags = listOf(tag.id) }
        signIn("reader")
        val circle = vm<CircleVM>()
        val states = circle.recordStates()
        // getEventInfo emits GetEventInfoSuccess carrying the event as eventBo.
        circle.getEventInfo(event.id)
        settle { states.any { it is CircleVM.GetEventInfoSuccess } }
        assertEquals("Beach day", states.filterIsInstance<CircleVM.GetEventInfoSuccess>().single().eventBo.title)

        val posts = vm<PostVM>()
        val postStates = posts.recordStates()
        // Posts are fetched through PostVM by event id, and the recorded result's list holds the
        // tagged post.
        posts.getPostsWithEvent(event.id, 0, lastPostTime = "")
        settle { postStates.any { it is PostVM.PostWithEventResult } }
        assertEquals(listOf("Sandy paws"), postStates.filterIsInstance<PostVM.PostWithEventResult>().single().list!!.map { it.post.content })
    }

    @Test
    fun aMemberJoinsAndLeavesAndTheHostEndsTheEventAfterWhichNoOneJoins() {
        val host = serverUser("host2")
        val event = serverEvent(host, "Puppy class")
        val me = signIn("member")
        val circle = vm<CircleVM>()
        val states = circle.recordStates()

        // The detail page's join (POST /home/activity/join) goes through joinEvent, then reloads the event.
        circle.joinEvent(event.id, me.id, event.id)
        // Settling on GetEventInfoSuccess waits for the reload that follows the join, not the join
        // call alone.
        settle { states.any { it is CircleVM.GetEventInfoSuccess } }
        assertTrue(me.id in event.joined)

        // exitEvent removes the member from the same joined set that the join filled.
        circle.exitEvent(event.id)
        settle { states.any { it is CircleVM.ExitEventsResult } }
        assertFalse(me.id in event.joined)

        // Signing in under the host's name lets the host's own view model end the event.
        signIn("host2")
        val hostVm = vm<CircleVM>()
        val hostStates = hostVm.recordStates()
        hostVm.endEvent(event.id)
        settle { hostStates.any { it is CircleVM.CancelEvent } }
        // Ending the event leaves release at 2.
        assertEquals(2, event.release)

        signIn("member")
        // Toasts are cleared first so the latest toast can only come from the join that follows.
        ShadowToast.reset()
        vm<CircleVM>().joinEvent(event.id, me.id, event.id)
        // A refused join is seen only through a toast, so the test waits for one and then checks
        // membership.
        settle { ShadowToast.getLatestToast() != null }
        assertFalse(me.id in event.joined)
    }

    @Test
    fun onlyTheHostRemovesMembersAndReopensAnEndedEvent() {
        val host = serverUser("host5")
        val event = serverEvent(host, "Agility day")
        val guest = serverUser("guest5")
        event.joined.add(guest.id)
        val me = signIn("member5")
        event.joined.add(me.id)
        val memberVm = vm<CircleVM>()
        val memberStates = memberVm.recordStates()
        // A member who is not the host tries to remove a guest; the result is false and echoes the
        // 1 passed in.
        memberVm.kickEventUsers(guest.id, event.id, 1)
        settle { memberStates.any { it is CircleVM.kickActivityUsersState } }
        assertEquals(CircleVM.kickActivityUsersState(false, 1), memberStates.last { it is CircleVM.kickActivityUsersState })
        assertTrue(guest.id in event.joined)

        signIn("host5")
        val hostVm = vm<CircleVM>()
        val states = hostVm.recordStates()
        // Two ids joined by a comma remove both users in one call.
        hostVm.kickEventUsers("${guest.id},${me.id}", event.id, 2)
        settle { states.any { it is CircleVM.kickActivityUsersState } }
        assertEquals(CircleVM.kickActivityUsersState(true, 2), states.last { it is CircleVM.kickActivityUsersState })
        // Only the host remains after the kick.
        assertEquals(setOf(host.id), event.joined)

        // release is set to 2 directly to stand for an ended event without calling endEvent.
        event.release = 2
        hostVm.cancelVerify(event.id)
        // The settle condition is the assertion itself: cancelVerify must bring release back to 1.
        settle { event.release == 1 }
    }

    @Test
    fun aFullEventTakesNoOneMore() {
        val host = serverUser("host3")
        // maxPeople = 1 and the author already joined, so any join must be refused.
        val event = serverEvent(host, "Small group", maxPeople = 1)
        val me = signIn("latecomer")
        ShadowToast.reset()
        vm<CircleVM>().joinEvent(event.id, me.id, event.id)
        settle { ShadowToast.getLatestToast() != null }
        // The refused join leaves joined exactly as serverEvent left it.
        assertEquals(setOf(host.id), event.joined)
    }

    @Test
    fun joiningTheEventsGroupChatLogsIntoTheImAndAddsMeToTheGroup() {
        val host = serverUser("host4")
        val event = serverEvent(host, "Chatty")
        // The group chat is built by hand, linked to the event and holding the host, because
        // serverEvent makes none.
        val group = Store.Group("g-chatty", "Chatty").also { it.eventId = event.id; it.members.add(host.id) }
        StubServer.store.groups[group.id] = group
        event.groupId = group.id
        val me = signIn("joiner")
        // Logging the chat client out first makes ensureImLogin perform a real login; the callback
        // ignores the result.
        ImConfigHelper.logout(object : ActionCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) {}
        })
        val circle = vm<CircleVM>()
        val states = circle.recordStates()

        circle.ensureImLogin()
        settle { states.any { it is CircleVM.LoginIMState } }
        assertEquals(CircleVM.LoginIMState(true), states.last { it is CircleVM.LoginIMState })
        // The chat client's logged-in user must be the signed-in app user.
        assertEquals(me.id, ImConfigHelper.getLoginUser())

        // Joining with the group and user ids adds the user to the store group's members.
        circle.joinGroup(group.id, me.id)
        settle { states.any { it is CircleVM.JoinGroupResult } }
        assertEquals(CircleVM.JoinGroupResult(true), states.last { it is CircleVM.JoinGroupResult })
        assertTrue(me.id in group.members)
    }
}
