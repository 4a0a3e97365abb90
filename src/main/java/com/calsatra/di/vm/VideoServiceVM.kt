/*
 * Takes a ReservedApi and a SchedulerProvider in its constructor and defines no members.
 */
package com.calsatra.di.vm

import com.calsatra.api3.ReservedApi
import com.calsatra.util.rx.SchedulerProvider

class VideoServiceVM(private var videoService: ReservedApi, private val schedulerProvider: SchedulerProvider) : BaseViewModel() {

}
