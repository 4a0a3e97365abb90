/*
 * Opens PhotoBrowser through its Config builder on a FragmentActivity and inspects the dialog
 * fragment tagged PhotoBrowser. The tests check the pager's starting page and its position
 * counter, that tapping a page reports a position and dismisses the dialog, and the size of the
 * long-press menu for each picture. Against a local HTTP server that sends no content length, a
 * test checks that the progress text ends at 100% and that the URL's progress listener is removed.
 */
package com.calsatra.framework

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.ralvotro.browsepictures.OnItemClickListener
import com.ralvotro.browsepictures.PhotoBrowser
import com.ralvotro.browsepictures.ProgressManager
import com.ralvotro.browsepictures.model.PhotoBrowseParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The picture browser the post, album and pet pages open: which picture it starts on, what its
 * long-press menu offers, and that a tap closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.ralvotro.arch.App::class)
class PhotoBrowserTest {

    private val activity = Robolectric.setupActivity(FragmentActivity::class.java)

    /**
     * Sets only url and the optional thumbnail; the menu test depends on whether the two differ.
     */
    private fun picture(url: String, thumb: String? = null) = PhotoBrowseParams().apply {
        this.url = url
        thumbnailUrl = thumb
    }

    /**
     * Collects every TextView's text depth-first, so the counter is found however deeply the
     * layout nests it.
     */
    private fun ViewGroup.texts(): List<String> = (0 until childCount).flatMap {
        when (val child = getChildAt(it)) {
            is TextView -> listOf(child.text.toString())
            is ViewGroup -> child.texts()
            else -> emptyList()
        }
    }

    /**
     * A depth-first search that returns the first view of the given type, checking a child's
     * subtree before its later siblings.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            if (child is ViewGroup) child.find(type)?.let { return it }
        }
        return null
    }

    @Test
    fun opensOnTheGivenPictureAndATapClosesIt() {
        var tapped = -1
        PhotoBrowser.Config.with(activity)
            .setImageList(listOf(picture("http://127.0.0.1/1.png"), picture("http://127.0.0.1/2.png"), picture("http://127.0.0.1/3.png")))
            .setIndex(1)
            .setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    tapped = position
                }
            })
            .start()
        // start shows the dialog through a fragment transaction; idling the main looper lets it
        // commit, so findFragmentByTag can find it.
        ShadowLooper.idleMainLooper()

        val dialog = (activity.supportFragmentManager.findFragmentByTag("PhotoBrowser") as PhotoBrowser.BrowserDialog).dialog!!
        val root = dialog.window!!.decorView as ViewGroup
        val pager = root.find(ViewPager::class.java)!!
        assertEquals(1, pager.currentItem)
        // Index 1 of three pictures is shown as 2/3, counting from one.
        assertEquals(true, "2/3" in root.texts())

        // The pager may also hold neighbouring pages; any child that contains an ImageView will
        // do, and a tap on its first child must reach the listener.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) as ViewGroup }
            .first { pager.indexOfChild(it) >= 0 && it.find(android.widget.ImageView::class.java) != null }
        page.getChildAt(0).performClick()
        // Idling runs the dismissal, after which the tag no longer resolves to a fragment.
        ShadowLooper.idleMainLooper()
        assertEquals(true, tapped >= 0)
        assertNull(activity.supportFragmentManager.findFragmentByTag("PhotoBrowser"))
    }

    @Test
    fun aPictureSentInChunksEndsAtAHundredPercent() {
        // a host that names no length (chunked): the progress ends at 100% and its listener is let go
        val png = java.io.ByteArrayOutputStream().also {
            // An 8 x 6 PNG made with ImageIO, so the server sends real image bytes.
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of 0 makes HttpServer use chunked encoding, so the client receives no
        // Content-Length.
        server.createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write(png) } }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/chunked.png"
            com.calsatra.util.ImageBrowser.showImage(activity, picture(url), null)
            ShadowLooper.idleMainLooper()
            val end = System.currentTimeMillis() + 10000
            // Waits, up to ten seconds, for the URL's progress listener to be released, which
            // marks the end of the load.
            while (ProgressManager.getListener(url) != null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            ShadowLooper.idleMainLooper()
            val root = (activity.supportFragmentManager.findFragmentByTag("PhotoBrowser") as PhotoBrowser.BrowserDialog).dialog!!.window!!.decorView
            assertEquals("100%", root.findViewById<TextView>(com.calsatra.R.id.sh_progress_text).text.toString())
            assertNull(ProgressManager.getListener(url))
        } finally {
            // Stopped with no delay in finally, so a failed assertion does not leave the server
            // running.
            server.stop(0)
        }
    }

    @Test
    fun menuOffersTheOriginalOnlyWhenItDiffersFromTheThumbnail() {
        PhotoBrowser.Config.with(activity)
            .setImageList(listOf(picture("http://127.0.0.1/big.png", "http://127.0.0.1/small.png"), picture("http://127.0.0.1/one.png")))
        // The first picture's url differs from its thumbnail and gets three menu items; the second
        // has no thumbnail and gets two.
        assertEquals(3, PhotoBrowser.Config.getMenuItems(0).size)
        assertEquals(2, PhotoBrowser.Config.getMenuItems(1).size)
    }
}
