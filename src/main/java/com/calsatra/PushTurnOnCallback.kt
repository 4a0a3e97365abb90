/*
 * Logs the outcome of the HMS turnOnPush task started in App.initPush: success at info level, and
 * failure at error level with the exception's message, which prints as null when the task carries
 * no exception.
 */
package com.calsatra

import android.util.Log
import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hmf.tasks.Task

object PushTurnOnCallback : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Log.i("NT-huawei", "turnOnPush Complete")
        } else {
            Log.e("NT-huawei", "turnOnPush failed: ret=" + task.exception?.message)
        }
    }
}
