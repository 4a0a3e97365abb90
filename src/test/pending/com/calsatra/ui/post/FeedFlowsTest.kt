package com.calsatra.ui.post

import com.calsatra.api2.AnyListResult
import com.calsatra.api3.PostApi
import com.calsatra.di.vm.CommentVM
import com.calsatra.di.vm.LikePersonVM
import com.calsatra.di.vm.NewPostVM
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.PublishVM
import com.calsatra.di.vm.SearchVM
import com.calsatra.di.vm.SubscribeVM
import com.calsatra.model.Comment
import com.calsatra.model.PostData
import com.calsatra.response.DynamicFeed
import com.calsatra.response.FeedResponse
import com.calsatra.response.LikePersonResponse
import com.calsatra.response.UserLikePostsResponse
import com.calsatra.ui.auth.AccountTestSupport
import com.calsatra.util.extension.toPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The feed, post and comment jobs (22, 25-34, 36, 37, 42) and the shop/web ones (84, 86, 87) through
 * the di.vm view models the screens use, the app's Koin modules and Retrofit clients, against the
 * backend stand-in.
 */
class FeedFlowsTest : AccountTestSupport() {

    private fun picture(): File = File.createTempFile("feed", ".png").also {
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    /** A post with one picture, published through the app's PostApi client; its id. */
    private fun publish(content: String): String {
        val api = koin<PostApi>()
        val image = api.uploadImage(picture().toPart("image"), null).blockingFirst()
        return api.createPost(content, listOf(image.imageToken)).blockingFirst().postID!!
    }

    /** Waits out PostVM's 200 ms tap debounce (its request runs on the timer's thread). */
    private fun afterDebounce() = Thread.sleep(600)

    private fun homeTab(): DynamicFeed {
        val vm = koin<NewPostVM>()
        val states = vm.stateLiveData.record()
        vm.loadHpTab()
        val tabs = states.filterIsInstance<AnyListResult<*>>().single { it.apiTag == "getHpTab" }
        return tabs.resultList!!.map { it as DynamicFeed }.first { !it.isNearby() && !it.isFollowOnly() }
    }

    @Test
    fun homeFeedShowsAPublishedPost() {
        // job 22: the home tabs come from /dynamic-feed; a tab's page lists what was published
        signUp("61234567")
        publish("First walk in the park")
        val vm = koin<PostVM>()
        val states = vm.stateLiveData.record()
        vm.getPostOfHomepage(true, homeTab(), 0, 20, "")
        val page = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "getPostOfHomepage" }
        assertEquals(listOf("First walk in the park"), (page.resultT as FeedResponse).posts!!.map { it.post.content })
    }

    @Test
    fun openAPostAndReadItsComments() {
        // jobs 25 and 30: the detail page loads the post, posts a comment, and lists it
        signUp("61234567")
        val id = publish("Nap time")
        val postVm = koin<PostVM>()
        val postStates = postVm.stateLiveData.record()
        postVm.getPostOfEvent(id)
        assertEquals("Nap time", postStates.filterIsInstance<PostVM.PostWithArticleResult>().single().postData?.content)

        postVm.addComment(id, "So cute")
        val comments = postStates.filterIsInstance<PostVM.CommentResult>().last()
        assertEquals(listOf("So cute"), comments.comments.map { it.content })

        val commentVm = koin<CommentVM>()
        val commentStates = commentVm.stateLiveData.record()
        commentVm.loadComments(id, 0, "")
        val listed = commentStates.filterIsInstance<AnyListResult<*>>().single { it.apiTag == "getOnlyComment" }
        assertEquals(listOf("So cute"), listed.resultList!!.map { (it as Comment).content })
    }

    @Test
    fun replyToACommentAndDeleteIt() {
        // jobs 30 and 32: a reply lists under its comment; the author's delete removes it
        signUp("61234567")
        val id = publish("Bath day")
        val postVm = koin<PostVM>()
        val states = postVm.stateLiveData.record()
        postVm.addComment(id, "Brave dog")
        val comment = states.filterIsInstance<PostVM.CommentResult>().last().comments.single()
        postVm.addComment(id, "Thanks!", parentCommentID = comment.id, pos = 0)
        postVm.getSubComments(commentID = comment.id, pos = 0)
        assertEquals(listOf("Thanks!"), states.filterIsInstance<PostVM.ReplyResult>().last().comments.map { it.content })

        val commentVm = koin<CommentVM>()
        val commentStates = commentVm.stateLiveData.record()
        commentVm.deleteComment(comment, false, 0, id, 0)
        assertTrue(commentStates.filterIsInstance<AnyListResult<*>>().any { it.apiTag == "refComment" })
        assertTrue(store.comments.values.none { it.postId == id })
    }

