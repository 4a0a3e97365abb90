/*
 * Opens event screens on Robolectric the way PageRouter does: an OwohFragmentActivity whose "bo"
 * extra is an OwohDto naming the fragment. Before opening a page, each test fills StubServer's
 * store with users, events, groups, hashtags, media and posts. It then drives the page through its
 * bindings, adapters and popups. Server replies arrive later than the calls, so each test gives
 * settle a condition the page or the store must reach before it asserts. Before a tap, the main
 * looper is moved on two seconds, past the click guards. Outcomes are read from the store, the
 * activity's result intent or the "bo" extra of the next started activity.
 */
package com.calsatra.ui.event

import android.app.Activity
import android.graphics.Bitmap
import android.widget.PopupWindow
import android.widget.TextView
import com.calsatra.owohim.business.base.list.PlaceholderView
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.R
import com.calsatra.di.vm.PublishVM
import com.calsatra.ui.event.create.NewOrEditEventStep1
import com.calsatra.ui.event.create.NewOrEditEventStep2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import android.content.Intent
import androidx.fragment.app.Fragment
import com.calsatra.AppProviders
import com.calsatra.model.DistrictData
import com.calsatra.ui.event.choosecity.CityChooseSearchFragment
import com.google.gson.Gson
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import org.robolectric.Shadows.shadowOf
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.imLogin
import com.calsatra.owohim.business.chat.ChatFragment
import org.junit.Assert.assertTrue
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

