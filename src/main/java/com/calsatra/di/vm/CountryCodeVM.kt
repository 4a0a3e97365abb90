/*
 * A bodiless view model that holds an ApiService and a SchedulerProvider.
 */
package com.calsatra.di.vm

import com.calsatra.api3.ApiService
import com.calsatra.util.rx.SchedulerProvider

class CountryCodeVM(private val userService: ApiService, private val schedulerProvider: SchedulerProvider) : BaseViewModel()
