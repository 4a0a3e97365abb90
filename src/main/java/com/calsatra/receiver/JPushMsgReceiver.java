/*
 * Receives JPush SDK callbacks for this app. When a notification arrives, its extras are parsed as
 * JSON and handed to NotificationTasks.enqueueNotification together with the title and text. A new
 * registration id is saved in the App preferences. The other callbacks only log, and the class
 * keeps no state between calls beyond its log tag.
 */
package com.calsatra.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.calsatra.App;
import com.calsatra.task.NotificationTasks;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushMsgReceiver extends JPushMessageReceiver {

    private static final String LOG = "NT-JPushMsgReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.i(LOG, "[onMessage] " + customMessage);
        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.i(LOG, "[onNotifyMessageOpened] " + notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(LOG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The pressed button's extra comes back under this SDK key; a missing key gives null and
        // returns early.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d(LOG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // A switch on a String compares with equals, so only these three exact values get their
        // own branch, and any other value falls to default.
        switch (nActionExtra) {
            case "my_extra1":
                Log.e(LOG, "[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                Log.e(LOG, "[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                Log.e(LOG, "[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                Log.e(LOG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
                break;
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.i(LOG, "[onNotifyMessageArrived] message: " + notificationMessage);
        // Every JPush notification in the tray is cleared as soon as one arrives, this one
        // included, so the message data goes on only through the enqueue call below.
        JPushInterface.clearAllNotifications(context);
        try {
            // The extras must be a JSON object with route, id and ownerID; if any is missing,
            // getString throws JSONException and the catch logs it, so nothing is enqueued.
            // Example: extras {"route":"r","id":"7","ownerID":"u1"}, title "T" and content "C"
            // lead to enqueueNotification("u1", "7", "r", "T", "C").
            JSONObject nObj = new JSONObject(notificationMessage.notificationExtras);
            String notiTitle = notificationMessage.notificationTitle;
            String notiContent = notificationMessage.notificationContent;
            String notiRoute = nObj.getString("route");
            String notiID = nObj.getString("id");
            String userID = nObj.getString("ownerID");
            Log.i(LOG, "[onNotifyMessageArrived] notiTitle: " + notiTitle + ", notiContent: " + notiContent);
            Log.i(LOG, "[onNotifyMessageArrived] notiID: " + notiID + ", userID: " + userID + ", route: " + notiRoute);
            // The argument order is owner, notification id, route, title, content, which differs
            // from the order the values were read.
            NotificationTasks.enqueueNotification(userID, notiID, notiRoute, notiTitle, notiContent);
        } catch (JSONException je) {
            Log.i(LOG, "[onNotifyMessageArrived] JSONException: " + je.getMessage());
            je.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(LOG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.d(LOG, "[onRegister] registrationId: " + registrationId);
        // The registration id goes straight to the shared preferences on each onRegister call,
        // replacing any earlier value.
        App.Companion.getPrefs().setPushTokenJpush(registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(LOG, "[onConnected] isConnected: " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(LOG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Of these callbacks, this one alone calls the superclass version first, then logs.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(LOG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    private void handleCustomMessage(Context context, CustomMessage customMessage) {

    }
}
