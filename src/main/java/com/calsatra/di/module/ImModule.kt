/*
 * Registers one shared ImSessionManager, created lazily on first request.
 */
package com.calsatra.di.module

import com.calsatra.ui.im.ImSessionManager
import org.koin.dsl.module

val imModule = module {
    single { ImSessionManager() }
}
