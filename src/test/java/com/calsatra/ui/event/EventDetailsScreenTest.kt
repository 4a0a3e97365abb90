package com.calsatra.ui.event

import android.content.Intent
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.signIn
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.Store
import stubserver.StubServer

/** Job 61 on its screen: the event page shows the event and, under it, the posts of the event's topics. */
@RunWith(RobolectricTestRunner::class)
class EventDetailsScreenTest {
    @Before fun setUp() { StubServer.start() }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    @Test
    fun theEventPageShowsTheEventAndThePostsOfItsTopics() {
        val host = serverUser("river host")
        val event = Store.Event(StubServer.store.nextId(), host.id, JsonObject().apply { addProperty("title", "River walk") })
        event.joined.add(host.id)
        StubServer.store.events[event.id] = event
        val tag = StubServer.store.hashtag("river")
        event.hashtags = listOf(tag.id)
        StubServer.store.posts["p-river"] = Store.Post("p-river", host.id).apply { content = "Splashing"; hashtags = listOf(tag.id) }
        signIn("walker")

        val dto = OwohDto(eventBo = Event(id = event.id)).apply { fName = EventDetailsFragment::class.java.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo", dto)
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<EventDetailsFragment>().single()
        settle { page.eventData?.title == "River walk" && page.adapterStyle?.data?.isNotEmpty() == true }

        assertEquals(listOf("Splashing"), page.adapterStyle!!.data.map { it.post.content })
    }
}
