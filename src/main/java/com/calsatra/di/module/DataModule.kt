/*
 * Registers Koin singletons for two Room databases, their DAOs and three repositories. Each get()
 * is resolved by Koin only when a definition is first requested, so declaration order here does
 * not matter.
 */
package com.calsatra.di.module

import androidx.room.Room
import com.calsatra.data.owoh.OwohDatabase
import com.calsatra.data.owoh.notification.NotificationDao
import com.calsatra.data.owoh.notification.NotificationRepository
import com.calsatra.data.owoh.notification.NotificationRepositoryImpl
import com.calsatra.data.owoh.whatsticker.StickerPackRepository
import com.calsatra.data.owoh.whatsticker.StickerPackRepositoryImpl
import com.calsatra.data.owoh.whatsticker.StickerRepository
import com.calsatra.data.owoh.whatsticker.StickerRepositoryImpl
import com.calsatra.data.owoh.whatsticker.WhatStickerDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataModule = module {
    single<NotificationRepository> { NotificationRepositoryImpl(get()) }
    single<StickerPackRepository> { StickerPackRepositoryImpl(get()) }
    single<StickerRepository> { StickerRepositoryImpl(get()) }

    // Each database is built once per Koin container. The file name decides where data is stored,
    // so renaming it opens a new, empty database.
    single {
        Room.databaseBuilder(
            androidContext(),
            OwohDatabase::class.java,
            "owoh.db"
        ).build()
    }

    single {
        Room.databaseBuilder(
            androidContext(),
            WhatStickerDatabase::class.java,
            "whatsticker-db"
        ).build()
    }

    // The DAOs come from the database singletons, so all consumers share one database instance.
    single<NotificationDao> { get<OwohDatabase>().notificationDao() }
    single { get<WhatStickerDatabase>().stickerPackDao() }
    single { get<WhatStickerDatabase>().stickerDao() }
}
