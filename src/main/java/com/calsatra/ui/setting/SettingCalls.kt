package com.calsatra.ui.setting

import com.calsatra.api.BaseResponse
import com.calsatra.api3.ApiService
import io.reactivex.Single

/**
 * GET /logout under the name the legacy settings view model calls its service by: the account page's exit
 * confirmation calls it, and its result handler reads a logout reply (success clears the local session).
 */
fun ApiService.getUserProfile(): Single<BaseResponse> = logout().singleOrError()
