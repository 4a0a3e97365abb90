package com.calsatra

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.request.target.ViewTarget

/**
 * The App every Robolectric test gets (Robolectric picks "Test" + the manifest's application class). Tests share
 * one class loader, so libraries' statics outlive a test's App, where a device starts App once per process:
 * Glide's ViewTarget refuses the tag id App.onCreate sets once an earlier test made a request, and utilcode keeps
 * the earlier App (and its activity list, which ActivityUtils.getTopActivity and so PageRouter read). Both are
 * pointed at this App first.
 */
class TestApp : App() {
    override fun onCreate() {
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
        Utils.init(this)
        super.onCreate()
    }
}
