package com.calsatra.media

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.calsatra.AppProviders
import com.calsatra.model.UserInfo
import com.calsatra.ui.basenew.OwohDto
import com.calsatra.ui.basenew.OwohFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer

/** Runs the main looper until [done] holds (requests answer on Rx's io threads, then on the main one). */
fun settle(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A user of the backend replacement, signed in on the app. */
fun signIn(id: String = "media-user"): Store.User {
    val user = Store.User(id).apply { name = id }
    StubServer.store.users[id] = user
    val token = StubServer.store.login(user)
    AppProviders.prefs.setLoginUser(UserInfo().apply { userId = id; this.token = token; name = id })
    return user
}

/** Opens [page] the way PageRouter does (in OwohFragmentActivity) and returns the host and the page. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> openPage(page: Class<F>, dto: OwohDto = OwohDto()): Pair<OwohFragmentActivity<*>, F> {
    dto.fName = page.name
    val context = RuntimeEnvironment.getApplication()
    val intent = Intent(context, OwohFragmentActivity::class.java).putExtra("bo", dto)
    val activity = Robolectric.buildActivity(OwohFragmentActivity::class.java, intent).setup().get()
    settle { activity.supportFragmentManager.findFragmentByTag(page.name) != null }
    return activity to activity.supportFragmentManager.findFragmentByTag(page.name) as F
}
