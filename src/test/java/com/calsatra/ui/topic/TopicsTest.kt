/*
 * Checks the view models behind the topic screens against StubServer, without any UI. A test seeds
 * hashtags and posts in the server's store and signs a user in. It then gets a model with vm,
 * records the states the model emits, makes a call and uses settle to wait until a state of the
 * wanted type shows up. Results are compared with the seeded names, and the join test also reads
 * the group's members straight from the store.
 */
package com.calsatra.ui.topic

import com.calsatra.di.vm.CircleVM
import com.calsatra.di.vm.Group2VM
import com.calsatra.di.vm.PostVM
import com.calsatra.owohim.ActionCallback
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.owohim.recordStates
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.signIn
import com.calsatra.owohim.vm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import stubserver.StubServer

/** The topic square, my topics, and a topic's page (its posts, joining its group chat). */
@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    @Before fun setUp() { StubServer.start() }

    @After fun tearDown() { stopKoin(); StubServer.stop() }

    /**
     * Each post gets the next store id and lists its tags by id, and it is stored before it is
     * returned, so any load that follows can see it.
     */
    private fun post(author: Store.User, content: String, vararg tags: Store.Hashtag) =
        Store.Post(StubServer.store.nextId(), author.id).also {
            it.content = content; it.hashtags = tags.map { t -> t.id }; StubServer.store.posts[it.id] = it
        }

    @Test
    fun theSquareListsEveryTopicAndMyTopicsTheOnesIPostedIn() {
        val other = serverUser("poster")
        val cats = StubServer.store.hashtag("cats")
        val dogs = StubServer.store.hashtag("dogs")
        post(other, "A cat", cats)
        val me = signIn("square")
        // The other user posts only in cats and the signed-in user only in dogs, so the square
        // holds both tags while my topics hold dogs alone.
        post(me, "My dog", dogs)
        val circle = vm<CircleVM>()
        // Recording is set up before the load, so the load's result is among the recorded states.
        val states = circle.recordStates()

        circle.loadHashTags(true, 0, 20, "")
        settle { states.any { it is CircleVM.GetHashTagListResult } }
        // single() also checks that the load emitted exactly one such result.
        val square = states.filterIsInstance<CircleVM.GetHashTagListResult>().single()
        assertEquals(setOf("cats", "dogs"), square.list.map { it.hashtag }.toSet())
        // the cursor of the next page is the list's lastPostTime
        assertFalse(square.lastPostTime.isNullOrEmpty())

        circle.loadHashTagsSince(true, 0, "")
        settle { states.any { it is CircleVM.GetUserHashTagListResult } }
        // loadHashTagsSince returns only the tags the signed-in user has posted in.
        assertEquals(listOf("dogs"), states.filterIsInstance<CircleVM.GetUserHashTagListResult>().single().response.hashtags.map { it.hashtag })
    }

    @Test
    fun aTopicOpensWithItsPostsAndJoiningItsGroupAddsMeToTheChat() {
        val other = serverUser("writer")
        val tag = StubServer.store.hashtag("parrots")
        post(other, "Polly", tag)
        val me = signIn("visitor")
        // Any IM login is cleared first, so the final settle can only pass through fetchImUserSig;
        // the callback's results are ignored.
        ImConfigHelper.logout(object : ActionCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) {}
        })
        val group2 = vm<Group2VM>()
        val states = group2.recordStates()

        group2.searchByHashTag("parrots")
        settle { states.any { it is Group2VM.TopicDetailResult } }
        // The result and its hashtag are nullable, and !! fails the test when either is missing.
        val topic = states.filterIsInstance<Group2VM.TopicDetailResult>().single().res!!.hashtag!!
        assertEquals(tag.id, topic.id)
        assertEquals(tag.chatRoomId, topic.chatRoomId)
        // join is false because the visitor has not yet joined the topic's group.
        assertEquals(false, topic.join)

        val posts = vm<PostVM>()
        val postStates = posts.recordStates()
        // The topic's posts are loaded by its id and arrive as a single PostResult2.
        posts.getPostOfHashTag(true, "", topic.id, 0, pageTag = "")
        settle { postStates.any { it is PostVM.PostResult2 } }
        assertEquals(listOf("Polly"), postStates.filterIsInstance<PostVM.PostResult2>().single().result.map { it.post.content })

        // Joining goes by chatRoomId, and the server adds the user to the store's group with that
        // id.
        group2.joinTopic(topic.chatRoomId!!, false)
        settle { states.any { it is Group2VM.AddUserToTopicResult } }
        // getValue throws if the store has no group for the tag's chatRoomId.
        assertTrue(me.id in StubServer.store.groups.getValue(tag.chatRoomId).members)

        group2.fetchImUserSig()
        // Fetching the user signature logs the IM client in, and the wait ends when it is logged
        // in as the signed-in user.
        settle { ImConfigHelper.getLoginUser() == me.id }
    }

    @Test
    fun searchingTheSquareFindsOnlyTheTopicsWhoseNameMatches() {
        // Two names contain "puppy" and one does not, so a search for "puppy" must return both of
        // those and leave out kittens.
        StubServer.store.hashtag("puppy school")
        StubServer.store.hashtag("puppy toys")
        StubServer.store.hashtag("kittens")
        signIn("searcher")
        val circle = vm<CircleVM>()
        val states = circle.recordStates()
        circle.searchHashTags(true, 0, "puppy", "")
        settle { states.any { it is CircleVM.GetHashTagListResult } }
        val found = states.filterIsInstance<CircleVM.GetHashTagListResult>().single()
        assertEquals(setOf("puppy school", "puppy toys"), found.list.map { it.hashtag.trimStart('#') }.toSet())
    }

    @Test
    fun anUnknownTopicNameStillOpensAnEmptyTopic() {
        signIn("explorer")
        val group2 = vm<Group2VM>()
        val states = group2.recordStates()
        // No hashtag with this name exists in the store, yet the result still names it and gives a
        // member count of "0", as a string.
        group2.searchByHashTag("brand new")
        settle { states.any { it is Group2VM.TopicDetailResult } }
        val res = states.filterIsInstance<Group2VM.TopicDetailResult>().single().res!!
        assertEquals("brand new", res.hashtag!!.hashtag)
        assertEquals("0", res.memberCount)
    }
}