/** On their screens: choosing the event city, the new-event form, and the event page with the posts of its topics. */
@RunWith(RobolectricTestRunner::class)
class EventScreensTest {
    /**
     * The stub server is started afresh for every test, so the store begins empty each time.
     */
    @Before fun setUp() {
        StubServer.start()
        // PageRouter opens pages from utilcode's top activity: utilcode must track this test's application
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Koin is stopped after each test because a global Koin context cannot be started twice, and
     * the next test's application starts it again.
     */
    @After fun tearDown() { stopKoin(); StubServer.stop() }

    /** Opens [page] as PageRouter does, in OwohFragmentActivity. */
    private fun <F : Fragment> open(page: Class<F>, dto: OwohDto = OwohDto()): Pair<OwohFragmentActivity<*>, F> {
        // The caller's dto is changed in place to name the page. single() fails the test unless
        // exactly one fragment of that type was attached.
        dto.fName = page.name
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo", dto)
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance(page).single()
    }

    @Test
    fun aCityChosenFromTheSearchBecomesTheEventCityAndGoesFirstInTheHistoryOnce() {
        signIn("mover")
        val (activity, page) = open(CityChooseSearchFragment::class.java)
        // The city is picked through the adapter's listener with the matching search result, not
        // by tapping a row, once the search has returned it.
        fun choose(name: String) {
            page.search(name, 0)
            settle { page.cities.any { it.name == name } }
            page.adapter!!.listener.onCitySelected(page.cities.first { it.name == name })
        }
        choose("Shanghai")
        choose("Beijing")
        // Shanghai is chosen again, so the history must move it to the front without a second
        // entry: Shanghai, Beijing.
        choose("Shanghai")

        assertEquals("Shanghai", AppProviders.prefs.chooseCityData.name)
        // Choosing a city also finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // the history is kept as a JSON string of the list
        val json = Gson().fromJson(AppProviders.prefs.chooseCityHistoryData, String::class.java)
        // The preference holds that JSON string itself encoded as JSON, so it is parsed twice:
        // once to a String, then to the list.
        val history = Gson().fromJson<List<DistrictData>>(json, object : TypeToken<List<DistrictData>>() {}.type)
        assertEquals(listOf("Shanghai", "Beijing"), history.map { it.name })
    }

    @Test
    fun theCityEventListShowsTheEventsAndARowOpensThatEventsPage() {
        val host = serverUser("list host")
        // The event is put straight into the store with its host as the one joined member.
        val event = Store.Event(StubServer.store.nextId(), host.id, JsonObject().apply { addProperty("title", "Dog walk") })
        event.joined.add(host.id)
        StubServer.store.events[event.id] = event
        signIn("list reader")
        val (_, page) = open(EventListActivity::class.java, OwohDto(type = 3))
        // Items can reach the adapter before the RecyclerView has laid out any row, so both are
        // waited for.
        settle { page.adapter.items.isNotEmpty() }
        assertEquals(listOf("Dog walk"), page.adapter.items.map { it.title })

        val list = page.binding.coordinatorLayout.recyclerView
        settle { list.childCount > 0 }
        // a tap counts only a second after the clock's start (the rows' click guard)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        list.getChildAt(0).performClick()
        // The row starts a new OwohFragmentActivity. Its dto names EventDetailsFragment and
        // carries the event's id.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getSerializableExtra("bo") as OwohDto
        assertEquals(EventDetailsFragment::class.java.name, opened.fName)
        assertEquals(event.id, opened.eventBo?.id)
    }

    @Test
    fun theSearchResultsEventTabShowsEachFoundEventsTitle() {
        serverEvent(serverUser("search host"), "Beach walk")
        signIn("searcher")
        val page = open(com.calsatra.ui.search.innerfmt.SearchEventFragment::class.java).second
        // The lowercase query is expected to find the capitalized title.
        page.search("beach")
        settle { page.adapter.items.isNotEmpty() }
        val list = page.binding.coordinatorLayout.recyclerView
        settle { list.childCount > 0 }
        assertEquals("Beach walk", list.getChildAt(0).findViewById<TextView>(R.id.tv1).text.toString())
    }

    @Test
    fun theEventPagesChatButtonJoinsTheEventsGroupAndOpensItsChat() {
        val host = serverUser("chat host")
        val event = Store.Event(StubServer.store.nextId(), host.id, JsonObject().apply { addProperty("title", "Chat meet") })
        event.joined.add(host.id)
        StubServer.store.events[event.id] = event
        // The event and the group point at each other: group.eventId here, event.groupId below.
        val group = Store.Group("g-meet", "Chat meet").also { it.eventId = event.id; it.members.add(host.id) }
        StubServer.store.groups[group.id] = group
        event.groupId = group.id
        val me = signIn("chat guest")
        // The signed-in user is also logged in to the chat side, so the chat can open.
        imLogin(me.id)
        val page = open(EventDetailsFragment::class.java, OwohDto(eventBo = Event(id = event.id))).second
        // The button is only tapped once the page's data carries the group's id.
        settle { page.eventData?.groupChatId == group.id }

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        page.detailBinding!!.btnChat.performClick()
        var chat: Intent? = null
        // The chat starts after a reply, so the next started activity is polled; also keeps the
        // one found.
        settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { chat = it } != null }
        assertEquals(ChatFragment::class.java.name, chat!!.component?.className)
        // Here "bo" is read as a string, which must include the group's id.
        assertTrue(chat!!.getStringExtra("bo")!!.contains(group.id))
        // Tapping chat adds the user to the group's members in the store.
        assertTrue(me.id in group.members)
    }

    @Test
    fun theEventPageShowsTheEventAndThePostsOfItsTopics() {
        val host = serverUser("river host")
        val event = Store.Event(StubServer.store.nextId(), host.id, JsonObject().apply { addProperty("title", "River walk") })
        event.joined.add(host.id)
        StubServer.store.events[event.id] = event
        val tag = StubServer.store.hashtag("river")
        event.hashtags = listOf(tag.id)
        val photo = Store.Media("m-river", host.id, "image", "http://127.0.0.1/river.png", "http://127.0.0.1/river.png", 100, 100)
        StubServer.store.media[photo.token] = photo
        // Both posts carry the event's hashtag; only this one has media.
        Store.Post(StubServer.store.nextId(), host.id).apply { content = "Splashing"; hashtags = listOf(tag.id); media = listOf(photo.token); StubServer.store.posts[id] = this }
        // a post without pictures has no row on the page (as in the feed): it is left out rather than laid out
        Store.Post(StubServer.store.nextId(), host.id).apply { content = "Words only"; hashtags = listOf(tag.id); StubServer.store.posts[id] = this }
        signIn("walker")

        val page = open(EventDetailsFragment::class.java, OwohDto(eventBo = Event(id = event.id))).second
        // The page's data and its post list arrive separately, so the test waits for both.
        settle { page.eventData?.title == "River walk" && page.adapterStyle?.data?.isNotEmpty() == true }

        assertEquals(listOf("Splashing"), page.adapterStyle!!.data.map { it.post.content })
        // its title shows though it has no notes (the title was bound to the notes' view, which hides then)
        val titles = ArrayList<android.view.View>().also { page.detailBinding!!.root.findViewsWithText(it, "River walk", android.view.View.FIND_VIEWS_WITH_TEXT) }
        // At least one view with the title's text must be shown.
        assertTrue(titles.any { it.isShown })
    }