    @Test
    fun likeAPostAndSeeWhoLikedIt() {
        // jobs 28, 29 and 36: a like counts on the server, lists the liker and the liked post
        val me = signUp("61234567")
        val id = publish("Sunny window")
        koin<PostVM>().likePost2(id)
        afterDebounce()
        assertEquals(setOf(me.userId), store.posts.getValue(id).likes)

        val likers = koin<LikePersonVM>()
        val likerStates = likers.stateLiveData.record()
        likers.likePerson(id, 0)
        val people = likerStates.filterIsInstance<AnyListResult<*>>().single { it.apiTag == "API_TAG_GETLIKEPERSON" }
        assertEquals(listOf(me.userId), (people.resultT as LikePersonResponse).followers!!.map { it!!.id })

        val postVm = koin<PostVM>()
        val states = postVm.stateLiveData.record()
        postVm.getUserLikePosts(me.userId!!, true, lastPostTime = "")
        val liked = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "API_TAG_GETUSERLIKEPOSTS" }
        assertEquals(listOf(id), (liked.resultT as UserLikePostsResponse).posts.map { it.post.id })
    }

    @Test
    fun likeAComment() {
        // job 31: the comment-like call (getCommentDetail) toggles the viewer's like
        val me = signUp("61234567")
        val id = publish("Toy haul")
        val postVm = koin<PostVM>()
        val states = postVm.stateLiveData.record()
        postVm.addComment(id, "Which one is best?")
        val comment = states.filterIsInstance<PostVM.CommentResult>().last().comments.single()
        postVm.getCommentDetail(comment.id, true)
        assertEquals(setOf(me.userId), store.comments.getValue(comment.id).likes)
    }

    @Test
    fun hideReportDeleteAndRestrictPosts() {
        // job 33: hide and report drop a post from the viewer's feed; the author can make it
        // private and delete it
        val author = signUp("67778888")
        val kept = publish("Morning run")
        val gone = publish("Evening run")
        signUp("61234567")
        val vm = koin<PostVM>()
        val states = vm.stateLiveData.record()
        vm.likeOrDislike(PostData(id = kept))
        vm.reportPost(gone)
        assertTrue(listOf(kept, gone).all { store.posts.getValue(it).hiddenBy.isNotEmpty() })
        assertEquals(setOf(gone), store.posts.values.filter { it.reportedBy.isNotEmpty() }.map { it.id }.toSet())

        com.calsatra.AppProviders.prefs.saveUserInfo(author)
        vm.updatePostVisibility(PostData(id = kept, visibility = "public"), false)
        assertEquals("private", store.posts.getValue(kept).visibility)
        vm.delPost(gone, 1)
        assertFalse(store.posts.containsKey(gone))
        assertEquals(1, states.filterIsInstance<PostVM.DelPostResult>().single().pos)
    }

    @Test
    fun publishAPostWithAPicture() {
        // job 34: upload, then create; the post carries the uploaded picture
        signUp("61234567")
        val vm = koin<PublishVM>()
        val states = vm.stateLiveData.record()
        vm.uploadImageFile(picture(), 0, null)
        val token = states.filterIsInstance<PublishVM.UpLoadResult>().single().imgToken
        vm.publishPost("New collar", listOf(token), null, "oimage", emptyList(), 0.0, 0.0, "", "public")
        val created = states.filterIsInstance<PublishVM.PostDataResult>().single().result.postID!!
        assertEquals(listOf(token), store.posts.getValue(created).media)

        // an empty picture list sends nothing
        vm.publishPost("No picture", emptyList(), null, null, null, null, null, null, "public")
        assertEquals(1, store.posts.size)
    }

    @Test
    fun browseVideosAndArticles() {
        // jobs 26 and 27: the video feed lists video posts only; articles list by subject
        signUp("61234567")
        val api = koin<PostApi>()
        val video = api.uploadVideo(picture().toPart("video"), false, null).blockingFirst()
        val videoPost = api.createPost("Zoomies", listOf(video.imageToken)).blockingFirst().postID!!
        publish("Just a picture")
        val vm = koin<PostVM>()
        val states = vm.stateLiveData.record()
        vm.getVideoList("", 0, "", "", "")
        assertEquals(listOf(videoPost), states.filterIsInstance<PostVM.ListResult>().single().list.map { it.id })

        val subject = store.articleSubjects.first().first
        store.publishArticle(subject, "Feeding kittens", "Small meals, often.")
        vm.getArticlePosts(0, subject, "")
        val articles = states.filterIsInstance<PostVM.ArticlesState>().single().articlesResponse!!.articles
        assertEquals(1, articles.size)
    }

    @Test
    fun subscriptionArticles() {
        // job 37
        signUp("61234567")
        store.publishArticle(store.articleSubjects.first().first, "Grooming tips", "Brush daily.")
        val vm = koin<SubscribeVM>()
        val states = vm.stateLiveData.record()
        vm.loadSubscriptions(0, "")
        val page = states.filterIsInstance<AnyListResult<*>>().single { it.apiTag == "getArticles" }
        assertEquals(1, page.resultList!!.size)
    }

    @Test
    fun searchPostsUsersAndTags() {
        // job 42: each search type pages its own list
        signUp("67778888")
        publish("Hiking with #trailpups")
        signUp("61234567")
        val vm = koin<SearchVM>()
        val states = vm.stateLiveData.record()
        vm.search("post", "hiking")
        assertEquals(1, states.filterIsInstance<SearchVM.SearchAllResult>().last().resp.posts!!.size)
        vm.search("hashtag", "trailpups")
        assertEquals(1, states.filterIsInstance<SearchVM.SearchAllResult>().last().resp.hashtag!!.size)
        vm.search("post", "nothing like this")
        assertTrue(states.filterIsInstance<SearchVM.SearchAllResult>().last().resp.posts.isNullOrEmpty())
    }
}

