/* Stand-in for the Xiaomi MiPush SDK (vendor jar), which no registry serves. There is no MiPush server: pushes
   reach the app's PushMessageReceiver as local broadcasts (see PushMessageReceiver). */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** Registration needs the MiPush server, which is not here: no register result ever comes back. */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    /** The stand-in posts no notifications of its own (the app shows them), so there is none to clear. */
    public static void clearNotification(Context context) {
    }
}
