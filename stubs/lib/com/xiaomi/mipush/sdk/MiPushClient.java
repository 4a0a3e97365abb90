/* Stand-in for the Xiaomi MiPush SDK (vendor jar), which no registry serves. There is no MiPush server: registering
   makes a regId on this device (once, then kept) and hands it to the app's PushMessageReceiver as a "register"
   command result; pushes reach that receiver as local broadcasts (see PushMessageReceiver). */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", "");
        if (regId.isEmpty()) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("register");
        result.setCommandArguments(Collections.singletonList(regId));
        context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
                .putExtra("command", result));
    }

    /** The stand-in posts no notifications of its own (the app shows them), so there is none to clear. */
    public static void clearNotification(Context context) {
    }
}
