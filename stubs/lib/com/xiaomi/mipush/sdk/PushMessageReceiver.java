/* Stand-in for the Xiaomi MiPush SDK (vendor jar), which no registry serves. There is no MiPush server: a push is
   a broadcast to the app's receiver with action
   - "com.xiaomi.mipush.MESSAGE_ARRIVED" and "message" (a MiPushMessage): a notification arrived,
   - "com.xiaomi.mipush.RECEIVE_MESSAGE" and "message": a pass-through message, or a notification the user tapped
     when "clicked" is true; or "command" (a MiPushCommandMessage): a command result,
   which this receiver hands to the matching callback. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@SuppressWarnings("deprecation")
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("message");
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("command");
        if ("com.xiaomi.mipush.MESSAGE_ARRIVED".equals(intent.getAction())) {
            if (message != null) onNotificationMessageArrived(context, message);
        } else if ("com.xiaomi.mipush.RECEIVE_MESSAGE".equals(intent.getAction())) {
            if (message != null) {
                if (intent.getBooleanExtra("clicked", false)) onNotificationMessageClicked(context, message);
                else onReceivePassThroughMessage(context, message);
            }
            if (command != null) {
                if ("register".equals(command.getCommand())) onReceiveRegisterResult(context, command);
                onCommandResult(context, command);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
