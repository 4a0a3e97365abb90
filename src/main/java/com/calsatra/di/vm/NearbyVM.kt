/*
 * Loads nearby users for the device's current location, then looks up the user's district, and
 * publishes both results through the view model's mutableState. loadNearby gets a location fix
 * from LocationUtils and requests a page of 20 users from postService. Once that request is
 * subscribed, it calls fetchCityBo, which queries userService only when the stored coordinates
 * pass a sign check. Both result handlers accept either a single BaseResponse or a Map of
 * responses. On an error they show a toast, and on a "No Authorization" message they open the auth
 * dialog.
 */
package com.calsatra.di.vm

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.api2.AnyListResult
import com.calsatra.api3.ApiService
import com.calsatra.api3.NotificationApi
import com.calsatra.api3.PostApi
import com.calsatra.api.BaseResponse
import com.calsatra.model.UserAround
import com.calsatra.response.NearbyResponse
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.popwindow.SaveCitySelect
import com.calsatra.ui.event.CityResponse
import com.calsatra.util.AuthPrompt
import com.calsatra.util.LocationUtils
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

/**
 * Observers receive NearbyListState, NearbyEmptyState or AnyListResult values through
 * mutableState, which is inherited from BaseViewModel, and each subscription is handed to
 * autoClear.
 */
