package com.calsatra.ui.topic

import android.content.Intent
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

/** Job 64 on its screen: the topic square lists the topics the server has. */
@RunWith(RobolectricTestRunner::class)
class TopicScreensTest {
    @Before fun setUp() { StubServer.start() }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    @Test
    fun theTopicSquareShowsTheTopics() {
        val author = serverUser("square poster")
        for (name in listOf("hamsters", "ferrets")) {
            val tag = StubServer.store.hashtag(name)
            Store.Post(StubServer.store.nextId(), author.id).also {
                it.content = "#$name"; it.hashtags = listOf(tag.id); StubServer.store.posts[it.id] = it
            }
        }
        signIn("square visitor")
        val dto = OwohDto().apply { fName = TopicSquareFragment::class.java.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java).putExtra("bo", dto)
        val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TopicSquareFragment>().single()
        settle { page.adapter.items.isNotEmpty() }
        assertEquals(setOf("hamsters", "ferrets"), page.adapter.items.map { it.hashtag.trimStart('#') }.toSet())
    }
}
