package com.calsatra.ui.setting.feedback

import com.calsatra.api.BaseResponse
import com.calsatra.api3.ApiService
import io.reactivex.Observable

/** POST /feedback under the name the legacy feedback view model calls it by. */
fun ApiService.submitFeedBack(content: String, imageTokens: List<String>): Observable<BaseResponse> = sendFeedback(content, imageTokens)

/** The results' fields under the names the feedback screen's observer reads them by. */
val FeedBackVM.CompressPicResult.msg: String? get() = str

val FeedBackVM.UploadImageResult.success: Boolean get() = isSuccess
