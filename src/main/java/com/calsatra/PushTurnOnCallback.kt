package com.calsatra

import android.util.Log
import com.huawei.hmf.tasks.c_2
import com.huawei.hmf.tasks.f

object PushTurnOnCallback : c_2<Void> {
    override fun a(task: f<Void>) {
        // The result is only logged; a missing exception logs "ret=null".
        if (task.b()) {
            Log.i("NT-huawei", "turnOnPush Complete")
        } else {
            Log.e("NT-huawei", "turnOnPush failed: ret=" + task.e()?.message)
        }
    }
}
