/*
 * Loads one page of the homepage feed when a location callback fires, and routes the outcome to
 * two handler objects. It builds a keyed map of service requests: a post feed always, and
 * suggested users only when the request asks for them. It hands that map to zipWithMap, runs it on
 * postVm's schedulers and shows loading on subscribe. It hides loading when the stream ends either
 * way. Errors go to HomepageFeedLoaderErrorHandler and emissions to
 * HomepageFeedLoaderResultHandler, and both read postVm and refresh back from this loader.
 */
package com.calsatra.di.vm

import com.amap.api.location.AMapLocation
import com.calsatra.response.DynamicFeed
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.extension.zipWithMap
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

/**
 * Fixed request parameters captured at construction; because the class is a function type, it can
 * be registered directly as a location callback.
 */
internal class HomepageFeedLoader(
    val postVm: PostVM,
    val refresh: Boolean,
    val page: Int,
    val request: DynamicFeed,
    val lastPostTime: String,
) : (AMapLocation?) -> Unit {

    infix fun onLocation(aMapLocation: AMapLocation?) {
        // A refresh always restarts at offset 0, whatever page holds; for example, refresh=true
        // with page=3 gives 0, and refresh=false with page=3 gives 3.
        val pageIndex = if (refresh) 0 else page

        // "post" 总是请求，其余只请求 suggestType 中列出的
        val zipMap = Observables.zipWithMap(mapOf(
            "post" to postVm.postService.feed(
                filter = request.filter,
                offset = pageIndex,
                count = 20,
                orderBy = request.orderBy,
                dynamicFeedID = request.id,
                badgeID = request.badgeID,
                lastPostTime = lastPostTime
            ),
            "user" to postVm.userService.getSuggestedUsers(
                count = 20
            )
        ).filterKeys {
            // With suggestType null or lacking "user", only "post" survives; with suggestType
            // containing "user", both requests stay.
            it == "post" || request.suggestType?.contains(it) ?: false
        }).applySchedulers(postVm.schedulerProvider).doOnSubscribe { postVm.showLoading() }
            .doFinally { postVm.hideLoading() }
            .subscribeBy(
                onError = HomepageFeedLoaderErrorHandler(postVm, this),
                onNext = HomepageFeedLoaderResultHandler(true, this)
            )
        // The subscription is registered with postVm.autoClear so the view model can manage it.
        postVm.autoClear(zipMap)
    }

    override fun invoke(p1: AMapLocation?) = onLocation(p1)
}
