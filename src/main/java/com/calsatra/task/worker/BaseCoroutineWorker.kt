/*
 * Base for coroutine workers that keeps the Context accessible and lets subclasses pull
 * dependencies from Koin.
 */
package com.calsatra.task.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.KoinComponent

abstract class BaseCoroutineWorker(
        val context: Context,
        workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {
}
