package com.calsatra.ui.setting.feedback

import com.calsatra.api.BaseResponse
import com.calsatra.api3.ApiService
import io.reactivex.Observable

/** POST /feedback under the name the legacy feedback view model calls it by. */
fun ApiService.submitFeedBack(content: String, imageTokens: List<String>): Observable<BaseResponse> = sendFeedback(content, imageTokens)
