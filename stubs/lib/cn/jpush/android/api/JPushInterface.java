/* Stand-in for the JPush SDK (cn.jiguang.sdk:jpush), which no registry serves. There is no JPush server: starting
   makes a registration id on this device (once, then kept) and hands it to the app's JPushMessageReceiver; pushes
   reach that receiver as local broadcasts (see JPushMessageReceiver). */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String registrationId = prefs.getString("registrationId", "");
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registrationId", registrationId).apply();
        }
        context.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(context.getPackageName())
                .putExtra("registrationId", registrationId));
    }

    /** The stand-in posts no notifications of its own (the app shows them), so there is none to clear. */
    public static void clearAllNotifications(Context context) {
    }
}
