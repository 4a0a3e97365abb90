/* Stand-in for Tencent XG push (com.tencent.xinge:xinge), which no registry serves. There is no XG server:
   registering makes a device token here (once, then kept), and pushes reach the app's XGPushBaseReceiver as local
   broadcasts (see XGPushBaseReceiver). */
package com.tencent.android.tpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        callback.onSuccess(token, 0);
    }

    /** Cancels the system notification XG showed under this id. */
    public static void cancelNotifaction(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
