/* Stand-in for Huawei HMS push (com.huawei.hms:push), which no registry serves. There is no HMS Core here, so
   there is no switch to turn: the stand-in posts no notifications itself (the app shows them). */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private static HmsMessaging instance;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    public Task<Void> turnOnPush() {
        return new Task<>(null);
    }
}
