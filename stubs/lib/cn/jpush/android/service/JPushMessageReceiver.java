/* Stand-in for the JPush SDK (cn.jiguang.sdk:jpush), which no registry serves. There is no JPush server: a push is
   a broadcast with action "cn.jpush.android.intent.RECEIVE_MESSAGE" to the app's receiver, carrying one of
   - "notification" (a NotificationMessage) and "event" = "arrived" | "opened" | "dismissed",
   - "custom" (a CustomMessage),
   - "registrationId" (a String),
   which this receiver hands to the matching callback. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

@SuppressWarnings("deprecation")
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) return;
        NotificationMessage notification = (NotificationMessage) intent.getSerializableExtra("notification");
        if (notification != null) {
            String event = intent.getStringExtra("event");
            if ("opened".equals(event)) onNotifyMessageOpened(context, notification);
            else if ("dismissed".equals(event)) onNotifyMessageDismiss(context, notification);
            else onNotifyMessageArrived(context, notification);
        }
        CustomMessage custom = (CustomMessage) intent.getSerializableExtra("custom");
        if (custom != null) onMessage(context, custom);
        String registrationId = intent.getStringExtra("registrationId");
        if (registrationId != null) onRegister(context, registrationId);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