    @Test
    fun theNewEventFormTakesItsCoverGroupAndTopicAndHandsTheEventToItsSecondStep() {
        val me = signIn("planner")
        // The user is a member of this group, so it is listed in the group popup.
        StubServer.store.groups["g-park"] = Store.Group("g-park", "Park friends").also { it.members.add(me.id) }
        val (activity, page) = open(NewOrEditEventStep1::class.java)
        // binding.data is the event the form edits; the title is set on it directly.
        val event = page.binding.data!!
        event.title = "Park walk"
        page.binding.cbTimeNoLimit.isChecked = true
        // A 4 by 3 PNG is written to a temp file so the upload has a real image to send.
        val cover = File.createTempFile("cover", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        page.getViewModel<PublishVM>().uploadImagePath(cover.path)
        // The upload returns the cover's address asynchronously, so the test waits until coverImg
        // is filled.
        settle { !event.coverImg.isNullOrEmpty() }

        page.binding.eventGroupLl.performClick()
        var pop: PopupWindow? = null
        // The popup opens only after the group list arrives, so the latest popup window is polled.
        settle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.also { pop = it } != null }
        // the popup's second row is the group (the first starts a new one)
        val rows = pop!!.contentView.findViewById<RecyclerView>(R.id.rv)
        // Row 1 is created and bound by hand, not laid out.
        val row = rows.adapter!!.createViewHolder(rows, rows.adapter!!.getItemViewType(1)).also { rows.adapter!!.bindViewHolder(it, 1) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        row.itemView.performClick()

        // the topic popup lists the topics found; the first is picked
        StubServer.store.hashtag("parks")
        page.binding.add.performClick()
        val topics = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<PlaceholderView<*>>(R.id.placeholder).recyclerView
        val topic = topics.adapter!!.createViewHolder(topics, 0)
        // Binding is retried until row 0 reads "parks", because the found topics arrive after the
        // popup opens.
        settle { topics.adapter!!.bindViewHolder(topic, 0); (topic.itemView.findViewById<TextView>(R.id.title)).text == "parks" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        topic.itemView.performClick()

        // the pet type wheel's first type, which the event's pages name (they showed its id, "1")
        page.binding.petTypeLl.performClick()
        settle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.wheel) != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The wheel is left where it opened, so its first type is confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.sure).performClick()

        page.binding.next.performClick()
        // Next starts step two with the edited event in its dto, read here from the next started
        // activity.
        val step2 = shadowOf(activity).nextStartedActivity.getSerializableExtra("bo") as OwohDto
        assertEquals("Dog", step2.eventBo?.petDisplayName)
        assertEquals(NewOrEditEventStep2::class.java.name, step2.fName)
        assertEquals("Park walk", step2.eventBo?.title)
        // The group picked in the popup is carried as the event's groupChatId.
        assertEquals("g-park", step2.eventBo?.groupChatId)
        assertEquals(event.coverImg, step2.eventBo?.coverImg)
        assertEquals(listOf("parks"), step2.eventBo?.topicArr?.map { it.name })
    }

