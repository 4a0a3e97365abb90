package com.calsatra.util.extension

import com.calsatra.model.BaseResponse
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Single
import io.reactivex.f.b_2
import io.reactivex.functions.Function

/**
 * Zips up to nine singles and maps each result back to the key of its source.
 */
fun b_2.zipWithMap(map: Map<String, Single<out BaseResponse>>): Single<Map<String, BaseResponse>> {
  if(map.size>9) throw IllegalArgumentException("map size cannot lager than 9")
  val keys=map.keys.toList()
  val values=map.values
  val func = Function<Array<Any>, Map<String, BaseResponse>> { resps ->
    resps.mapIndexed { index, resp -> keys[index] to (resp as BaseResponse) }.toMap()
  }
  return Single.zipArray<BaseResponse, Map<String, BaseResponse>>(func, *values.toTypedArray())
}

/**
 * Work subscribes on the IO scheduler; results are delivered on the main thread.
 */
fun <T> Single<T>.with(schedulerProvider: SchedulerProvider): Single<T> =
  this.observeOn(schedulerProvider.mainScheduler).subscribeOn(schedulerProvider.ioScheduler)
