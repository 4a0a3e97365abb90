/*
 * Backs a city picker with two requests: a district search, and a current-district lookup by
 * coordinates. Each subscription is registered through autoClear, bracketed by the loading
 * consumer and action, and routed to a handler pair that publishes GetDistrictResult or
 * GetCurrentCityResult to mutableState.
 */
package com.calsatra.di.vm

import com.calsatra.model.DistrictData
import com.calsatra.response.CheckDistrictResponse
import com.calsatra.api3.ApiService
import com.calsatra.api3.CommonApi
import com.calsatra.ui.ToastState
import com.calsatra.util.extension.applySchedulers
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.rxkotlin.subscribeBy

class CityChooseVM constructor(
    private val schedulerProvider: SchedulerProvider,
    private val generalService: CommonApi,
    private val userService: ApiService
) : BaseViewModel() {

    fun searchDistricts(filter: String, keywords:String=""){
        autoClear(
            generalService.getDistrictEvents(filter, keywords)
                .applySchedulers(schedulerProvider).doOnSubscribe(LoadingStartConsumer(this, true))
                .doFinally(LoadingEndAction(this, true)).subscribeBy(onError = DistrictErrorHandler(this, this),
                    onNext = DistrictResultHandler(true, this)))
    }

    /**
     * The handlers publish these with null whenever a request errors or reports a failed status.
     */
    data class GetDistrictResult(val res: CheckDistrictResponse?): ToastState()
    data class GetCurrentCityResult(val res: DistrictData?): ToastState()

    /**
     * Coordinates travel as Double.toString text, so 0.0001 is sent as "1.0E-4"; the raw doubles
     * also go to the result handler.
     */
    fun loadCurrentCity(lat: Double, longitude: Double){
        autoClear(
            userService.getUserDistrict(lat.toString(), longitude.toString())
                .applySchedulers(schedulerProvider).doOnSubscribe(LoadingStartConsumer(this, false))
                .doFinally(LoadingEndAction(this, false)).subscribeBy(onError = CurrentCityErrorHandler(this, this),
                    onNext = CurrentCityResultHandler(true, this, lat, longitude)))
    }
}
