/*
 * Points all five owoh.url.* hosts at a MockWebServer and starts Koin with networkModule only. The
 * Retrofit interfaces are then taken from the global Koin context. Each test stores what it needs
 * in AppProviders.prefs, queues one reply, makes one call and waits for its first item. It then
 * takes the recorded request and checks its path, headers and body. Teardown undoes setup in
 * reverse.
 */
package com.calsatra.data

import org.robolectric.RuntimeEnvironment
import com.calsatra.AppProviders
import com.calsatra.api3.ApiService
import com.calsatra.api3.EditorApi
import com.calsatra.di.module.networkModule
import com.calsatra.model.UserInfo
import com.calsatra.ui.basenew.PreferenceStore
import com.calsatra.ui.basenew.ResourceProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's Retrofit interfaces as NetworkModule builds them (ServerConfig base URLs from owoh.url.*,
 * HttpClientProvider's header interceptor), against a MockWebServer that records the requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralvotro.arch.App::class)
class ApiClientTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and port.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        val base = server.url("/").toString()
        // All five hosts share one base, so whichever host an interface is built on, its requests
        // reach this server; the base from url("/") ends in a slash.
        listOf("api", "util", "sticker", "activity", "wechat").forEach { System.setProperty("owoh.url.$it", base) }
        // Replaced in each test; the token, region, lang and androidId headers the tests expect
        // all come from this store.
        AppProviders.prefs = PreferenceStore()
        AppProviders.resourceProvider = ResourceProvider.create(RuntimeEnvironment.getApplication())
        startKoin { modules(listOf(networkModule)) }
    }

    @After
    fun tearDown() {
        // startKoin throws if a global Koin is already running, so every test must stop it here.
        stopKoin()
        server.shutdown()
        // Cleared so that tests run later in the same JVM do not read a shut-down server's
        // address.
        listOf("api", "util", "sticker", "activity", "wechat").forEach { System.clearProperty("owoh.url.$it") }
    }

    @Test
    fun everyCallCarriesTheStoredTokenAndTheAppHeaders() {
        AppProviders.prefs.setLoginUser(UserInfo().apply { token = "tok-1"; userId = "u1" })
        AppProviders.prefs.region = "china"
        // The test expects lang 3 to go out as the lang header value en-US.
        AppProviders.prefs.lang = 3
        AppProviders.prefs.androidId = "aid"
        server.enqueue(MockResponse().setBody("""{"status":"success","msg":"","userID":"u1","name":"Momo"}"""))

        // blockingFirst waits for the reply, so the request is already recorded when takeRequest
        // runs.
        val user = GlobalContext.get().koin.get<ApiService>().getProfile().blockingFirst()

        val request = server.takeRequest()
        assertEquals("/profile", request.path)
        assertEquals("Bearer tok-1", request.getHeader("Authorization"))
        assertEquals("en-US", request.getHeader("lang"))
        assertEquals("china", request.getHeader("region"))
        assertEquals("android", request.getHeader("platform"))
        assertEquals("3.2.3", request.getHeader("version"))
        assertEquals("aid", request.getHeader("androidID"))
        // the envelope and the reply's own fields come back in one object
        assertEquals("success", user.status)
        assertEquals("Momo", user.name)
    }

    @Test
    fun aSignedOutUserSendsAnEmptyBearerAndReadsNoAuthorization() {
        server.enqueue(MockResponse().setBody("""{"status":"fail","msg":"No Authorization"}"""))

        // A reply with status fail still arrives as an item, not an error, so blockingFirst
        // returns it.
        val account = GlobalContext.get().koin.get<ApiService>().loginByNormal("momo", "secret").blockingFirst()

        val request = server.takeRequest()
        // "Bearer " with no token; OkHttp trims the trailing space of a header value
        assertEquals("Bearer", request.getHeader("Authorization"))
        assertEquals("username=momo&password=secret&method=normal", request.body.readUtf8())
        assertEquals("fail", account.status)
        assertEquals("No Authorization", account.msg)
    }

    @Test
    fun theStickerHostGetsNoAppHeaders() {
        // A token is stored here, so the missing Authorization header shows that this host's
        // client adds no app headers, not that the user is signed out.
        AppProviders.prefs.setLoginUser(UserInfo().apply { token = "tok-1"; userId = "u1" })
        server.enqueue(MockResponse().setBody("""{"status":"success","msg":"","editorHash":"h1","name":"Cats"}"""))

        val pack = GlobalContext.get().koin.get<EditorApi>().getEditorProject("h1").blockingFirst()

        val request = server.takeRequest()
        assertEquals("/api/editor/h1", request.path)
        assertNull(request.getHeader("Authorization"))
        assertEquals("Cats", pack.name)
    }
}
