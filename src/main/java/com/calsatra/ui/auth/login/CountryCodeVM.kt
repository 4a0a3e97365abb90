package com.calsatra.ui.auth.login

import com.calsatra.api3.ApiService as UserService
import com.calsatra.ui.base.BaseViewModel
import com.calsatra.util.rx.SchedulerProvider

/**
 * CountryCode View Model
 */

class CountryCodeVM(private val userService: UserService,
                    private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

}
