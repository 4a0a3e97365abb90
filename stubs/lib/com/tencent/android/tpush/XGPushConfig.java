/* Stand-in for Tencent XG push (com.tencent.xinge:xinge), which no registry serves. There is no XG server: the
   device token is made on this device when it registers and kept in its preferences. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static final String PREFS = "xg_push_standin";

    /** Vendor channels (Huawei, Xiaomi) are not forwarded by the stand-in: these settings change nothing. */
    public static void setHuaweiDebug(boolean debug) {
    }

    public static void setMiPushAppId(Context context, String appId) {
    }

    public static void setMiPushAppKey(Context context, String appKey) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }

    /** The token registerPush made, or "" before the first registration. */
    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", "");
    }
}
