package com.calsatra.ui.pet

import android.os.Looper
import com.calsatra.AppProviders
import com.calsatra.di.vm.BaseViewModel
import com.calsatra.model.Pet
import com.calsatra.model.UserInfo
import com.calsatra.ui.ToastState
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer

/** Runs the main looper until [done] holds: the requests run on Rx's io threads and answer on the main one. */
fun settle(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A user of the backend replacement, signed in on the device with the given pets stored as the app stores them. */
fun signIn(name: String, vararg pets: Store.Pet): Store.User {
    val store = StubServer.store
    val user = store.users.values.firstOrNull { it.name == name } ?: Store.User(store.nextId()).also {
        it.name = name
        store.users[it.id] = it
    }
    val token = store.login(user)
    AppProviders.prefs.setLoginUser(UserInfo().apply {
        userId = user.id; this.token = token; this.name = name
        this.pets = pets.map { it.asAppPet() }
    })
    return user
}

/** A pet on the server, owned by [owner]: a dog, open for matching unless said otherwise. */
fun serverPet(owner: Store.User, name: String, gender: String = "M", matching: Boolean = true): Store.Pet {
    val p = Store.Pet(StubServer.store.nextId(), owner.id)
    p.fields["name"] = name; p.fields["gender"] = gender; p.fields["petType"] = "Dog"; p.fields["petTypeID"] = "1"; p.fields["varietyID"] = "1"
    p.fields["isMatching"] = matching.toString()
    StubServer.store.pets[p.id] = p
    return p
}

/** The pet as the app holds its own pets after login (the strip of the matching screens filters on these fields). */
fun Store.Pet.asAppPet() = Pet(id = id, name = fields["name"] ?: "", gender = fields["gender"], petType = fields["petType"],
    isMatching = fields["isMatching"] == "true", matchingBanStatus = "ALLOW")

/** Every state the view model posts from now on, in order. */
fun BaseViewModel.recordStates(): List<ToastState> {
    val seen = mutableListOf<ToastState>()
    stateLiveData.observeForever { seen.add(it) }
    return seen
}

