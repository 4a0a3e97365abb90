package com.calsatra.owohim

import android.os.Looper
import com.calsatra.AppProviders
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.model.UserInfo
import com.calsatra.owohim.event.ImConfigHelper
import com.calsatra.ui.ToastState
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer

/** Runs the main looper until [done] holds: requests run on Rx's io threads and answer on the main one. */
internal fun settle(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A user of the backend replacement, signed in on the device as the app stores a login. */
internal fun signIn(name: String): Store.User {
    val store = StubServer.store
    val user = store.users.values.firstOrNull { it.name == name } ?: Store.User(store.nextId()).also {
        it.name = name
        store.users[it.id] = it
    }
    val token = store.login(user)
    AppProviders.prefs.setLoginUser(UserInfo().apply { userId = user.id; this.token = token; this.name = name })
    return user
}

/** A user the server knows who is not signed in here. */
internal fun serverUser(name: String): Store.User =
    Store.User(StubServer.store.nextId()).also { it.name = name; StubServer.store.users[it.id] = it }

/** The view model as the app's Koin modules build it. */
internal inline fun <reified T : Any> vm(): T = GlobalContext.get().koin.get()

/** Every state the view model posts from now on, in order. */
internal fun BaseViewModel.recordStates(): List<ToastState> {
    val seen = mutableListOf<ToastState>()
    stateLiveData.observeForever { if (it != null) seen.add(it) }
    return seen
}

/** Logs [id] into the in-memory IM (its server lives as long as the test process). */
internal fun imLogin(id: String) {
    var done = false
    ImConfigHelper.login(id, "sig-$id", object : ActionCallback {
        override fun onSuccess() { done = true }
        override fun onError(code: Int, desc: String) = fail("$code $desc")
    })
    settle { done }
}

