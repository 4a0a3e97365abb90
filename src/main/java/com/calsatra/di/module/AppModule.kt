/*
 * Registers one DefaultSchedulerProvider as the single app-wide SchedulerProvider binding in Koin.
 */
package com.calsatra.di.module

import com.calsatra.util.rx.DefaultSchedulerProvider
import com.calsatra.util.rx.SchedulerProvider
import org.koin.core.module.Module
import org.koin.dsl.module

val schedulerModule: Module = module {

    single<SchedulerProvider> { DefaultSchedulerProvider() }

}
