package com.calsatra.ui.setting.agreement

import com.calsatra.api3.CommonApi
import io.reactivex.Single
import okhttp3.ResponseBody

/** GET /page/{pageName} under the name the legacy agreement screen's view model calls it by. */
fun CommonApi.fetchPage(pageName: String, accept: String): Single<ResponseBody> = getPage(pageName, accept).singleOrError()
