package com.calsatra.di

import android.os.Looper
import com.calsatra.AppProviders
import com.calsatra.model.UserInfo
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer

/** Runs the main looper until [done] holds: the requests run on Rx's io threads and answer on the main one. */
fun awaitMain(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(10)
    }
}

/** A user the backend replacement knows, signed in on the device (the stored login user holds its id and token). */
fun signedInUser(phone: String = "55510001", password: String = "secret1"): Store.User {
    val store = StubServer.store
    val user = Store.User(store.nextId()).apply { this.phone = phone; this.areaCode = "852"; this.password = password; name = "user$id" }
    store.users[user.id] = user
    val token = store.login(user)
    AppProviders.prefs.setLoginUser(UserInfo().apply { userId = user.id; this.token = token })
    return user
}
