/*
 * Opens the topic screens in OwohFragmentActivity against StubServer. Before each test signs in,
 * it seeds users, hashtags, media, posts and events in the server's store, then waits with settle
 * until the adapters fill. open builds the intent the way PageRouter does, with the fragment's
 * class name as fName and the dto under "bo", and returns the one fragment of that class that the
 * host added. Row clicks are checked through the intent Robolectric records for the next started
 * activity, whose dto names the page and carries the opened item's id.
 */
package com.calsatra.ui.topic

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import com.calsatra.di.vm.PostVM
import com.calsatra.ui.event.EventDetailsFragment
import com.calsatra.ui.event.HashTagContentBo
import com.google.gson.JsonObject
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.fragment.app.Fragment
import com.calsatra.ui.topic.details.TopicDetailsTabFragment
import com.calsatra.ui.topic.details.TopicPostListFragment
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.signIn
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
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

/** On their screens: the topic square lists the topics, my topics open their events; a topic's page shows its posts. */
@RunWith(RobolectricTestRunner::class)
class TopicScreensTest {
    /**
     * The server is started before anything is seeded in its store.
     */
    @Before fun setUp() { StubServer.start() }

    /**
     * Koin is stopped first so that the next test's application can start it again.
     */
    @After fun tearDown() { stopKoin(); StubServer.stop() }

    /** Opens [page] as PageRouter does, in OwohFragmentActivity. */
    private fun <F : Fragment> open(page: Class<F>, dto: OwohDto = OwohDto()): F {
        // The host picks its fragment from fName, so it is written into the caller's dto before
        // the dto goes into the intent.
        dto.fName = page.name
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo", dto)
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
        // single() fails the test if the host added no fragment of that class, or more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance(page).single()
    }

    @Test
    fun aTopicsPageShowsItsPosts() {
        // The author is created with serverUser and the viewer later with signIn under another
        // name, so the posts shown come from someone else.
        val author = serverUser("parrot keeper")
        val tag = StubServer.store.hashtag("parrots")
        // A post refers to its media by token, so the media is registered under that token before
        // the post lists it.
        val photo = Store.Media("m-polly", author.id, "image", "http://127.0.0.1/polly.png", "http://127.0.0.1/polly.png", 100, 100)
        StubServer.store.media[photo.token] = photo
        Store.Post(StubServer.store.nextId(), author.id).also {
            it.content = "Polly talks"; it.hashtags = listOf(tag.id); it.media = listOf(photo.token); StubServer.store.posts[it.id] = it
        }
        signIn("topic visitor")
        // The dto carries the tag's id and name; the tab page hosts TopicPostListFragment as a
        // child fragment, found in its childFragmentManager.
        val page = open(TopicDetailsTabFragment::class.java, OwohDto(id = tag.id, hashTag = "parrots", pageFrom = "GROUP"))
        val posts = page.childFragmentManager.fragments.filterIsInstance<TopicPostListFragment>().single()
        // The null-safe chain counts an adapter that is not created yet as not ready instead of
        // failing.
        settle { posts.adapter?.items?.isNotEmpty() == true }
        assertEquals(listOf("Polly talks"), posts.adapter!!.items.map { it.post.content })
    }

