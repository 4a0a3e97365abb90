package com.calsatra

import com.blankj.utilcode.util.Utils

/**
 * The App every Robolectric test gets (Robolectric picks "Test" + the manifest's application class). Tests share
 * one class loader, so utilcode still holds an earlier test's App, and with it that App's activity list, which
 * ActivityUtils.getTopActivity (and so PageRouter) reads; a device starts App once per process. utilcode is pointed
 * at this App first.
 */
class TestApp : App() {
    override fun onCreate() {
        Utils.init(this)
        super.onCreate()
    }
}
