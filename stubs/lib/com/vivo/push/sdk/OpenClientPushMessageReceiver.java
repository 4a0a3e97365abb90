/* Stand-in for the Vivo push SDK (vendor jar), which no registry serves. There is no Vivo push server: a broadcast
   with action "com.vivo.pushclient.action.RECEIVE" to the app's receiver carries "regId" (a String: the token
   the server gave) or "clicked" (a UPSNotificationMessage the user tapped), handed to the matching callback. */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

@SuppressWarnings("deprecation")
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.vivo.pushclient.action.RECEIVE".equals(intent.getAction())) return;
        if (intent.hasExtra("regId")) onReceiveRegId(context, intent.getStringExtra("regId"));
        UPSNotificationMessage clicked = (UPSNotificationMessage) intent.getSerializableExtra("clicked");
        if (clicked != null) onNotificationMessageClicked(context, clicked);
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
