/*
 * View model for a follow list that holds the user and pet services and a scheduler provider.
 */
package com.calsatra.di.vm

import com.calsatra.api3.ApiService
import com.calsatra.api3.PetApi
import com.calsatra.util.rx.SchedulerProvider

class FollowListVM(private val userService: ApiService, private val petService: PetApi, private val schedulerProvider: SchedulerProvider) :BaseViewModel() {

}
