/*
 * Rx helpers that zip keyed sources into a map of results, and that subscribe on the IO scheduler
 * and deliver on the main scheduler through a SchedulerProvider.
 */
package com.calsatra.util.extension

import com.calsatra.api.BaseResponse
import com.calsatra.util.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles

/**
 * Zips up to nine singles and maps each result back to the key of its source.
 */
fun Singles.zipWithMap(map: Map<String, Single<out BaseResponse>>): Single<Map<String, BaseResponse>> {
  // A map with more than nine entries throws before any Single is built.
  if(map.size>9) throw IllegalArgumentException("map size cannot lager than 9")
  // Keys and values come from the same map in the same order, so each zipped result lines up with
  // its key by index; {"a": s1, "b": s2} yields {"a": r1, "b": r2}.
  val keys=map.keys.toList()
  val values=map.values
  val func = Function<Array<Any>, Map<String, BaseResponse>> { resps ->
    resps.mapIndexed { index, resp -> keys[index] to (resp as BaseResponse) }.toMap()
  }
  return Single.zipArray<BaseResponse, Map<String, BaseResponse>>(func, *values.toTypedArray())
}

/**
 * Same thread setup as applySchedulers, written with observeOn first; subscribeOn still applies to
 * the upstream subscription wherever it sits in the chain.
 */
fun <T> Single<T>.with(schedulerProvider: SchedulerProvider): Single<T> =
  this.observeOn(schedulerProvider.mainScheduler).subscribeOn(schedulerProvider.ioScheduler)

/**
 * Zips the observables and maps each result back to the key of its source.
 */
fun Observables.zipWithMap(map: Map<String, Observable<out Any?>>): Observable<Map<String, Any?>> {
  val keys = map.keys.toList()
  val func = Function<Array<Any>, Map<String, Any?>> { resps ->
    resps.mapIndexed { index, resp -> keys[index] to resp }.toMap()
  }
  // delayError is false, so the first error from any source ends the zip, and results pair up by
  // index across the sources.
  return Observable.zipArray(func, false, Observable.bufferSize(), *map.values.toTypedArray())
}

fun <T> Observable<T>.applySchedulers(schedulerProvider: SchedulerProvider): Observable<T> =
  this.subscribeOn(schedulerProvider.ioScheduler).observeOn(schedulerProvider.mainScheduler)

fun <T> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider): Single<T> =
  this.subscribeOn(schedulerProvider.ioScheduler).observeOn(schedulerProvider.mainScheduler)