class NearbyVM(
    private val userService: ApiService,
    private val postService: PostApi,
    private val notiService: NotificationApi,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val TAG = "NearbyVM"

    /**
     * When refresh is true, the cursor is ignored and offset 0 is requested. For example,
     * refresh=false with cursor=40 asks for 20 users starting at offset 40.
     */
    fun loadNearby(
        refresh: Boolean,
        cursor: Int,
        orderBy: String,
        sex: Int,
        gender: String
    ) {
        // If there is no location fix, neither request is made; observers only get an empty state.
        LocationUtils.locate { location ->
            if (location != null) {
                autoClear(postService.getNearby(
                        location.latitude,
                        location.longitude,
                        if (refresh) 0 else cursor,
                        20,
                        orderBy,
                        sex,
                        gender
                    )
                .applySchedulers(schedulerProvider).doOnSubscribe(LoadingStartConsumer(this, false)).doFinally(LoadingEndAction(this, false))
                    .subscribeBy(onError = {
                        if (it.message?.contains("(No such file or directory)", true) == true) {
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }, onNext = {
                        when (it) {
                            is BaseResponse -> {
                                // Status must equal "success" exactly; any other value falls to
                                // the authorization check below.
                                when (it.status) {
                                    "success" -> {
                                        it as NearbyResponse
                                        // Elvis binds tighter than "<", so the last flag is (size
                                        // ?: 0) < 20. For example, 7 users gives true, 20 users
                                        // gives false, and a null list counts as 0 and gives true.
                                        mutableState.value =
                                            NearbyListState(
                                                refresh,
                                                it.userAround,
                                                it.userAround?.size ?: 0 < 20
                                            )
                                    }
                                    else -> {
                                        // Lowercasing both sides makes this a case-insensitive
                                        // match on the message.
                                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                    }
                                }
                            }

                            is Map<*, *> -> {
                                // succeeds only when no response in the map failed and at least one succeeded
                                var success = false
                                // Entries that are not BaseResponse are skipped. The first
                                // non-success response stops the loop and forces false. So
                                // {success, failed} gives false, {success, non-response value}
                                // gives true, and an empty map gives false.
                                for ((_, value) in it) {
                                    if (value !is BaseResponse) continue
                                    if (value.status == "success") {
                                        success = true
                                        continue
                                    }
                                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    success = false
                                    break
                                }
                                if (success) {
                                    // If the map holds no NearbyResponse, the handler returns
                                    // without publishing a state.
                                    val nearby = it.values.filterIsInstance<NearbyResponse>().firstOrNull() ?: return@subscribeBy
                                    mutableState.value =
                                        NearbyListState(
                                            refresh,
                                            nearby.userAround,
                                            nearby.userAround?.size ?: 0 < 20
                                        )
                                }
                            }
                        }
                    })
                )

                // This runs right after the nearby request is subscribed, without waiting for its
                // result, so the district lookup does not depend on the nearby response.
                fetchCityBo()
            } else {
                // An empty list is published so observers can leave the loading view.
                mutableState.value = NearbyEmptyState(emptyList())
            }
        }
    }

    fun fetchCityBo() {
        // The product is positive only when both coordinates are nonzero and have the same sign.
        // For example, lat 30 and long 120 give 3600 and the request runs. Lat 0, or lat 40 with
        // long -74, skips the request entirely.
        if ((AppProviders.prefs.phoneState.lat * AppProviders.prefs.phoneState.long) > 0) {
            autoClear(
                userService.getUserDistrict()
                .applySchedulers(schedulerProvider)
                    .doOnSubscribe(LoadingStartConsumer(this, false)).doFinally(LoadingEndAction(this, false))
                    .subscribeBy(onError = {
                        Log.d(TAG, "[getCityBo] onError: ${it.message}")
                        if (it.message?.contains("(No such file or directory)",true) == true) {
                            ToastUtils.showShort(R.string.empty_search)
                        } else {
                            ToastUtils.showShort(R.string.net_error3)
                        }
                    }, onNext = {
                        when (it) {
                            is BaseResponse -> {
                                when (it.status) {
                                    "success" -> {
                                        it as CityResponse
                                        // Parent and district names are joined with no separator,
                                        // and null parts become empty. For example, parent "A" and
                                        // district "B" give "AB".
                                        LocationUtils.address = "${it.parentDistrictName ?:""}${it.districtName ?:""}"
                                        LocationUtils.city = it.districtId ?:""
                                        val eventCitySelect = SaveCitySelect(
                                            level1Id = it.parentDistrictId,
                                            level2Id = it.districtId
                                        )


                                        // The stored phoneState is replaced by a copy that differs
                                        // only in eventCitySelect, so every other saved field is
                                        // kept.
                                        AppProviders.prefs.phoneState =
                                            AppProviders.prefs.phoneState.copy(
                                                eventCitySelect = eventCitySelect
                                            )

                                        // The "getUserDistrict" apiTag lets observers tell this
                                        // result apart from other states on the same mutableState,
                                        // and str1 carries the district name.
                                        mutableState.value =
                                            AnyListResult<Any>(str1 = it.districtName ?:"", apiTag = "getUserDistrict")

                                    }
                                    else -> {
                                        if (it.msg?.lowercase() == "No Authorization".lowercase()) {
                                            AuthPrompt.showAuthDialog()
                                        }
                                        it as CityResponse
                                        Log.d(TAG, "[getCityBo] oFail: ${it.msg}")
                                    }
                                }
                            }

                            is Map<*, *> -> {
                                // succeeds only when no response in the map failed and at least one succeeded
                                var success = false
                                for ((_, value) in it) {
                                    if (value !is BaseResponse) continue
                                    if (value.status == "success") {
                                        success = true
                                        continue
                                    }
                                    if (value.msg?.lowercase() == "No Authorization".lowercase()) {
                                        AuthPrompt.showAuthDialog()
                                    }
                                    // Here break leaves success as it was already set, so the
                                    // result depends on iteration order. A success followed by a
                                    // failure stays true, while a failure met first leaves it
                                    // false.
                                    break
                                }
                                if (success) {
                                    // If the map holds no CityResponse, nothing is stored or
                                    // published.
                                    val city = it.values.filterIsInstance<CityResponse>().firstOrNull() ?: return@subscribeBy
                                    LocationUtils.address = "${city.parentDistrictName ?:""}${city.districtName ?:""}"
                                    LocationUtils.city = city.districtId ?:""
                                    val eventCitySelect = SaveCitySelect(
                                        level1Id = city.parentDistrictId,
                                        level2Id = city.districtId
                                    )


                                    AppProviders.prefs.phoneState =
                                        AppProviders.prefs.phoneState.copy(
                                            eventCitySelect = eventCitySelect
                                        )
                                    mutableState.value =
                                        AnyListResult<Any>(str1 = city.districtName ?:"", apiTag = "getUserDistrict")
                                } else {
                                    // Only the first non-success BaseResponse is logged. Its msg
                                    // is null when the map holds no such response.
                                    val failed = it.values.filterIsInstance<BaseResponse>().firstOrNull { r -> r.status != "success" }
                                    Log.d(TAG, "[getCityBo] oFail: ${failed?.msg}")
                                }
                            }
                        }
                    })
            )
        }
    }

    /**
     * items is null when the response had no user list. The last flag is true when the page held
     * fewer than 20 users.
     */
    class NearbyListState(
        private val refreshing: Boolean,
        val items: List<UserAround>?,
        private val hasMore: Boolean
    ) : ToastState()

    /**
     * loadNearby builds this state only when no location is available, and always with an empty
     * list.
     */
    class NearbyEmptyState(private val items: List<UserAround>?) : ToastState()

}