    @Test
    fun myTopicsOpenTheirPostsById() {
        // from my topics' rows: a picture post opens the picture page, a video post the video page, each by the post's id
        val me = signIn("topic poster")
        val tag = StubServer.store.hashtag("otters")
        // Each kind gets one post with one media of that kind, and ids keeps the post ids in
        // creation order: image, then video.
        val ids = listOf("image", "video").map { kind ->
            val m = Store.Media("m-$kind", me.id, kind, "http://127.0.0.1/$kind", "http://127.0.0.1/$kind.png", 100, 100)
            StubServer.store.media[m.token] = m
            Store.Post(StubServer.store.nextId(), me.id).also {
                it.hashtags = listOf(tag.id); it.media = listOf(m.token); StubServer.store.posts[it.id] = it
            }.id
        }
        val page = open(MyJoinTopicFragment::class.java)
        settle { page.adapter.items.isNotEmpty() }
        val posts = page.activity!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.calsatra.R.id.rv)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val opened = ids.indices.map { i ->
            posts.scrollToPosition(i); posts.measure(0, 0); posts.layout(0, 0, 1000, 1000)
            posts.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            // Reading nextStartedActivity removes it from Robolectric's record, so each iteration
            // sees only its own click's intent.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getSerializableExtra("bo") as OwohDto
        }
        // Row 0 opens the video post and row 1 the image post, so the list runs in the reverse of
        // creation order.
        assertEquals(ids.reversed(), opened.map { it.id })
    }

    @Test
    fun theTopicSquareShowsTheTopics() {
        val author = serverUser("square poster")
        for (name in listOf("hamsters", "ferrets")) {
            val tag = StubServer.store.hashtag(name)
            Store.Post(StubServer.store.nextId(), author.id).also {
                // Each tag gets one post whose content is the tag with a '#', so both tags have a
                // post to be listed for.
                it.content = "#$name"; it.hashtags = listOf(tag.id); StubServer.store.posts[it.id] = it
            }
        }
        signIn("square visitor")
        val page = open(TopicSquareFragment::class.java)
        settle { page.adapter.items.isNotEmpty() }
        // Leading '#' is trimmed before the compare, so names with or without it match the seeded
        // ones.
        assertEquals(setOf("hamsters", "ferrets"), page.adapter.items.map { it.hashtag.trimStart('#') }.toSet())
    }

    @Test
    fun aTopicsEventTabNamesItsEvents() {
        val host = serverUser("beach host")
        val tag = StubServer.store.hashtag("beaches")
        // The event's details are a JSON object, and the row reads its title and address from it.
        Store.Event(StubServer.store.nextId(), host.id, JsonObject().apply { addProperty("title", "Beach day"); addProperty("address", "North shore") })
            .also { it.hashtags = listOf(tag.id); StubServer.store.events[it.id] = it }
        signIn("beach visitor")
        val page = open(TopicDetailsTabFragment::class.java, OwohDto(id = tag.id, hashTag = "beaches", pageFrom = "GROUP"))
        val events = page.childFragmentManager.fragments.filterIsInstance<com.calsatra.ui.topic.details.TopicEventListFragment>().single()
        settle { events.adapter.itemCount > 0 }
        // The row is created and bound by hand in a plain FrameLayout, outside any RecyclerView,
        // so its views can be read without a layout pass.
        val row = events.adapter.onCreateViewHolder(FrameLayout(page.requireContext()), events.adapter.getItemViewType(0))
        events.adapter.onBindViewHolder(row, 0)
        // the row shows the event's title and place (it was blank)
        assertEquals("Beach day", row.itemView.findViewById<android.widget.TextView>(com.calsatra.R.id.tv1).text.toString())
        // tv1 shows the title and tv3 the address.
        assertEquals("North shore", row.itemView.findViewById<android.widget.TextView>(com.calsatra.R.id.tv3).text.toString())
    }

    @Test
    fun anEventAmongMyTopicsOpensThatEventsPage() {
        signIn("topic member")
        val page = open(MyJoinTopicFragment::class.java)
        val event = JsonObject().apply { addProperty("eventID", "e-beach"); addProperty("title", "Beach day") }
        // The adapter is built over a single "event" item, with the page's host activity and the
        // PostVM from Koin, instead of being loaded from the server.
        val adapter = TopicSubAdapter(page.hostActivity, listOf(HashTagContentBo("event", event)), GlobalContext.get().koin.get<PostVM>())
        val row = adapter.onCreateViewHolder(FrameLayout(page.hostActivity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        // Two seconds of main-looper time pass between binding and the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        row.itemView.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getSerializableExtra("bo") as OwohDto
        assertEquals(EventDetailsFragment::class.java.name, opened.fName)
        // The event page's dto takes its id from the item's eventID.
        assertEquals("e-beach", opened.eventBo?.id)
    }
}
