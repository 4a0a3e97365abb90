/* Stand-in for the JPush SDK (cn.jiguang.sdk:jpush), which no registry serves. There is no JPush server here:
   pushes reach the app's JPushMessageReceiver as local broadcasts (see JPushMessageReceiver). */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Without a JPush server there is no connection to open. */
    public static void init(Context context) {
    }

    /** The stand-in posts no notifications of its own (the app shows them), so there is none to clear. */
    public static void clearAllNotifications(Context context) {
    }
}
