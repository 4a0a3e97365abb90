package com.calsatra

import com.blankj.utilcode.util.Utils

/**
 * The App every Robolectric test gets (Robolectric picks "Test" + the manifest's application class). Tests share
 * one class loader, so utilcode still holds an earlier test's App, and with it that App's activity list, which
 * ActivityUtils.getTopActivity (and so PageRouter) reads; a device starts App once per process. utilcode is pointed
 * at this App first. Glide likewise keeps in a static that an earlier test made a request, after which it refuses the
 * view tag id App.onCreate sets: that mark is cleared too. ResourceProvider keeps the first context it was given, so
 * AppProviders' context (which LocationUtils builds the AMap client on) would be the first test's App: it is dropped.
 */
class TestApp : App() {
    override fun onCreate() {
        Utils.init(this)
        com.bumptech.glide.request.target.ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce")
            .apply { isAccessible = true }.setBoolean(null, false)
        com.calsatra.ui.basenew.ResourceProvider::class.java.getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
