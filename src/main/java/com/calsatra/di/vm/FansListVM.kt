/*
 * Declares a view model that holds user, pet and scheduler dependencies and has no members of its
 * own.
 */
package com.calsatra.di.vm

import com.calsatra.api3.ApiService
import com.calsatra.api3.PetApi
import com.calsatra.util.rx.SchedulerProvider

class FansListVM(
    private val userService: ApiService,
    private val petService: PetApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel()
