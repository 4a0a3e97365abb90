package com.calsatra.ui.post

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calsatra.R
import com.calsatra.api2.AnyErrorResult
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.PostApi
import com.calsatra.di.vm.CommentVM
import com.calsatra.di.vm.LikePersonVM
import com.calsatra.di.vm.NewPostVM
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.PublishVM
import com.calsatra.di.vm.SearchVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.di.vm.ShopVM
import com.calsatra.di.vm.SubscribeVM
import com.calsatra.di.vm.WebViewVM
import com.calsatra.model.Comment
import com.calsatra.model.FeedItem
import com.calsatra.model.FollowersItem
import com.calsatra.model.PostData
import com.calsatra.model.ShareCommonData
import com.calsatra.owohim.business.StoragePaths
import com.calsatra.imagepicker.ImageItem
import com.calsatra.imagepicker.manager.SelectionManager
import com.calsatra.owohim.recordStates
import com.calsatra.owohim.serverUser
import com.calsatra.owohim.settle
import com.calsatra.owohim.signIn
import com.calsatra.owohim.vm
import com.calsatra.response.DynamicFeed
import com.calsatra.response.LikePersonResponse
import com.calsatra.model.UserLikePostsResponse
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.follow.LikePersonFragment
import com.calsatra.ui.home.post.LinerPostView
import com.calsatra.ui.post.comment.PostImageDetailsFragment
import com.calsatra.ui.community.publish.PublishSearchActivity
import com.calsatra.ui.share.ShareDialog
import com.calsatra.ui.share.ShareChannels
import com.calsatra.ui.share.ShareManager
import com.calsatra.util.EmptyOnlyPlayVideo
import com.calsatra.util.extension.toPart
import com.calsatra.view.RoundBgSpan
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.whatsapp.WhatsApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The feed, posts, comments and sharing, and the shop/web pages, through
 * the di.vm view models the screens use, the running app's Koin modules and Retrofit clients, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FeedFlowsTest {

    private val store get() = StubServer.store

    @Before fun setUp() { StubServer.start() }

    @After fun tearDown() { stopKoin(); StubServer.stop(); com.calsatra.util.cache.VisibilityManager.archivedPosts.clear() }

    private fun picture(): File = File.createTempFile("feed", ".png").also {
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    /** A post with one picture, published through the app's PostApi client; its id. */
    /** The publish page, as the home's publish button opens it. */
    private fun publishHost() = Robolectric.buildActivity(OwohFragmentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java)
                .putExtra("bo", OwohDto().apply { fName = com.calsatra.ui.post.create.PublishFragment::class.java.name })).setup().get()

    /** The publish page with a video whose frame cannot be read, the text typed, past the tap guard. */
    private fun publishPageWithAVideo(text: String): Pair<OwohFragmentActivity<*>, com.calsatra.ui.post.create.PublishFragment> {
        val host = publishHost()
        val page = host.supportFragmentManager.fragments.filterIsInstance<com.calsatra.ui.post.create.PublishFragment>().single()
        page.viewModel.uploadVideoFile(picture(), null)
        settle { page.binding.videoVertical.root.visibility == android.view.View.VISIBLE }
        page.binding.editText.setText(text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // taps closer than a second apart are dropped
        return host to page
    }

    private fun publish(content: String): String {
        val api = vm<PostApi>()
        val image = api.uploadImage(picture().toPart("image"), null).blockingFirst()
        return api.createPost(content, listOf(image.imageToken)).blockingFirst().postID!!
    }

    /** The states seen once one of type [T] (and [where]) has arrived; that state. */
    private inline fun <reified T : ToastState> List<ToastState>.await(crossinline where: (T) -> Boolean = { true }): T {
        settle { filterIsInstance<T>().any(where) }
        return filterIsInstance<T>().last(where)
    }

    /** The list result tagged [tag]; fails on the error result of the same tag. */
    private fun List<ToastState>.tagged(tag: String): AnyListResult<*> {
        fun ToastState.tag() = (this as? AnyListResult<*>)?.apiTag ?: (this as? AnyErrorResult)?.apiTag
        settle { any { it.tag() == tag } }
        val result = last { it.tag() == tag }
        return result as? AnyListResult<*> ?: throw AssertionError("$tag: $result")
    }

    private fun homeTab(pick: (DynamicFeed) -> Boolean): DynamicFeed {
        val vm = vm<NewPostVM>()
        val states = vm.recordStates()
        vm.loadHpTab()
        return states.tagged("getHpTab").resultList!!.map { it as DynamicFeed }.first(pick)
    }

    private fun homePage(tab: DynamicFeed): List<String> {
        val vm = vm<PostVM>()
        val states = vm.recordStates()
        // as a tab's PostListFragment loads it
        vm.getPostOfBo(true, tab, 0, "")
        return states.tagged("getPostOfHomepage").resultList!!.map { (it as com.calsatra.model.FeedItem).post.content.orEmpty() }
    }

    @Test
    fun homeAndFollowingFeedsShowPublishedPosts() {
        // the home tabs come from /dynamic-feed; the latest tab lists every post,
        // the following tab only those of the people I follow
        val friend = signIn("friend")
        publish("First walk in the park")
        signIn("stranger")
        publish("Stranger's cat")
        val me = signIn("me")
        me.following.add(friend.id)
        assertEquals(listOf("Stranger's cat", "First walk in the park"), homePage(homeTab { !it.isNearby() && !it.isFollowOnly() }))
        assertEquals(listOf("First walk in the park"), homePage(homeTab { it.isFollowOnly() }))
    }

    @Test
    fun theNearbyTabCarriesTheUsersAround() {
        // the nearby tab's feed brings the users around, nearest first, for the tab's head row
        serverUser("far walker").apply { lat = 39.90; long = 116.40 }
        serverUser("near walker").apply { lat = 22.33; long = 114.17 }
        signIn("me")
        val feed = vm<PostApi>().feed(filter = "nearby", lat = 22.32, long = 114.17).blockingFirst()
        assertEquals(listOf("near walker", "far walker"), feed.userAround.orEmpty().map { it.name })
    }

    @Test
    fun openAPostAndReadItsComments() {
        // the detail page loads the post, posts a comment, and lists it
        signIn("me")
        val id = publish("Nap time")
        val postVm = vm<PostVM>()
        val postStates = postVm.recordStates()
        postVm.getPostWithoutComment(id)
        assertEquals("Nap time", postStates.await<PostVM.PostWithArticleResult>().postData?.content)

        postVm.addComment(id, "So cute")
        assertEquals(listOf("So cute"), postStates.await<PostVM.CommentResult>().comments.map { it.content })

        val commentVm = vm<CommentVM>()
        val commentStates = commentVm.recordStates()
        commentVm.loadComments(id, 0, "")
        assertEquals(listOf("So cute"), commentStates.tagged("getOnlyComment").resultList!!.map { (it as Comment).content })

        // the picture post's page, as a feed card opens it, lists the comment under the post
        val post = postStates.await<PostVM.PostWithArticleResult>().postData!!
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, Intent().putExtra("bo",
            OwohDto(postData = post).apply { fName = PostImageDetailsFragment::class.java.name })).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<PostImageDetailsFragment>().single()
        settle { page.adapter.items.isNotEmpty() }
        assertEquals(listOf("So cute"), page.adapter.items.map { it.content })
        // and shows the post's picture on its picture page (the page's binding loads the url it is given)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val picture = page.childFragmentManager.fragments.filterIsInstance<com.calsatra.ui.community.post.details.ImageFragment>().first()
        assertEquals(post.images!!.first().thumbnailUrl, picture.binding.content.tag)
    }

    @Test
    fun theVideoCommentSheetsPanelOpensTheCommentInput() {
        // on a video or article: the comment sheet's panel opens the input popup
        signIn("me")
        val id = publish("Zoomies")
        val postVm = vm<PostVM>()
        val states = postVm.recordStates()
        postVm.getPostWithoutComment(id)
        val post = states.await<PostVM.PostWithArticleResult>().postData!!
        val host = Robolectric.buildActivity(OwohFragmentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OwohFragmentActivity::class.java)
                .putExtra("bo", OwohDto().apply { fName = LikePersonFragment::class.java.name })).setup().get()
        val sheet = com.calsatra.ui.post.video.VideoCommentFragment()
        sheet.show(host, OwohDto(postData = post, tempPos = 0), f = 0.5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // taps closer than a second apart are dropped
        sheet.binding.etPanel.root.performClick()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true)
    }

    @Test
    fun thePublishPagesAddTileOpensAFreshPicker() {
        // the tile after the picked pictures opens the gallery picker for more, with
        // nothing ticked from the last post
        signIn("me")
        SelectionManager.getInstance().addMedia(ImageItem().also { it.path = "/last/post.jpg" })
        val host = publishHost()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // taps closer than a second apart are dropped
        host.findViewById<android.view.View>(com.calsatra.R.id.rlFooterRoot).performClick()
        val picker = shadowOf(host).nextStartedActivity.getSerializableExtra("bo") as OwohDto
        assertEquals(com.calsatra.imagepicker.ui.ImagePickerFragment::class.java.name, picker.fName)
        assertEquals(0, SelectionManager.getInstance().getSelectCount())
    }

    @Test
    fun thePlacePickersBackArrowClosesIt() {
        // the place picker's search bar shows back and hides iv_back; only iv_back closed it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION) // the list asks for the location before it shows
        val picker = Robolectric.buildActivity(com.calsatra.ui.nearby.SearchLocationActivity::class.java).setup().get()
        picker.findViewById<android.view.View>(com.calsatra.R.id.back).performClick()
        assertTrue(picker.isFinishing)
    }

    @Test
    fun publishAVideoWhoseFrameCannotBeRead() {
        // a video the device cannot take a frame from (the upload then asks the
        // server for its thumbnail) shows on the publish page and is published
        signIn("me")
        val page = publishPageWithAVideo("Zoomies").second
        page.binding.publish.performClick()
        settle { store.posts.values.any { it.content == "Zoomies" } }
        assertEquals(listOf("video"), store.posts.values.single().media.map { store.media.getValue(it).kind })
    }

    @Test
    fun aPostCarriesThePlacePickedForIt() {
        // the place chosen in the place picker goes out with the published post
        signIn("me")
        val (host, page) = publishPageWithAVideo("Picnic")
        page.binding.tvLocation.performClick()
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivity, AppCompatActivity.RESULT_OK,
            Intent().putExtra("name", "Central Park").putExtra("lat", 40.78).putExtra("lon", -73.97))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.binding.publish.performClick()
        settle { store.posts.values.any { it.content == "Picnic" } }
        assertEquals("Central Park", store.posts.values.single().location)
    }

    @Test
    fun replyToACommentAndDeleteIt() {
        // a reply lists under its comment; the author's delete removes it
        signIn("me")
        val id = publish("Bath day")
        val postVm = vm<PostVM>()
        val states = postVm.recordStates()
        postVm.addComment(id, "Brave dog")
        val comment = states.await<PostVM.CommentResult>().comments.single()
        postVm.addComment(id, "Thanks!", parentCommentID = comment.id, pos = 0)
        settle { store.comments.size == 2 }
        postVm.getSubComments(commentID = comment.id, pos = 0)
        assertEquals(listOf("Thanks!"), states.await<PostVM.ReplyResult>().comments.map { it.content })

        val commentVm = vm<CommentVM>()
        val commentStates = commentVm.recordStates()
        commentVm.deleteComment(comment, false, 0, id, 0)
        commentStates.tagged("refComment")
        assertTrue(store.comments.values.none { it.postId == id })
    }

    @Test
    fun likeAPostAndSeeWhoLikedIt() {
        // a like counts on the server, lists the liker and the liked post
        val friend = serverUser("friend")
        val me = signIn("me")
        val id = publish("Sunny window")
        vm<PostVM>().likePost(id)
        settle { store.posts.getValue(id).likes.isNotEmpty() }
        assertEquals(setOf(me.id), store.posts.getValue(id).likes)
        store.posts.getValue(id).likes.add(friend.id)

        val likers = vm<LikePersonVM>()
        val likerStates = likers.recordStates()
        likers.likePerson(id, 0)
        val people = likerStates.tagged("API_TAG_GETLIKEPERSON")
        assertEquals(listOf(friend.id, me.id), (people.resultT as LikePersonResponse).followers!!.map { it!!.id })

        // the likers' page, opened as a post's like count opens it
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, Intent().putExtra("bo",
            OwohDto(postId = id).apply { fName = LikePersonFragment::class.java.name })).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<LikePersonFragment>().single()
        settle { page.adapter.items.isNotEmpty() }
        assertEquals(listOf(friend.id, me.id), page.adapter.items.map { (it as FollowersItem).id })
        // fault 6: both are rows on the page, the author's own like as well (a row as high as the
        // list left the second below it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2, page.binding.coordinatorLayout.recyclerView.childCount)

        val postVm = vm<PostVM>()
        val states = postVm.recordStates()
        postVm.getUserLikePosts(me.id, true, lastPostTime = "")
        val liked = states.tagged("API_TAG_GETUSERLIKEPOSTS")
        assertEquals(listOf(id), (liked.resultT as UserLikePostsResponse).posts.map { it.post.id })
    }

    @Test
    fun myPostsListOnlyMine() {
        // the Me tab's posts are the user's own, newest first
        signIn("other")
        publish("Not mine")
        val me = signIn("me")
        val first = publish("Morning")
        val second = publish("Evening")
        val vm = vm<PostVM>()
        val states = vm.recordStates()
        vm.getPost(com.calsatra.ui.post.PostChannel.PERSONAL, true, userId = me.id, type = "", lastPostTime = "")
        assertEquals(listOf(second, first), states.await<PostVM.PostResult>().result.map { it.id })
    }

    @Test
    fun likeAComment() {
        // the comment-like call (likeComment) toggles the viewer's like
        val me = signIn("me")
        val id = publish("Toy haul")
        val postVm = vm<PostVM>()
        val states = postVm.recordStates()
        postVm.addComment(id, "Which one is best?")
        val comment = states.await<PostVM.CommentResult>().comments.single()
        postVm.likeComment(comment.id, true)
        settle { store.comments.getValue(comment.id).likes.isNotEmpty() }
        assertEquals(setOf(me.id), store.comments.getValue(comment.id).likes)
    }

    @Test
    fun hideReportDeleteAndRestrictPosts() {
        // hide and report drop a post from the viewer's feed; the author can make it
        // private and delete it
        val author = signIn("author")
        val kept = publish("Morning run")
        val gone = publish("Evening run")
        signIn("viewer")
        val vm = vm<PostVM>()
        vm.hidePost(PostData(id = kept))
        vm.reportPost(gone)
        settle { listOf(kept, gone).all { store.posts.getValue(it).hiddenBy.isNotEmpty() } }
        assertEquals(setOf(gone), store.posts.values.filter { it.reportedBy.isNotEmpty() }.map { it.id }.toSet())

        signIn(author.name)
        val states = vm.recordStates()
        vm.updatePostVisibility(PostData(id = kept, visibility = "public"), false)
        settle { store.posts.getValue(kept).visibility == "private" }
        vm.delPost(gone, 1)
        assertEquals(1, states.await<PostVM.DelPostResult>().pos)
        assertFalse(store.posts.containsKey(gone))
    }

    @Test
    fun publishAPostWithAPicture() {
        // upload, then create; the post carries the uploaded picture
        signIn("me")
        val vm = vm<PublishVM>()
        val states = vm.recordStates()
        vm.uploadImageFile(picture(), 0, null)
        val token = states.await<PublishVM.UpLoadResult>().imgToken
        vm.publishPost("New collar", listOf(token), null, "oimage", emptyList(), 0.0, 0.0, "", "public")
        val created = states.await<PublishVM.PostDataResult>().result.postID!!
        assertEquals(listOf(token), store.posts.getValue(created).media)

        // an empty picture list sends nothing
        vm.publishPost("No picture", emptyList(), null, null, null, null, null, null, "public")
        settle { true }
        assertEquals(1, store.posts.size)
    }

    @Test
    fun legacyPublishPickerListsUsersAndOffersANewTopic() {
        // the legacy picker screen (PublishSearchActivity): "friend" lists the users /search finds;
        // "hash_tag" offers a typed topic nobody has yet as a new one
        serverUser("buddy")
        signIn("me")
        val friends = Robolectric.buildActivity(PublishSearchActivity::class.java,
            Intent().putExtra("search_type", "friend")).setup().get()
        settle { friends.userList.isNotEmpty() }
        assertEquals(listOf("buddy"), friends.userList.map { it.name })

        val tags = Robolectric.buildActivity(PublishSearchActivity::class.java,
            Intent().putExtra("search_type", "hash_tag")).setup().get()
        settle { tags.binding.headSearch.searchResult.text.isNotEmpty() }
        tags.binding.headSearch.searchEt.setText("sunsets")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        settle { tags.hashTagList.isNotEmpty() }
        assertEquals(listOf("sunsets" to ""), tags.hashTagList.map { it.hashtag to it.id })
        // each screen shows the keyboard from a 200 ms Timer: let both land here, not in the next test's setup
        Thread.sleep(250); shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun browseVideosAndArticles() {
        // the video feed lists video posts only; articles list by subject
        signIn("me")
        val api = vm<PostApi>()
        val video = api.uploadVideo(picture().toPart("video"), false, null).blockingFirst()
        val videoPost = api.createPost("Zoomies", listOf(video.imageToken!!)).blockingFirst().postID!!
        publish("Just a picture")
        val vm = vm<PostVM>()
        val states = vm.recordStates()
        vm.getVideoList("", 0, "", "", "")
        assertEquals(listOf(videoPost), states.await<PostVM.ListResult>().list.map { it.id })

        val subject = store.articleSubjects.first().first
        val article = store.publishArticle(subject, "Feeding kittens", "Small meals, often.").id
        vm.getArticlePosts(0, subject, "")
        assertEquals(1, states.await<PostVM.ArticlesState>().articlesResponse!!.articles.size)
        // the article page (PostArticleFragment) shows the title, and the body in its web view
        vm.getPostArticle(article)
        val read = states.await<PostVM.PostWithArticleResult>().postData!!
        assertEquals("Feeding kittens" to "Small meals, often.", read.content to read.detail)
    }

    @Test
    fun aFeedRowReusedForAnotherArticleShowsThatArticle() {
        // in the feed: a recycled article card shows the article it is bound to now
        signIn("me")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = LinerPostView(activity)
        row.setData(FeedItem(type = "article", post = PostData(id = "a1", intro = "Feeding kittens")), vm(), vm())
        row.setData(FeedItem(type = "article", post = PostData(id = "a2", intro = "Walking dogs")), vm(), vm())
        assertEquals("Walking dogs", row.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun theVideoPagesPlayerTakesTapsOnItsShownContainer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(EmptyOnlyPlayVideo(activity).findViewById<View>(R.id.videoContainer).hasOnClickListeners())
    }

    @Test
    fun aTopicLabelWithNoTextMeasuresAsAnyOther() {
        val app = RuntimeEnvironment.getApplication()
        fun width(text: String) = RoundBgSpan(app, R.color.color_62C4FF, text, R.color.white).getSize(Paint(), text, 0, 0, null)
        assertEquals(width("Event"), width(""))
    }

    @Test
    fun shareAPostWithItsPoster() {
        // sharing a post fetches its WeChat poster and opens the share sheet with it
        signIn("me")
        val id = publish("Beach day")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        vm<ShareVM>().sharePost(activity, PostData(id = id, content = "Beach day"))
        settle { activity.supportFragmentManager.fragments.any { it is ShareDialog } }
        val shared = ShareManager.getShareData()
        assertEquals(id, shared.id)
        assertTrue(shared.image.contains("/static/generated/post-$id"))
    }

    @Test
    fun shareMyPage() {
        // from the Me page's share button (ShareVM.loadShareData): the sheet opens with the page's link
        val me = signIn("me")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        vm<ShareVM>().loadShareData(activity)
        settle { activity.supportFragmentManager.fragments.any { it is ShareDialog } }
        assertEquals(me.id to 2, ShareManager.getShareData().let { it.id to it.shareType })
        assertTrue(ShareManager.getShareData().shareUrl.isNotEmpty())
    }

    @Test
    fun aShareWhoseImageCannotBeFetchedSaysSo() {
        // the sheet's WeChat channel fetches the share image first; a picture the host lacks ends in the failure toast
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShareManager.showShareDialog(ShareCommonData(id = "p1", shareUrl = "http://share.example/p1",
            image = System.getProperty("owoh.url.static") + "missing.png"), activity)
        fun channels(v: View): List<View> = listOfNotNull(v.takeIf { it.tag is ShareChannels.ShareData }) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { channels(g.getChildAt(it)) } } ?: emptyList())
        var wechat: View? = null
        settle {
            wechat = activity.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull()?.view
                ?.let(::channels)?.firstOrNull { (it.tag as ShareChannels.ShareData).shareTypeName == Wechat.NAME }
            wechat != null
        }
        ShadowToast.reset()
        wechat!!.performClick()
        val failed = activity.getString(R.string.share_image_compression_fail)
        settle { com.calsatra.media.latestToastText() == failed }
    }

    @Test
    fun shareAPostImageToAnInstalledApp() {
        // an image share (type 4) to WhatsApp hands it the compressed file as a URI it may read
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val image = File(StoragePaths.shareDir, "owohshare.jpeg").apply { parentFile!!.mkdirs(); writeText("jpeg") }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShareManager.setShareData(ShareCommonData(shareType = 4, compressImagePath = image.path))
        ShareManager.shareToInternationalPlatform(activity, WhatsApp.NAME)
        val sent = shadowOf(activity).nextStartedActivity
        val uri = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("jpeg", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun subscriptionArticles() {
        signIn("me")
        store.publishArticle(store.articleSubjects.first().first, "Grooming tips", "Brush daily.")
        val vm = vm<SubscribeVM>()
        val states = vm.recordStates()
        vm.loadSubscriptions(0, "")
        assertEquals(1, states.tagged("getArticles").resultList!!.size)
        // the next page starts after the rows shown
        vm.loadSubscriptions(1, "")
        settle { states.filterIsInstance<AnyListResult<*>>().size == 2 }
        assertTrue(states.filterIsInstance<AnyListResult<*>>().last().resultList.isNullOrEmpty())

        // the subscriptions page lists it
        val page = Robolectric.buildActivity(OwohFragmentActivity::class.java, Intent().putExtra("bo",
            OwohDto().apply { fName = com.calsatra.owohim.business.room.SubscribeFragment::class.java.name })).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<com.calsatra.owohim.business.room.SubscribeFragment>().single()
        settle { page.adapter.items.isNotEmpty() }
        assertEquals(listOf("Grooming tips"), page.adapter.items.map { it.content })
    }

    @Test
    fun aSubscriptionRowTakesItsPostAsTheListsItem() {
        // the list's view holder hands each row its item under the shared item id, as other post rows take it
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = androidx.databinding.DataBindingUtil.inflate<com.calsatra.databinding.ItemSubscribeBinding>(
            activity.layoutInflater, R.layout.item_subscribe, null, false)
        assertTrue(row.setVariable(com.ralvotro.arch.BR.data, PostData(content = "Grooming tips")))
        row.executePendingBindings()
        assertEquals("Grooming tips", row.title.text.toString())
    }

    @Test
    fun searchPostsUsersAndTags() {
        // each search type pages its own list
        signIn("hiker")
        publish("Hiking with #trailpups")
        signIn("me")
        val vm = vm<SearchVM>()
        val states = vm.recordStates()
        vm.search("post", "hiking")
        assertEquals(1, states.await<SearchVM.SearchAllResult> { it.keyword == "hiking" }.resp.posts!!.size)
        vm.search("hashtag", "trailpups")
        assertEquals(1, states.await<SearchVM.SearchAllResult> { it.keyword == "trailpups" }.resp.hashtag!!.size)
        vm.search("post", "nothing like this")
        assertTrue(states.await<SearchVM.SearchAllResult> { it.keyword == "nothing like this" }.resp.posts.isNullOrEmpty())
    }

    @Test
    fun legacySearchScreenListsFoundUsers() {
        // the legacy search screen (ui.search.SearchActivity): its first page lists the users a
        // search finds; a typed keyword shows the count of matches
        serverUser("buddy")
        signIn("me")
        val screen = Robolectric.buildActivity(com.calsatra.ui.search.SearchActivity::class.java).setup().get()
        val users = screen.searchAdapter.fragments[0] as com.calsatra.ui.search.SearchResultFragment
        settle { users.users.isNotEmpty() }
        assertEquals(listOf("buddy"), users.users.map { it.name })
        screen.binding.title.searchEt.setText("bud")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        settle { screen.binding.allSumCount.visibility == android.view.View.VISIBLE }
        assertEquals(listOf("buddy"), users.users.map { it.name })
    }

    @Test
    fun legacySearchScreenKeepsFoundUsersOnTheUsersPage() {
        // the users found arrive after a swipe to the topics page: they go to the users page, not the topics one
        serverUser("buddy")
        signIn("me")
        val requests = io.reactivex.schedulers.TestScheduler()
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { requests }
        val screen = Robolectric.buildActivity(com.calsatra.ui.search.SearchActivity::class.java).setup().get()
        screen.binding.viewPager.currentItem = 1
        requests.triggerActions()
        io.reactivex.plugins.RxJavaPlugins.reset()
        val users = screen.searchAdapter.fragments[0] as com.calsatra.ui.search.SearchResultFragment
        settle { users.users.isNotEmpty() }
        assertEquals(listOf("buddy"), users.users.map { it.name })
        assertTrue((screen.searchAdapter.fragments[1] as com.calsatra.ui.search.SearchResultFragment).users.isEmpty())
    }
}
