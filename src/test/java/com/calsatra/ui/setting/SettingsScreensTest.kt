/*
 * Runs the settings screens under Robolectric against StubServer and checks what each screen
 * writes to AppProviders.prefs or to the stub store. Each test opens its screen in an
 * OwohFragmentActivity or its own activity, then works the views: it sets switches, clicks rows
 * and types into fields. It idles the main looper so that posted work finishes. setUp makes
 * RxJava's io and main schedulers run on the calling thread, starts the stub server and saves an
 * empty UserInfo. tearDown destroys every activity that was opened, then stops Koin and the
 * server. Clicks are spaced two seconds apart with aSecondLater because of the one-second click
 * filter.
 */
package com.calsatra.ui.setting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calsatra.AppProviders
import com.calsatra.databinding.ViewSwitchBinding
import com.calsatra.model.UserInfo
import com.calsatra.ui.basenew.OwohDialog
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import com.calsatra.ui.setting.language.LanguageFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import java.io.File
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** On the running app: log out, password, email, feedback, language, region, clearing the cache, the message/system switches, the profile form; the account page. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /**
     * Every activity a test builds is added here so that tearDown can pause, stop and destroy it.
     */
    private val pages = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // The trampoline runs io work right where it is scheduled, so a request has finished by
        // the time the call that started it returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        StubServer.start()
        // Each test starts from an empty saved user unless it signs in or saves its own.
        AppProviders.prefs.saveUserInfo(UserInfo())
    }

    @After
    fun tearDown() {
        // The finally block stops Koin and the server even if destroying a page throws, so the
        // next test can start them again.
        try {
            pages.forEach { it.pause().stop().destroy() }
        } finally {
            stopKoin()
            StubServer.stop()
        }
        // The scheduler hooks are reset last, and editTheProfileOnItsPage also resets them itself
        // when it needs real threads.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The fragment is picked by class name through OwohDto.fName in the "bo" extra; setup() brings
     * the activity to resumed.
     */
    private fun <F : Fragment> open(page: Class<F>): F {
        val controller = Robolectric.buildActivity(OwohFragmentActivity::class.java,
            Intent().putExtra("bo", OwohDto().apply { fName = page.name })).setup()
        pages.add(controller)
        // Idling runs the work the activity posted while starting, so the fragment is attached
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one fragment of the requested type is shown.
        return controller.get().supportFragmentManager.fragments.filterIsInstance(page).single()
    }

    /** Clicks go through SafeClickListener, which drops a click within a second of the last. */
    private fun aSecondLater() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

    @Test
    fun messageSwitchesShowAndWriteTheirSettings() {
        // canPush is stored as the string "1" or "0", while tone and vibrate are booleans.
        AppProviders.prefs.canPush = "1"
        AppProviders.prefs.isMsgTone = true
        AppProviders.prefs.isMsgVibrate = false
        AppProviders.prefs.region = "international"
        val page = open(SettingMsgFmt::class.java)
        // sbIos is the switch inside each row's sub-view binding.
        val push = page.binding.pushRow.getSubViewBinding<ViewSwitchBinding>().sbIos
        val tone = page.binding.toneRow.getSubViewBinding<ViewSwitchBinding>().sbIos
        val vibrate = page.binding.vibrateRow.getSubViewBinding<ViewSwitchBinding>().sbIos
        assertTrue(push.isChecked)
        assertTrue(tone.isChecked)
        assertFalse(vibrate.isChecked)

        // The prefs are checked straight after the switches change, with no idle in between, so
        // each switch must write its setting as it changes.
        push.isChecked = false
        tone.isChecked = false
        vibrate.isChecked = true
        assertEquals("0", AppProviders.prefs.canPush)
        assertFalse(AppProviders.prefs.isMsgTone)
        assertTrue(AppProviders.prefs.isMsgVibrate)
        // the push switch leaves the region alone
        assertEquals("international", AppProviders.prefs.region)
    }

    @Test
    fun videoSwitchesWriteAutoplayAndWifiLoading() {
        // the system page
        AppProviders.prefs.isAutoPlayVideo = true
        AppProviders.prefs.isWifiLoadVideo = false
        val page = open(SettingSysFragment::class.java)
        // Only the first and fourth rows of the system page are covered here: autoplay and Wi-Fi
        // loading.
        val autoplay = page.binding.firstRow.getSubViewBinding<ViewSwitchBinding>().sbIos
        val wifiOnly = page.binding.fourthRow.getSubViewBinding<ViewSwitchBinding>().sbIos
        assertTrue(autoplay.isChecked)
        assertFalse(wifiOnly.isChecked)
        autoplay.isChecked = false
        wifiOnly.isChecked = true
        assertFalse(AppProviders.prefs.isAutoPlayVideo)
        assertTrue(AppProviders.prefs.isWifiLoadVideo)
    }

    @Test
    fun theRegionSwitchFlipsTheRegion() {
        AppProviders.prefs.region = "international"
        val page = open(SettingFragment::class.java)
        // The wait comes before the first click too, because the page may have been opened less
        // than a second after the filter's last click.
        aSecondLater()
        page.binding.llSwitchVer.performClick()
        // One click switches international to china and a second switches it back.
        assertEquals("china", AppProviders.prefs.region)
        aSecondLater()
        page.binding.llSwitchVer.performClick()
        assertEquals("international", AppProviders.prefs.region)
    }

    @Test
    fun aLanguageRowAppliesThatLanguage() {
        // rows are simplified Chinese, traditional Chinese, English
        val page = open(LanguageFragment::class.java)
        val rows: RecyclerView = page.binding.rv
        // Without a measure and a layout, the RecyclerView has bound no view holders, so
        // findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        aSecondLater()
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The stored code is not the row index: the third row stores 3, and the second row,
        // checked next, stores 1.
        assertEquals(3, AppProviders.prefs.lang)
        aSecondLater()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, AppProviders.prefs.lang)
    }

    @Test
    fun theTappedLanguageRowTakesTheCheckMark() {
        // the check mark moves from the stored language's row to the tapped one
        AppProviders.prefs.lang = 2
        val page = open(LanguageFragment::class.java)
        val rows: RecyclerView = page.binding.rv
        val layOut = {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
        }
        layOut()
        aSecondLater()
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The idle lets the adapter's change run, and the second layout rebinds the rows so that
        // their check boxes show the new state.
        shadowOf(Looper.getMainLooper()).idle()
        layOut()
        // Exactly one check box is set, on the tapped third row, and the stored language's row has
        // lost its mark.
        assertEquals(listOf(false, false, true), (0..2).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.CheckBox>(com.calsatra.R.id.checkBox).isChecked })
    }

    @Test
    fun thePageLeftBehindComesBackOnceInTheNewLanguage() {
        // the settings page under the language page rebuilds itself when it shows again
        AppProviders.prefs.lang = 2
        val controller = Robolectric.buildActivity(OwohFragmentActivity::class.java,
            Intent().putExtra("bo", OwohDto().apply { fName = SettingFragment::class.java.name })).setup()
        pages.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        // The page is stopped before the locale changes, as it would be with the language page on
        // top of it.
        controller.pause().stop()
        com.calsatra.ui.basenew.LocaleManager.applyLocale(controller.get(), java.util.Locale.ENGLISH)
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // After the restart there must be one SettingFragment, not a rebuilt copy stacked on the
        // old one.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<SettingFragment>().size)
    }

    @Test
    fun clearingTheCacheEmptiesTheImageCacheOnceConfirmed() {
        // Glide's disk cache, behind a confirmation dialog (Glide is a singleton: drop the one an earlier
        // test made over another application's cache directory)
        com.bumptech.glide.Glide.tearDown()
        // The file goes where Glide keeps its disk cache, so clearing the cache must delete it.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "image_manager_disk_cache/old-image.0")
        cached.parentFile!!.mkdirs()
        cached.writeText("jpeg")
        val page = open(SettingSysFragment::class.java)
        aSecondLater()
        page.binding.cache.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<OwohDialog>().single()
        // Opening the dialog alone must leave the cached file in place.
        assertTrue(cached.exists())
        aSecondLater()
        dialog.positive.performClick()
        // the cache is cleared on a worker thread
        val end = System.currentTimeMillis() + 5000
        // The worker thread is given up to five seconds, polled every 20 ms; the assertion after
        // the loop reports a timeout.
        while (cached.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(cached.exists())
    }

    @Test
    fun theAccountPageShowsThePhoneAndEmailOnTheirOwnRows() {
        // the phone, password and email pages start here: each row shows what its page changes
        AppProviders.prefs.saveUserInfo(UserInfo().apply { userId = "u1"; token = "t1"; phone = "61234567"; email = "momo@example.com" })
        val page = open(AccSettingFragment::class.java)
        page.binding.executePendingBindings()
        // This row shows the masked number alone: 61234567 becomes 612****7, with no country
        // prefix.
        assertEquals("612****7", page.binding.phone.contentText)
        // startsWith allows the email row to show more text after the address.
        assertTrue(page.binding.email.contentText.startsWith("momo@example.com"))
        // and each row opens the page that changes it
        for ((row, screen) in listOf(page.binding.phone to com.calsatra.ui.setting.updatephone.UpdatePhoneActivity::class.java,
                page.binding.email to com.calsatra.ui.setting.bindingemail.BindingEmailActivity::class.java,
                page.binding.updatePsw to com.calsatra.ui.setting.updatepwd.UpdatePwdActivity::class.java)) {
            aSecondLater()
            row.performClick()
            // nextStartedActivity takes the intent the click recorded, so each pass through the
            // loop sees only its own row's intent.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Each started page is built from its intent and kept in pages, which proves it sets
            // up and lets tearDown destroy it.
            pages.add(Robolectric.buildActivity(screen, started).setup())
        }
    }

    @Test
    fun bindAnEmailOnItsPage() {
        // on the screen: the submit button opens once both fields hold text
        val me = com.calsatra.owohim.signIn("momo")
        // The email fields are bound as newPwdInput and newPwdAgainInput.
        val page = Robolectric.buildActivity(com.calsatra.ui.setting.bindingemail.BindingEmailActivity::class.java).setup().also { pages.add(it) }.get()
        page.binding.executePendingBindings()
        page.binding.newPwdInput.setText("momo@example.com")
        page.binding.newPwdAgainInput.setText("momo@example.com")
        // executePendingBindings pushes the typed text through data binding before the button's
        // enabled state is read.
        page.binding.executePendingBindings()
        assertTrue(page.binding.submitButton.isEnabled)
        aSecondLater()
        page.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // me is the stub account that signIn returned, so its email shows what the server saved.
        assertEquals("momo@example.com", me.email)
    }

    @Test
    fun changeThePasswordOnItsPage() {
        // on the screen: a code goes to the bound phone; the confirm button opens once the code and both
        // passwords are typed
        val me = com.calsatra.owohim.signIn("momo").apply { areaCode = "852"; phone = "61234567" }
        // The app's saved user needs the same phone as the server account, with areaCode as a
        // number here but a string on the server side.
        AppProviders.prefs.saveUserInfo(AppProviders.prefs.user.apply { areaCode = 852; phone = "61234567" })
        val page = Robolectric.buildActivity(com.calsatra.ui.setting.updatepwd.UpdatePwdActivity::class.java).setup().also { pages.add(it) }.get()
        aSecondLater()
        page.binding.tvGetCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.binding.executePendingBindings()
        // The code field is oldPwdInput, and it is filled with the SMS code the stub server stored
        // for the bound phone.
        page.binding.oldPwdInput.setText(StubServer.store.codeFor("852", "61234567"))
        page.binding.newPwdInput.setText("secret2")
        page.binding.confirmPwdInput.setText("secret2")
        page.binding.executePendingBindings()
        assertTrue(page.binding.tvConfirmUpdate.isEnabled)
        aSecondLater()
        page.binding.tvConfirmUpdate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The server account now holds the new password.
        assertEquals("secret2", me.password)
    }

    @Test
    fun editTheProfileOnItsPage() {
        // on the screen: the gender button picked, the clothes chosen and a new head picked in the picker go
        // out with the saved profile (requests on their own threads here, as on a device: the picked head's
        // compress, upload and save results each come back in their own turn of the main loop)
        RxJavaPlugins.reset()
        // With the hooks reset, requests run on real threads, so the test polls with waitFor
        // instead of relying on one idle.
        RxAndroidPlugins.reset()
        val me = com.calsatra.owohim.signIn("momo").apply { gender = "M" }
        val page = open(com.calsatra.ui.pet.PersonalDataDetailsFragment::class.java)
        waitFor { page.viewModel.userProfileLiveData.value != null }
        page.binding.executePendingBindings()
        // The EventBus event carries the chosen clothes item; its id c1 must reach the server as
        // clothID.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.calsatra.owohim.event.CountInfo(1,
            com.calsatra.model.ClothesItem(image = "http://127.0.0.1/cloth.png", id = "c1")))
        page.binding.maleRadio.performClick() // the button shown checked for a user who is not male
        aSecondLater()
        page.binding.ivHead.performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The head click starts the picker page, which is named by the fName inside its OwohDto
        // extra.
        assertEquals(com.calsatra.imagepicker.ui.ImagePickerFragment::class.java.name, (picker.getSerializableExtra("bo") as OwohDto).fName)
        // A four-byte file stands in for the cropped head that the picked photo points at.
        val head = File(RuntimeEnvironment.getApplication().cacheDir, "head.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // the picker's gallery row for the photo (MediaStore), then its cropped copy, as CutImageActivity keeps it
        org.robolectric.Robolectric.setupContentProvider(OnePhotoGallery::class.java, "media")
        var gallery: List<com.calsatra.imagepicker.ImageFolder> = emptyList()
        com.calsatra.imagepicker.loader.MediaLoadTask(page.requireContext(), object : com.calsatra.imagepicker.FolderLoadCallback {
            override fun onFoldersLoaded(folders: List<com.calsatra.imagepicker.ImageFolder>) { gallery = folders }
        }).run()
        // bucketName is set to the local file's path, and the upload reads the image from that
        // path.
        val picked = gallery[0].images!!.single().apply { bucketName = head.path }
        shadowOf(page.requireActivity()).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().putExtra("media_bundle",
            android.os.Bundle().apply { putSerializable("media_data", com.calsatra.imagepicker.ImageList(arrayListOf(picked))) }))
        // The head's compress and upload have finished once the form holds a picture token.
        waitFor { !page.viewModel.userProfileLiveData.value!!.profilePictureToken.isNullOrEmpty() }
        aSecondLater()
        page.binding.btSaveDetails.performClick()
        waitFor { me.profilePictureToken.isNotEmpty() }
        assertTrue(me.profilePictureToken.isNotEmpty())
        // The server holds gender F, clothes c1 and the token the form got from the upload.
        assertEquals(Triple("F", "c1", page.viewModel.userProfileLiveData.value!!.profilePictureToken), Triple(me.gender, me.clothID, me.profilePictureToken))
    }

    /**
     * Polls for up to five seconds, idling the main looper every 20 ms so that results posted from
     * other threads are delivered; it returns quietly on timeout and leaves the failure to the
     * caller's assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun feedbackGoesOutWithItsScreenshot() {
        // on the screen: an uploaded screenshot shows in its tile and joins the images the feedback sends
        val me = com.calsatra.owohim.signIn("momo")
        val page = open(com.calsatra.ui.setting.feedback.FeedBackFragment::class.java)
        val shot = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png").apply { outputStream().use {
            // A 40 by 40 solid red PNG gives a colour that can be checked at the centre of the
            // tile.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        page.viewModel.uploadImages(shot, 0, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The upload adds exactly one image to the view model.
        val image = page.viewModel.images.single()
        // the tile's rounded view keeps the first frame it is given: a cross-fade's first frame is empty
        val tile = page.binding.recyclerView.getChildAt(0).findViewById<View>(com.calsatra.R.id.radiusImageView)
        val drawn = Bitmap.createBitmap(tile.width, tile.height, Bitmap.Config.ARGB_8888)
        // The tile is redrawn until its centre turns red, because the first frame it shows is
        // empty.
        waitFor { tile.draw(android.graphics.Canvas(drawn)); drawn.getPixel(tile.width / 2, tile.height / 2) == Color.RED }
        assertEquals(Color.RED, drawn.getPixel(tile.width / 2, tile.height / 2))
        page.viewModel.feedBackContent.value = "The map does not load"
        page.viewModel.submit()
        shadowOf(Looper.getMainLooper()).idle()
        // The store holds the user id paired with the text, then a newline, then the uploaded
        // image's URL.
        assertEquals(me.id to "The map does not load\n" + image.url, StubServer.store.feedback.last())
    }

    @Test
    fun logOutFromTheAccountPage() {
        // the exit row, once confirmed, ends the session on the server and on the device
        com.calsatra.owohim.signIn("momo")
        // The token is kept so that the test can check the server dropped that exact session.
        val token = AppProviders.prefs.userAccount.token!!
        val page = open(AccSettingFragment::class.java)
        aSecondLater()
        page.binding.exit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<OwohDialog>().single()
        // Opening the dialog alone must leave the session in place.
        assertTrue(AppProviders.prefs.userAccount.isLoggedIn())
        aSecondLater()
        dialog.positive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming removes the token from the server and logs the device out.
        assertFalse(token in StubServer.store.tokens)
        assertFalse(AppProviders.prefs.userAccount.isLoggedIn())
    }
}

/** A device gallery holding one photo, /sdcard/DCIM/head.jpg, as MediaStore's files table lists it. */
class OnePhotoGallery : android.content.ContentProvider() {
    /**
     * The provider needs no setup before its query is answered.
     */
    override fun onCreate() = true
    /**
     * The selection and arguments are ignored and one row is returned; its values are matched to
     * the caller's projection columns by position, so they line up only with the column order
     * MediaLoadTask asks for.
     */
    override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        android.database.MatrixCursor(projection).apply { addRow(arrayOf<Any>(1, "/sdcard/DCIM/head.jpg", "head.jpg", "image/jpeg", 1L, 4L, "DCIM")) }
    /**
     * Apart from query, the provider gives nothing back: no type, no insert URI and a count of
     * zero for changes.
     */
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
}