    @Test
    fun anEndTimeOnThe31stMovedToAThirtyDayMonthStaysInThatMonth() {
        signIn("timer")
        val page = open(NewOrEditEventStep1::class.java).second
        page.binding.endTimeLl.performClick()
        // The end-time popup holds year, month and day wheels.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // turns a wheel to row [to] by a drag of whole rows
        fun turn(id: Int, to: Int) {
            // A down then an up event move the wheel (to minus currentItem) rows upward, from 0 to
            // 10 a drag of 10 row heights.
            val wheel = pop.findViewById<com.contrarywind.view.WheelView>(id)
            val row = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 18f, wheel.resources.displayMetrics) * 2.5f
            val t = android.os.SystemClock.uptimeMillis()
            wheel.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            wheel.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0f, -(to - wheel.currentItem) * row, 0))
        }
        turn(R.id.wheel1, 10) // 2028
        turn(R.id.wheel2, 0) // January
        turn(R.id.wheel3, 30) // the 31st
        // The day wheel still says 31 when the month becomes April.
        turn(R.id.wheel2, 3) // April, the day wheel left alone
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        pop.findViewById<android.view.View>(R.id.sure).performClick()
        // Only the date part of the shown end time is compared, and April has no 31st.
        assertEquals("2028-04-30", page.binding.endTime.text.toString().substring(0, 10))
    }

    @Test
    fun theSecondStepHandsBackTheEventsBlocksOnce() {
        signIn("writer")
        val event = Event(title = "Park walk", content = mutableListOf(EventContentData(type = 1, content = "Bring water")))
        val (activity, page) = open(NewOrEditEventStep2::class.java, OwohDto(eventBo = event))
        // Pressing back finishes step two with the event itself, not an OwohDto, under "bo".
        page.onBackPressed()
        val back = shadowOf(activity).resultIntent.getSerializableExtra("bo") as Event
        assertEquals(listOf("Bring water"), back.content!!.map { it.content })
    }

    @Test
    fun theHostEndsTheEventFromItsPageAndThePageShowsItEnded() {
        // The signed-in user is the event's host, so the page offers to end it.
        val host = signIn("ending host")
        val event = Store.Event(StubServer.store.nextId(), host.id, JsonObject().apply { addProperty("title", "Last walk") })
        event.joined.add(host.id)
        StubServer.store.events[event.id] = event
        val page = open(EventDetailsFragment::class.java, OwohDto(eventBo = Event(id = event.id))).second
        settle { page.eventData?.title == "Last walk" }

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        page.detailBinding!!.btnExit.performClick()
        // release must reach 2 both in the page's data and in the store.
        settle { page.eventData?.release == 2 }
        assertEquals(2, event.release)
        // the server's word (its empty message read "toast nothing")
        fun text(v: android.view.View?): String? = (v as? TextView)?.text?.toString()
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }
        assertEquals("Event ended", text(org.robolectric.shadows.ShadowToast.getLatestToast().view))
    }

    @Test
    fun theHostRemovesAMemberFromTheEventsMemberGrid() {
        val host = signIn("grid host")
        val guest = serverUser("grid guest")
        val event = Store.Event(StubServer.store.nextId(), host.id, JsonObject().apply { addProperty("title", "Grid walk") })
        event.joined.add(host.id); event.joined.add(guest.id)
        StubServer.store.events[event.id] = event
        val page = open(EventDetailsFragment::class.java, OwohDto(eventBo = Event(id = event.id))).second
        val grid = page.detailBinding!!.member
        // The grid fills after the member list arrives, so its item count is waited for.
        settle { grid.adapter?.itemCount == 3 } // the host, the guest and the delete button
        fun cell(i: Int): android.view.View {
            // The grid is measured 720 px wide with no height limit and laid out, so view holders
            // exist before one is looked up.
            grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), 0)
            grid.layout(0, 0, 720, grid.measuredHeight)
            return grid.findViewHolderForAdapterPosition(i)!!.itemView
        }
        // a member is a cell a person can tap (each was as many pixels wide as the grid has columns)
        assertTrue(cell(0).layoutParams.width >= com.blankj.utilcode.util.SizeUtils.dp2px(24f))

        // Each tap first moves the clock on, so the click guard lets it through.
        fun tap(v: android.view.View) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); v.performClick() }
        tap(cell(2).findViewById(R.id.head)) // delete mode: cancel and confirm take the button's place
        // Cell 1 is the guest; its del control marks the guest for removal.
        tap(cell(1).findViewById(R.id.del))
        tap(cell(2).findViewById(R.id.head)) // confirm
        // The store's joined list loses the guest and keeps the host.
        settle { guest.id !in event.joined }
        assertTrue(host.id in event.joined)
    }

    @Test
    fun aVideoFromADottedFolderIsUploadedIntoTheSecondStep() {
        // the compressed copy took the path from its first dot as extension (a folder), so it was never written
        signIn("video writer")
        val (_, page) = open(NewOrEditEventStep2::class.java, OwohDto(eventBo = Event(title = "Park walk")))
        // The folder's name holds a dot, so the video's path has a dot before its file name.
        val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "com.calsatra/clips").apply { mkdirs() }
        // The video is 2048 bytes of zeros, enough for a file to compress and upload.
        page.compressVideos(listOf(File(folder, "walk.mp4").apply { writeBytes(ByteArray(2048)) }.path))
        // A block of type 3 appears in the event's items once the video is uploaded.
        settle { page.eventItems.any { it.type == 3 } }
        // The store must hold a media item of kind "video".
        assertTrue(StubServer.store.media.values.any { it.kind == "video" })
    }

    @Test
    fun aParagraphTypedInTheSecondStepIsHandedBack() {
        signIn("paragraph writer")
        val (activity, page) = open(NewOrEditEventStep2::class.java, OwohDto(eventBo = Event(title = "Park walk")))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // insert_text adds one text block to the eventContent list.
        activity.findViewById<android.view.View>(R.id.insert_text).performClick()
        val blocks = activity.findViewById<RecyclerView>(R.id.eventContent)
        settle { blocks.childCount == 1 }
        // Text typed into the block's content view must be in the event that back hands over.
        blocks.getChildAt(0).findViewById<TextView>(R.id.content).text = "Meet at the gate"
        page.onBackPressed()
        val back = shadowOf(activity).resultIntent.getSerializableExtra("bo") as Event
        assertEquals(listOf("Meet at the gate"), back.content!!.map { it.content })
    }

    @Test
    fun theEventHomeListsTheChosenCitysEventsAndItsCityOpensTheCityChoice() {
        // owoh://event_home opened EventListActivity's joined list, so nothing listed a city's events or chose the city
        val host = serverUser("city host")
        val beijing = StubServer.store.districts.first { it.name == "Beijing" }
        // One event is in Beijing and one has no city; only Beijing's may be listed.
        listOf("Beijing walk" to beijing.id, "Elsewhere" to "").forEach { (title, city) ->
            Store.Event(StubServer.store.nextId(), host.id, JsonObject().apply { addProperty("title", title); addProperty("city", city) })
                .also { StubServer.store.events[it.id] = it }
        }
        signIn("city reader")
        // The chosen city is set before the link is followed, so the list asks for Beijing's
        // events.
        AppProviders.prefs.chooseCityData = DistrictData(id = beijing.id, name = beijing.name)
        Robolectric.buildActivity(Activity::class.java).setup() // the page the link is followed from
        com.calsatra.ui.basenew.PageRouter.routeUrl("owoh://event_home")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The activity the link started is built from the captured intent.
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<EventsFragment>().single()
        settle { page.adapter.items.isNotEmpty() }
        assertEquals(listOf("Beijing walk"), page.adapter.items.map { it.title })
        // The city's label shows the chosen city's name.
        assertEquals("City: Beijing", page.binding.city.text.toString())

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        page.binding.city.performClick()
        // The city label starts CityChooseFragment for a result.
        val choice = shadowOf(activity).nextStartedActivityForResult.intent.getSerializableExtra("bo") as OwohDto
        assertEquals(com.calsatra.ui.event.choosecity.CityChooseFragment::class.java.name, choice.fName)
    }

    @Test
    fun theCityChoiceShowsNoLoaderOnceItsCitiesAreInAndItsBackArrowClosesIt() {
        signIn("city picker")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION) // the list asks for the location before it shows
        val (activity, page) = open(com.calsatra.ui.event.choosecity.CityChooseFragment::class.java)
        val cities = activity.findViewById<RecyclerView>(R.id.rvCity)
        // More than one row means the cities have arrived.
        settle { (cities.adapter?.itemCount ?: 0) > 1 }
        // CityListFragment showed the loader when the cities came in and hid it when they were asked for
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing })
        // the bar's shown arrow is back, iv_back is hidden: only iv_back closed the page
        page.binding.searchBar.back.performClick()
        // Tapping the search bar's arrow finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
