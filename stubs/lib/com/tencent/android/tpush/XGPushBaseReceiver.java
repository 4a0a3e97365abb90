/* Stand-in for Tencent XG push (com.tencent.xinge:xinge), which no registry serves. There is no XG server: a
   broadcast with action "com.tencent.android.xg.vip.action.PUSH_MESSAGE" to the app's receiver carries "showed"
   (an XGPushShowedResult: a notification was shown) or "clicked" (an XGPushClickedResult), handed to the matching
   callback. */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@SuppressWarnings("deprecation")
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.tencent.android.xg.vip.action.PUSH_MESSAGE".equals(intent.getAction())) return;
        XGPushShowedResult showed = (XGPushShowedResult) intent.getSerializableExtra("showed");
        if (showed != null) onNotifactionShowedResult(context, showed);
        XGPushClickedResult clicked = (XGPushClickedResult) intent.getSerializableExtra("clicked");
        if (clicked != null) onNotifactionClickedResult(context, clicked);
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
