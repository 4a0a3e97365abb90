package com.calsatra.imagepicker.loader

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One background thread for the picker's media scans. */
object CommonExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun getInstance(): ExecutorService? = executor
}
